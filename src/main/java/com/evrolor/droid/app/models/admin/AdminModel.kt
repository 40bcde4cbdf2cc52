/*
 * Wraps one optional Admininfo record, which defaults to null.
 */
package com.evrolor.droid.app.models.admin

data class AdminModel(

	val admininfo: Admininfo? = null
)
