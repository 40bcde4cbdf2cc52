package com.evrolor.droid.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView
import com.bumptech.glide.request.Request
import com.evrolor.droid.app.di.component.ApplicationComponent
import com.evrolor.droid.app.di.component.DaggerApplicationComponent
import com.evrolor.droid.app.di.module.ApplicationModule
import com.evrolor.droid.app.di.module.NetworkModule
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ApiServer

/**
 * The app as the manifest starts it (App, then its screens), with its component pointed at the
 * API server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ApiServer
    lateinit var builtByApp: ApplicationComponent

    @Before
    fun pointAppAtServer() {
        builtByApp = App.component
        server = ApiServer().start()
        useServer(server.url)
    }

    @After
    fun stopServer() = server.stop()

    fun useServer(url: String) {
        App.component = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(RuntimeEnvironment.getApplication()))
                .networkModule(NetworkModule(url)).build()
    }

    fun <T : Activity> launch(activity: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(activity, intent).setup().get()

    /** Requests run on io() and answer on the main looper: run it until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun tap(list: RecyclerView, position: Int) {
        val row = list.layoutManager.findViewByPosition(position)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The HTML the WebView was given, once the request has answered. */
    fun html(view: WebView): String {
        waitFor { shadowOf(view).lastLoadData != null }
        return shadowOf(view).lastLoadData.data
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** The URL that Glide was asked to load into the view. */
    fun glideUrl(view: ImageView): String {
        val request = view.tag as Request
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request) as String
    }
}
