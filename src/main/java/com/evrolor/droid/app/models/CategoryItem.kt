/*
 * Holds one category's fields; every field is nullable with a null default, so readers must
 * null-check before use.
 */
package com.evrolor.droid.app.models

data class CategoryItem(
    val category_image: String? = null,
    val updated_at: String? = null,
    val created_at: String? = null,
    val del_status: String? = null,
    val id: Int? = null,
    val category: String? = null
)
