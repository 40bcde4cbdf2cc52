/*
 * Stand-in for the phone that hosts the app: starts it inside Robolectric the way a phone would
 * (App from the manifest, then the launcher activity) against the API server stand-in, lets its
 * requests finish, prints what the screen shows and writes a PNG of the window. Run by
 * stubs/start, not by the default test run; it holds none of the app's logic.
 */
package stubs.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.view.ViewPager
import com.evrolor.droid.app.App
import com.evrolor.droid.app.MainActivity
import com.evrolor.droid.app.di.component.DaggerApplicationComponent
import com.evrolor.droid.app.di.module.ApplicationModule
import com.evrolor.droid.app.di.module.NetworkModule
import com.evrolor.droid.app.fragments.Home
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_home.view.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.ApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    @Test
    fun start() {
        val server = ApiServer(port = System.getProperty("port", "0").toInt()).start()
        println("API server stand-in: ${server.url}")
        val app = RuntimeEnvironment.getApplication()
        App.component = DaggerApplicationComponent.builder().applicationModule(ApplicationModule(app))
                .networkModule(NetworkModule(server.url)).build()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
                .setup().get() as MainActivity

        val home = main.supportFragmentManager.fragments.first { it is Home } as Home
        val slides = home.myView.slider.getChildAt(0) as ViewPager
        val end = System.currentTimeMillis() + 20000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while ((home.mainlist.isEmpty() || slides.adapter!!.count == 0) && System.currentTimeMillis() < end)

        println("Toolbar title: ${main.supportActionBar?.title}")
        println("Bottom bar: " + (0 until main.navigation.menu.size()).joinToString(", ") {
            main.navigation.menu.getItem(it).title.toString() + if (main.navigation.menu.getItem(it).isChecked) " (checked)" else ""
        })
        println("Home categories: " + home.mainlist.joinToString(", ") { it.category.toString() })
        println("Home banners: ${slides.adapter!!.count}")

        val window = main.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File(System.getProperty("screenshot", "target/main-screen.png")).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
        server.stop()
    }
}
