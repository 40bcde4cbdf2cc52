/*
 * Drives ContactActivity through its form. The shared server answers the admin lookup and records
 * each submission in server.contacts. One test swaps in a MockWebServer with two queued replies to
 * check a submission the server refuses.
 */
package com.evrolor.droid.app

import android.content.Intent
import android.net.Uri
import kotlinx.android.synthetic.main.activity_contact.*
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ContactActivityTest : AppTest() {
    private fun contact(): ContactActivity {
        val contact = launch(ContactActivity::class.java)
        // The screen fetches the admin info on launch, so waiting until emailId is filled ensures
        // that request has answered before any field is set or clicked.
        waitFor { contact.emailId.isNotEmpty() }
        return contact
    }

    private fun submit(contact: ContactActivity, name: String, mobile: String, query: String) {
        contact.name.setText(name)
        contact.mobile.setText(mobile)
        contact.query.setText(query)
        contact.submit.performClick()
    }

    @Test
    fun emailsTheAdminAndSubmitsTheForm() {
        val contact = contact()
        assertEquals("contact@ragamiracle.example", contact.sendEmail.text.toString())
        contact.sendEmail.performClick()
        val mail = nextStarted(contact)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:contact@ragamiracle.example"), mail.data)

        // The spinner's choice reaches qtype through a listener run on the main looper, so the
        // test waits for it; position 1 is expected to give "Feedback".
        contact.squery.setSelection(1)
        waitFor { contact.qtype == "Feedback" }
        submit(contact, "Asha", "9876543210", "When is the next release?")
        waitFor { contact.isFinishing }
        assertEquals("Submitted Successfully", toast())
        assertEquals(listOf(mapOf("name" to "Asha", "mobile" to "9876543210", "type" to "Feedback",
                "query" to "When is the next release?")), server.contacts)
    }

    @Test
    fun checksMobileThenNameThenQueryAndSendsNothing() {
        val contact = contact()
        // The validation order is checked step by step. A five-digit mobile fails first even with
        // name and query empty. A ten-digit mobile moves the error to the empty name, then a
        // filled name moves it to the empty query. No dialog opens and nothing reaches the server.
        submit(contact, "", "98765", "")
        assertEquals("Enter valid mobile number", toast())
        submit(contact, "", "9876543210", "")
        assertEquals("Enter valid Name", toast())
        submit(contact, "Asha", "9876543210", "")
        assertEquals("Enter valid query", toast())
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(server.contacts.isEmpty())
    }

    @Test
    fun statusFalseKeepsTheFormOpen() {
        val api = MockWebServer()
        // MockWebServer serves queued replies in order. The first answers the admin lookup so the
        // form loads, and the second answers the submission with status false.
        api.enqueue(MockResponse().setBody("""{"admininfo": {"admin_email": "contact@ragamiracle.example"}}"""))
        api.enqueue(MockResponse().setBody("""{"status": false}"""))
        useServer(api.url("/").toString())
        val contact = contact()
        submit(contact, "Asha", "9876543210", "Hello")
        // Two requests and a dismissed dialog show the reply was handled. The activity must stay
        // open, and no success toast may appear.
        waitFor { api.requestCount == 2 && !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(contact.isFinishing)
        assertNotEquals("Submitted Successfully", toast())
        api.shutdown()
    }
}
