/*
 * Each test points the component at a failing server before launching a screen, then waits for
 * that screen's error toast. The failures are an unresolvable host, a silent connection, an HTTP
 * 500, and empty JSON bodies.
 */
package com.evrolor.droid.app

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Unknown host and timeout share one message; other errors show their own; the dialog goes. */
class NetworkErrorsTest : AppTest() {
    private fun failsWith(message: String) {
        // The wait matches the exact text because the toast appears only after some looper passes;
        // by then the loading dialog must be dismissed.
        waitFor { toast() == message }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun unknownHostAsksToCheckTheConnection() {
        // A host under the .invalid domain never resolves, so the request fails with an
        // unknown-host error.
        useServer("http://api.nohost.invalid/")
        launch(TermsActivity::class.java)
        failsWith("Check Your Internet Connection")
    }

    @Test
    fun timeoutAsksToCheckTheConnection() {
        val api = MockWebServer()
        // NO_RESPONSE keeps the connection open without answering, so the client's read timeout
        // fires. OkHttp's default of ten seconds fits inside waitFor's 20-second limit.
        api.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        useServer(api.url("/").toString())
        launch(CategoryActivtiy::class.java)
        failsWith("Check Your Internet Connection")
        api.shutdown()
    }

    @Test
    fun otherErrorsShowTheirOwnMessage() {
        val api = MockWebServer()
        api.enqueue(MockResponse().setResponseCode(500))
        useServer(api.url("/").toString())
        launch(TracksActivity::class.java, android.content.Intent().putExtra("id", "1").putExtra("title", "Morning Ragas"))
        failsWith("HTTP 500 Server Error")
        api.shutdown()
    }

    @Test
    fun aMissingListOrFieldShowsTheErrorWithoutMessage() {
        val api = MockWebServer()
        useServer(api.url("/").toString())
        // An empty object leaves the expected list null. The toast is then the exception's class
        // name alone, with no message after it.
        api.enqueue(MockResponse().setBody("{}"))
        launch(TracksActivity::class.java, android.content.Intent().putExtra("id", "1").putExtra("title", "Morning Ragas"))
        failsWith("java.lang.NullPointerException")
        api.enqueue(MockResponse().setBody("{}"))
        launch(CategoryActivtiy::class.java)
        failsWith("java.lang.NullPointerException")
        api.enqueue(MockResponse().setBody("{\"admininfo\":{}}"))
        launch(ContactActivity::class.java)
        // The wait counts toasts, since this third toast has the same text as the two before it.
        waitFor { ShadowToast.shownToastCount() == 3 }
        assertEquals("java.lang.NullPointerException", toast())
        api.shutdown()
    }
}
