/*
 * Holds one artist's fields; each is nullable and defaults to null, so any subset can be supplied.
 */
package com.evrolor.droid.app.models

data class ArtistItem(
    val artist_description: String? = null,
    val artist_image: String? = null,
    val updated_at: String? = null,
    val artist_name: String? = null,
    val created_at: String? = null,
    val del_status: String? = null,
    val id: Int? = null
)
