package com.evrolor.droid.app

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Unknown host and timeout share one message; other errors show their own; the dialog goes. */
class NetworkErrorsTest : AppTest() {
    private fun failsWith(message: String) {
        waitFor { toast() == message }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun unknownHostAsksToCheckTheConnection() {
        useServer("http://api.nohost.invalid/")
        launch(TermsActivity::class.java)
        failsWith("Check Your Internet Connection")
    }

    @Test
    fun timeoutAsksToCheckTheConnection() {
        val api = MockWebServer()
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
}
