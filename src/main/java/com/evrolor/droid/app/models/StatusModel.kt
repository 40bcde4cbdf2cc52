/*
 * Carries a single status flag that is non-null and has no default, so every construction must
 * pass it.
 */
package com.evrolor.droid.app.models

data class StatusModel(
    val status:Boolean
)
