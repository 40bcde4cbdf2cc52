/*
 * Wraps a list of CategoryItem, left null rather than empty when absent.
 */
package com.evrolor.droid.app.models

data class CategoryModel(
    val category: List<CategoryItem>? = null
)
