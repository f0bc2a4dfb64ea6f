// Test helpers for the screens reached from MainActivity: the stand-ins, a TV saved as ConnectActivity leaves it, clicks, the pad, sub-screens for result.
package com.lj.screensave

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParser
import com.lj.base.bean.TvConfigInfo
import com.lj.base.bean.TvSeverInfo
import com.lj.base.constant.KvCode
import com.lj.base.utils.MMKVUtils
import com.lj.stubs.CloudServer
import com.lj.stubs.TvServer
import com.lj.stubs.idleUntil
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.math.roundToInt
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

abstract class MainScreen {
    companion object {
        lateinit var cloud: CloudServer
        lateinit var tv: TvServer

        /** Before Robolectric creates the Application, whose RxhttpUtils.init reads the cloud base. */
        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CloudServer().apply { start() }
        }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.stop()
    }

    /** A fresh TV per test, as tv.json describes it. */
    @Before
    fun startTv() {
        tv = TvServer().apply { start() }
    }

    @After
    fun stopTv() = tv.stop()

    /**
     * The TV found and tapped on ConnectActivity: [config] (JSON) synced to the TV first when
     * given, then the TV saved and its get-tv-config answer saved, both as ConnectActivity saves
     * them.
     */
    fun connect(config: String? = null) {
        if (config != null) http("preview-tv-config", config)
        MMKVUtils.save(KvCode.TV_SERVER_INFO, GsonUtils.toJson(TvSeverInfo(tv.name, "127.0.0.1", tv.port)))
        val data = JsonParser.parseString(http("get-tv-config")).asJsonObject["data"]
        MMKVUtils.save(KvCode.TV_CONFIG_INFO, GsonUtils.toJson(GsonUtils.fromJson(data.toString(), TvConfigInfo::class.java)))
    }

    private fun http(path: String, body: String? = null): String {
        val c = URL(tv.url + path).openConnection() as HttpURLConnection
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { it.readBytes().decodeToString() }
    }

    /** MainActivity laid out on screen, its cloud lists (time, weather styles) loaded. */
    fun openMain(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val main = controller.get()
        check(idleUntil { main.timeStyleList.isNotEmpty() && main.weatherStyleList.isNotEmpty() })
        settle()
        return controller
    }

    /** Runs what is due, frames (layout) included. */
    fun settle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))

    fun click(view: View) {
        check(view.isShown) { "not shown: $view" }
        view.performClick()
        settle()
    }

    /** A tap on the direction pad's sector for [dir] (UP, DOWN, LEFT, RIGHT). */
    fun press(pad: View, dir: DerectionView.Direction) {
        val r = pad.width / 2f
        val (dx, dy) = when (dir) {
            DerectionView.Direction.UP -> 0f to -0.7f
            DerectionView.Direction.DOWN -> 0f to 0.7f
            DerectionView.Direction.LEFT -> -0.7f to 0f
            DerectionView.Direction.RIGHT -> 0.7f to 0f
            DerectionView.Direction.CENTER -> 0f to 0f
        }
        val x = r + dx * r
        val y = pad.height / 2f + dy * r
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(t, t, it, x, y, 0).apply { pad.dispatchTouchEvent(this); recycle() }
        }
        settle()
    }

    /** Where [block] is drawn on the 5x3 grid, as "cell:WxH" from its layout params. */
    fun cellOf(block: View): String {
        val grid = block.parent as View
        val lp = block.layoutParams as RelativeLayout.LayoutParams
        val cw = grid.width / 5f
        val ch = grid.height / 3f
        val cell = (lp.topMargin / ch).roundToInt() * 5 + (lp.leftMargin / cw).roundToInt()
        return "$cell:${(lp.width / cw).roundToInt()}x${(lp.height / ch).roundToInt()}"
    }

    /** The screen Main started for result, run through its own UI; give it back with [giveBack]. */
    fun <T : Activity> subScreen(main: Activity): T {
        val request = shadowOf(main).peekNextStartedActivityForResult() ?: error("nothing started for result")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(request.intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, request.intent).setup().visible().get().also { settle() }
    }

    /** Hands the finished [sub]'s result back to Main, as the system does on return. */
    fun giveBack(main: Activity, sub: Activity) {
        check(sub.isFinishing) { "${sub.javaClass.simpleName} did not finish" }
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, shadowOf(sub).resultCode, shadowOf(sub).resultIntent ?: Intent())
        settle()
    }

    /** Forgets the toasts shown so far. */
    fun clearToasts() = ShadowToast.reset()

    /** The texts of the TextViews in [view] (only those on screen when [shown]). */
    fun texts(view: View, shown: Boolean = true): List<String> = when {
        shown && !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shown) }
        else -> emptyList()
    }

    fun string(id: Int): String = org.robolectric.RuntimeEnvironment.getApplication().getString(id)
}
