/*
 * Finds each pager fragment in MainActivity's fragment manager and checks what it shows. The
 * checks read WebView HTML, Glide URLs and RecyclerView rows filled from the shared server's
 * answers. One test holds the artist request open with a semaphore while it recreates the
 * Vocalists view. The last two tests check More's links and its fallback when no market app
 * resolves.
 */
package com.evrolor.droid.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.evrolor.droid.app.fragments.About
import com.evrolor.droid.app.fragments.Founder
import com.evrolor.droid.app.fragments.More
import com.evrolor.droid.app.fragments.Vocalists
import kotlinx.android.synthetic.main.fragment_rate.view.*
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Semaphore

/** The pager's pages after Home, each as MainActivity hosts it. */
class PagesTest : AppTest() {
    /**
     * The reified T makes the is-check work at runtime. first throws NoSuchElementException if the
     * pager has not created that page's fragment.
     */
    private inline fun <reified T : Fragment> page(main: MainActivity) =
            main.supportFragmentManager.fragments.first { it is T } as T

    @Test
    fun aboutShowsTheAboutPage() {
        val about = page<About>(launch(MainActivity::class.java))
        assertTrue(html(about.myView.findViewById(R.id.mwebview)).contains("About Raga Miracle"))
    }

    @Test
    fun founderShowsImageAndText() {
        val founder = page<Founder>(launch(MainActivity::class.java))
        assertTrue(html(founder.myView.findViewById(R.id.founderwebview)).contains("Our Founder"))
        // The Glide model URL must end with the founder image path, whatever the host.
        assertTrue(glideUrl(founder.myView.findViewById(R.id.founderimage)).endsWith("/founder_image/founder.jpg"))
    }

    @Test
    fun vocalistsListsTheArtists() {
        val list = page<Vocalists>(launch(MainActivity::class.java)).myView.findViewById<RecyclerView>(R.id.rvartists)
        // Waiting for three laid-out children shows both that the adapter received all three
        // artists and that the rows were bound.
        waitFor { list.childCount == 3 }
        val rows = (0 until 3).map { list.getChildAt(it) }
        assertEquals(listOf("Anjali Rao", "Vikram Iyer", "Meera Nair"),
                rows.map { it.findViewById<TextView>(R.id.artistname).text.toString() })
        assertEquals("Carnatic vocalist", rows[0].findViewById<TextView>(R.id.artistdesc).text.toString())
        assertTrue(glideUrl(rows[0].findViewById<ImageView>(R.id.artistimg)).endsWith("/artist_image/artist1.jpg"))
    }

    @Test
    fun aVocalistsViewRecreatedMidRequestListsTheArtistsOnce() {
        val api = MockWebServer()
        val answers = Semaphore(0)
        // The dispatcher runs on MockWebServer's own thread. acquire blocks it after the body is
        // built, so each /artist reply is held until the test releases a permit; every other path
        // gets 404.
        api.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path == "/artist")
                MockResponse().setBody("{\"artist\":[{\"artist_name\":\"Anjali Rao\"}]}").also { answers.acquire() }
            else MockResponse().setResponseCode(404)
        }
        useServer(api.url("/").toString())
        val main = launch(MainActivity::class.java)
        val vocalists = page<Vocalists>(main)
        // Detaching and reattaching destroys and recreates the fragment's view while the first
        // reply is still held.
        main.supportFragmentManager.beginTransaction().detach(vocalists).commitNow()
        main.supportFragmentManager.beginTransaction().attach(vocalists).commitNow()
        // Two permits are released so that a request from the first view and one from the
        // recreated view can both be answered.
        answers.release(2)
        waitFor { vocalists.mainlist.isNotEmpty() }
        // After the list fills, the sleep and idle give any later answer time to land. The list
        // must still hold one artist, not the same artist twice.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Anjali Rao"), vocalists.mainlist.map { it.artist_name })
        api.shutdown()
    }

    @Test
    fun moreLinksOpenTheirScreens() {
        val main = launch(MainActivity::class.java)
        val more = page<More>(main).myView
        // nextStarted removes intents in the order they were started, so each check reads the
        // intent from the click just made.
        val links = mapOf(more.category_link to CategoryActivtiy::class.java, more.mudra_link to MudraActivity::class.java,
                more.contact_link to ContactActivity::class.java, more.terms_link to TermsActivity::class.java)
        for ((link, screen) in links) {
            link.performClick()
            assertEquals(screen.name, nextStarted(main).component!!.className)
        }
        more.rate_link.performClick()
        val market = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, market.action)
        // The market URI carries the app's own package name as its id.
        assertEquals(Uri.parse("market://details?id=com.evrolor.droid.app"), market.data)
    }

    @Test
    fun rateWithoutAMarketAppToasts() {
        val main = launch(MainActivity::class.java)
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent; that exception is what leads to the toast.
        shadowOf(main.application).checkActivities(true)
        page<More>(main).myView.rate_link.performClick()
        assertEquals("Can't Find Market App", toast())
    }
}
