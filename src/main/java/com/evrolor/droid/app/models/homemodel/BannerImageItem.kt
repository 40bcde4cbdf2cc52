/*
 * Describes one banner entry with its image, title and timestamps, every field nullable.
 */
package com.evrolor.droid.app.models.homemodel

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so items can travel in a Bundle.
 */
@Parcelize
data class BannerImageItem (

    val updated_at: String? = null,
    val created_at: String? = null,
    val del_status: String? = null,
    val id: Int? = null,
    val banner_image: String? = null,
    val title: String? = null

) : Parcelable
