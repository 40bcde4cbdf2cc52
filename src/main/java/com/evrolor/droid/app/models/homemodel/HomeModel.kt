/*
 * Groups banner items and category items; either list defaults to null.
 */
package com.evrolor.droid.app.models.homemodel

import com.evrolor.droid.app.models.CategoryItem

data class HomeModel(

    val banner_image: List<BannerImageItem>? = null,
    val category: List<CategoryItem>? = null
)
