// Stands in for a person starting the app (run with mvn test -Dtest=AppStart): a clean start with the TV and cloud stand-ins up; prints and saves each screen.
package com.lj.stubs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    companion object {
        val tv = TvServer()
        val cloud = CloudServer()

        /** Before Robolectric creates the Application (it does so per test), so RxhttpUtils.init reads the cloud base. */
        @BeforeClass @JvmStatic
        fun startHosts() {
            tv.start()
            cloud.start()
        }

        @AfterClass @JvmStatic
        fun stopHosts() {
            tv.stop()
            cloud.stop()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var previous: ActivityController<out Activity>? = null
        var n = 0
        while (intent != null && n < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(type, intent).setup().visible()
            previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
            previous = controller
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500))
            idleUntil(1500) { shadowOf(app).peekNextStartedActivity() != null }
            save(controller.get(), "${++n}-${type.simpleName}")
            intent = shadowOf(app).nextStartedActivity
        }
    }

    /** Prints the screen's name (and popups over it) and draws its window, then every window opened after it, to target/screens/NAME.png. */
    private fun save(activity: Activity, name: String) {
        val decor = activity.window.decorView
        val windows = WindowManagerGlobal.getInstance().windowViews
        val above = windows.drop(windows.indexOf(decor) + 1).filter { it.isShown }
        val popups = (listOf(decor) + above).flatMap { dialogViews(it) }
        println("screen: ${activity.javaClass.simpleName}" + popups.joinToString("") { " + ${it.javaClass.simpleName}" })
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        above.forEach { window ->
            canvas.save()
            canvas.translate((bitmap.width - window.width) / 2f, (bitmap.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        val out = File("target/screens/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The app's dialog views (com.lj.screensave.dialog) shown in a window. */
    private fun dialogViews(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view.javaClass.name.startsWith("com.lj.screensave.dialog.") -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { dialogViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
