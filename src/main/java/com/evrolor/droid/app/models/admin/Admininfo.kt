/*
 * Holds admin contact, about-us, terms and founder details, with every field nullable and
 * defaulting to null.
 */
package com.evrolor.droid.app.models.admin

/**
 * As a data class, its equality and copy cover every field, including id.
 */
data class Admininfo(

	val updated_at: String? = null,

	val admin_terms: String? = null,

	val admin_aboutus: String? = null,

	val admin_landline: String? = null,

	val created_at: String? = null,

	val admin_mobile: String? = null,

	val id: Int? = null,

	val admin_name: String? = null,

	val admin_address: String? = null,

	val admin_email: String? = null,

	val mudras: String? = null,

	val founder_info: String? = null,

	val founder_image: String? = null
)
