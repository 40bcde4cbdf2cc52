/*
 * Holds one track record as an immutable value whose fields all default to null, so an instance
 * can be built from partial data and passed between Android components as a Parcelable.
 */
package com.evrolor.droid.app.models.homemodel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the primary constructor properties,
 * so a property added there is carried through the parcel automatically.
 */
@Parcelize
data class TracksItem(

	val singers: String? = null,
	val description: String? = null,
	val created_at: String? = null,
	val category: String? = null,
	val del_status: String? = null,
	val title: String? = null,
	val duration: String? = null,
	val buy_link_android: String? = null,
	val trial_link: String? = null,
	val buy_link_ios: String? = null,
	val updated_at: String? = null,
	val thumbnailimage: String? = null,
	val coverimage: String? = null,
	val mudra_image: String? = null,
	val ragam: String? = null,
	val mudra: String? = null,
	val music: String? = null,
	val timings: String? = null,
	val mudra_description: String? = null,
	val id: Int? = null
):Parcelable
