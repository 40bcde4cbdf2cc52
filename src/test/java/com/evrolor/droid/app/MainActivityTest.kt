/*
 * Checks MainActivity's bottom navigation and five-page ViewPager. It launches through the
 * manifest's launcher entry, checks that the bar and the pager follow each other both ways, and
 * sends a request through the injected Api to the shared server.
 */
package com.evrolor.droid.app

import android.app.Activity
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class MainActivityTest : AppTest() {
    private val titles = listOf("Raga Miracle", "About", "Founder", "Vocalists", "More")

    @Test
    fun launcherStartsMainActivityThroughApp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertNotNull(builtByApp)
        // Resolving the launcher intent from the package manager checks that the manifest's
        // launcher activity is MainActivity. Because builtByApp came from App.component,
        // App.onCreate must already have run.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher) as MainActivity

        assertEquals("Raga Miracle", main.supportActionBar!!.title)
        assertEquals(listOf("Home", "About", "Founder", "Vocalists", "More"),
                (0 until 5).map { main.navigation.menu.getItem(it).title.toString() })
        assertEquals(5, main.mainviewpager.adapter!!.count)
    }

    @Test
    fun barTapsAndSwipesMovePageTitleAndCheckedItem() {
        val main = launch(MainActivity::class.java)
        // Setting selectedItemId goes through the same listener as a tap; Founder is the third
        // item, so the pager moves to page 2.
        main.navigation.selectedItemId = R.id.founder
        assertEquals(2, main.mainviewpager.currentItem)
        assertEquals("Founder", main.supportActionBar!!.title)

        for (page in listOf(4, 3, 1, 0)) {
            main.mainviewpager.setCurrentItem(page, false)
            assertEquals(titles[page], main.supportActionBar!!.title)
            // After each page change, exactly one menu item must be checked, the one at that
            // page's index.
            assertEquals(listOf(page), (0 until 5).filter { main.navigation.menu.getItem(it).isChecked })
        }
    }

    @Test
    fun apiSendEmailReachesTheServer() {
        val main = launch(MainActivity::class.java)
        // blockingFirst waits on the test thread for the Observable's first item, so no looper
        // draining is needed here.
        assertTrue(main.myapi.sendEmail("listener@example.com").blockingFirst().status)
        assertEquals(listOf("listener@example.com"), server.emails)
    }
}
