/*
 * Wraps a list of TracksItem from the homemodel package; null when absent.
 */
package com.evrolor.droid.app.models

import com.evrolor.droid.app.models.homemodel.TracksItem

data class CategoryTracksModel(
    val tracks: List<TracksItem>? = null
)
