/*
 * Checks the Home fragment inside MainActivity against the shared server: its three categories,
 * five-banner slider, category taps, banner taps and share menu. Each test first waits for the
 * data, since the list and slider fill only after the request answers on the main looper.
 */
package com.evrolor.droid.app

import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.View
import com.evrolor.droid.app.fragments.Home
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_home.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class HomeTest : AppTest() {
    private fun home(main: MainActivity): Home {
        val home = main.supportFragmentManager.fragments.first { it is Home } as Home
        // Both conditions are needed. Three loaded categories alone do not guarantee laid-out
        // rows, and tap(..., 1) needs the view at position 1.
        waitFor { home.mainlist.size == 3 && home.myView.rvtracks.childCount > 1 }
        return home
    }

    private fun slides(home: Home) = home.myView.slider.getChildAt(0) as ViewPager

    @Test
    fun listsCategoriesAndBannersAndOpensTracks() {
        val main = launch(MainActivity::class.java)
        val home = home(main)
        assertEquals(listOf("Morning Ragas", "Evening Ragas", "Healing Ragas"), home.mainlist.map { it.category })
        assertEquals(5, slides(home).adapter!!.count)
        assertEquals("\u25CF\u25CB\u25CB\u25CB\u25CB", home.myView.custom_indicator.text.toString())

        // Position 1 is the second category, so the started intent carries id "2" and title
        // "Evening Ragas".
        tap(home.myView.rvtracks, 1)
        val tracks = nextStarted(main)
        assertEquals(TracksActivity::class.java.name, tracks.component!!.className)
        assertEquals("2", tracks.getStringExtra("id"))
        assertEquals("Evening Ragas", tracks.getStringExtra("title"))
    }

    @Test
    fun sliderCyclesWhileResumed() {
        val home = home(launch(MainActivity::class.java))
        // Advancing the main looper's clock by 11 seconds runs the slider's scheduled page
        // changes, so the pager must have left item 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertNotEquals(0, slides(home).currentItem)
    }

    @Test
    fun bannerTapsGoToTheirDestinations() {
        val main = launch(MainActivity::class.java)
        val pager = slides(home(main))
        // instantiateItem returns the banner's page view, so it can be clicked without scrolling.
        // Banners 0 to 2 move the main pager to pages 1 to 3, and banners 3 and 4 start screens.
        fun tapBanner(index: Int) = (pager.adapter!!.instantiateItem(pager, index) as View).performClick()
        for (index in 0..2) {
            tapBanner(index)
            assertEquals(index + 1, main.mainviewpager.currentItem)
        }
        tapBanner(3)
        assertEquals(CategoryActivtiy::class.java.name, nextStarted(main).component!!.className)
        tapBanner(4)
        assertEquals(MudraActivity::class.java.name, nextStarted(main).component!!.className)
    }

    @Test
    fun shareWithoutAClientToasts() {
        val main = launch(MainActivity::class.java)
        home(main)
        // No activity resolves the share intent in this test environment, so the screen shows its
        // fallback toast.
        shadowOf(main).clickMenuItem(R.id.share)
        assertEquals("No client support this content", toast())
    }
}
