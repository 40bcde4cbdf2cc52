/*
 * Stand-in for Anko Commons (org.jetbrains.anko), which no registry this project reaches serves.
 * Only the members this app calls, written from its callers.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast

/** Marker that the fragments implement; it adds nothing to them. */
interface AnkoLogger

/** Starts activity T with each pair put as an intent extra (String or Parcelable values). */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        when (value) {
            is String -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has an unsupported type")
        }
    }
    startActivity(intent)
}

/** Shows a short toast. */
fun Context.toast(message: CharSequence): Toast =
        Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

/** Opens a mail app to the address; false when none can take it. */
fun Context.email(email: String): Boolean {
    return try {
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
