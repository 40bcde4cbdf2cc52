/*
 * Launches each screen that MainActivity opens and checks titles, lists, intent extras, HTML and
 * the share chooser. Screens run against the shared server unless a test installs a MockWebServer.
 * tracksOf builds the intent that carries a category id and title, and html launches a screen and
 * waits for its WebView's content.
 */
package com.evrolor.droid.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.webkit.WebView
import com.evrolor.droid.app.models.homemodel.TracksItem
import kotlinx.android.synthetic.main.activity_album_view.*
import kotlinx.android.synthetic.main.activity_category_activtiy.*
import kotlinx.android.synthetic.main.activity_tracks.*
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Semaphore

/** The screens started on top of MainActivity. */
class ScreensTest : AppTest() {
    /**
     * The title extra becomes the screen's action bar title, and the id selects which category's
     * tracks the server returns.
     */
    private fun tracksOf(id: String, title: String) = launch(TracksActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TracksActivity::class.java).putExtra("id", id).putExtra("title", title))

    /**
     * Overloads AppTest.html(WebView) by argument types: it launches the screen, finds the WebView
     * by id and waits for its loaded HTML.
     */
    private fun html(screen: Class<out android.app.Activity>, id: Int) = html(launch(screen).findViewById<WebView>(id))

    @Test
    fun categoriesListsAndOpensTracksAndClosesOnUp() {
        val categories = launch(CategoryActivtiy::class.java)
        // Both conditions matter, since tap needs a laid-out row view and not only loaded data.
        waitFor { categories.rvtracks.adapter.itemCount == 3 && categories.rvtracks.childCount > 0 }
        assertEquals("Categories", categories.supportActionBar!!.title)
        tap(categories.rvtracks, 0)
        val tracks = nextStarted(categories)
        assertEquals(TracksActivity::class.java.name, tracks.component!!.className)
        assertEquals("1", tracks.getStringExtra("id"))
        assertEquals("Morning Ragas", tracks.getStringExtra("title"))

        // Clicking android.R.id.home imitates the Up arrow, and the screen must finish.
        shadowOf(categories).clickMenuItem(android.R.id.home)
        assertTrue(categories.isFinishing)
    }

    @Test
    fun tracksShowsTheCategorysTracksAndOpensAlbumView() {
        val tracks = tracksOf("2", "Evening Ragas")
        // Category "2" has two tracks on the shared server, and waiting until both rows exist lets
        // tap(..., 1) find the second.
        waitFor { tracks.rview.adapter.itemCount == 2 && tracks.rview.childCount == 2 }
        assertEquals("Evening Ragas", tracks.supportActionBar!!.title)
        assertEquals(listOf("Kalyani", "Shanmukhapriya"), tracks.mainlist.map { it.title })

        tap(tracks.rview, 1)
        val album = nextStarted(tracks)
        assertEquals(AlbumView::class.java.name, album.component!!.className)
        // The parcelled extra must compare equal to the list entry that was tapped.
        assertEquals(tracks.mainlist[1], album.getParcelableExtra<TracksItem>("album"))
    }

    @Test
    fun albumViewShowsTheTrack() {
        // The track is built in the test, so no request is involved: AlbumView reads only the
        // extra. A coverimage of "cover4.jpg" becomes a Glide URL ending in
        // "/coverimage/cover4.jpg".
        val track = TracksItem(title = "Kalyani", singers = "Singer 4", music = "Composer 4", ragam = "Kalyani",
                timings = "18:00 - 20:00", duration = "04:30", description = "An evening raga.", coverimage = "cover4.jpg")
        val album = launch(AlbumView::class.java,
                Intent(RuntimeEnvironment.getApplication(), AlbumView::class.java).putExtra("album", track))
        assertEquals("Kalyani", album.supportActionBar!!.title)
        val details = album.details.text.toString()
        // Each field value is looked for inside the combined details text rather than matched
        // against the exact layout; the message argument prints the whole text on failure.
        for (part in listOf("Singer 4", "Composer 4", "18:00 - 20:00", "04:30", "An evening raga.")) {
            assertTrue(details, details.contains(part))
        }
        assertTrue(glideUrl(album.coverimage).endsWith("/coverimage/cover4.jpg"))
    }

    @Test
    fun mudrasShowsTheMudrasPage() {
        assertTrue(html(MudraActivity::class.java, R.id.mudrawebview).contains("<h1>Mudras</h1>"))
    }

    @Test
    fun termsShowsTheTermsPage() {
        assertTrue(html(TermsActivity::class.java, R.id.mwebview).contains("<h1>Terms</h1>"))
    }

    @Test
    fun leavingMudrasOrTermsMidRequestReleasesTheDialogAndTheAnswer() {
        val api = MockWebServer()
        val answers = Semaphore(0)
        api.dispatcher = object : Dispatcher() {
            // Every request to this server blocks until a permit is released and then returns an
            // admininfo object with no fields.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{\"admininfo\":{}}").also { answers.acquire() }
        }
        useServer(api.url("/").toString())
        for ((screen, id) in listOf(MudraActivity::class.java to R.id.mudrawebview, TermsActivity::class.java to R.id.mwebview)) {
            val controller = Robolectric.buildActivity(screen).setup()
            val page = controller.get().findViewById<WebView>(id)
            // The activity is destroyed while its request is still held, so its loading dialog
            // must already be dismissed. The answer is then released and given time to arrive, and
            // the WebView must never have been loaded with data.
            controller.destroy()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            answers.release()
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(page).lastLoadData)
        }
        api.shutdown()
    }

    @Test
    fun shareOpensAChooserWithTheShareText() {
        // Registering a resolvable chooser activity lets the chooser intent start, instead of
        // reaching the screen's no-client fallback.
        val chooser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), chooser)
        val tracks = tracksOf("1", "Morning Ragas")
        shadowOf(tracks).clickMenuItem(R.id.share)
        val started = nextStarted(tracks)
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        // The chooser carries the actual share intent in EXTRA_INTENT, and that intent's text must
        // begin with the download message.
        val shared = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Download Raga Miracle"))
    }
}
