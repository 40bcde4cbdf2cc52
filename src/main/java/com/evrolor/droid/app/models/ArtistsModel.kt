/*
 * Wraps a list of ArtistItem; the list itself stays null when not supplied.
 */
package com.evrolor.droid.app.models

data class ArtistsModel(
    val artist: List<ArtistItem>? = null
)
