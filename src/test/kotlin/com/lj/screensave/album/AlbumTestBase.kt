package com.lj.screensave.album

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParser
import com.lj.base.bean.TvSeverInfo
import com.lj.base.constant.KvCode
import com.lj.base.utils.DialogUtils
import com.lj.base.utils.MMKVUtils
import com.lj.screensave.MainActivity
import com.lj.screensave.R
import com.lj.screensave.activity.AlbumActivity
import com.lj.stubs.CloudServer
import com.lj.stubs.TvServer
import com.lj.stubs.idleUntil
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** J8–J10 share this: the TV stand-in (fresh per test), the cloud stand-in, a TV saved as J3 leaves it, and screen steps. */
@RunWith(RobolectricTestRunner::class)
abstract class AlbumTestBase {
    companion object {
        val cloud = CloudServer()

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud.start()
            System.setProperty("screensave.api.base", cloud.url)
        }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.stop()
    }

    val tv = TvServer()
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun connectTv() {
        tv.start()
        DialogUtils.loadingDialog = null
        // As a tap on the TV in ConnectActivity leaves them: the TV's address and its get-tv-config data.
        MMKVUtils.save(KvCode.TV_SERVER_INFO, GsonUtils.toJson(TvSeverInfo(tv.name, "127.0.0.1", tv.port)))
        val config = JsonParser.parseString(URL(tv.url + "get-tv-config").readText()).asJsonObject["data"]
        MMKVUtils.save(KvCode.TV_CONFIG_INFO, config.toString())
    }

    @After
    fun stopTv() = tv.stop()

    /** MainActivity on screen, then its Edit wallpaper tapped; returns both (the album list not yet created). */
    fun openMainAndAlbums(): Pair<ActivityController<MainActivity>, ActivityController<AlbumActivity>> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        main.get().findViewById<View>(R.id.ll_edit_wallpaper).performClick()
        return main to next()
    }

    /** The activity the app started last, built from the app's own Intent (not yet created). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(intent: Intent = shadowOf(app).nextStartedActivity): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent)

    /** Taps the list row at [position] once the list has laid it out. */
    fun tapRow(list: RecyclerView, position: Int) {
        assertTrue("row $position shown", idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The popup of type [T] shown over [activity], if any. */
    inline fun <reified T : BasePopupView> popup(activity: Activity): T? =
        activity.findViewById<ViewGroup>(android.R.id.content).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<T>().firstOrNull { it.isShow }
        }

    /** The text of the last toast (utilcodex shows it in its own view). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** A copy of one of the TV's own sample images, as a file on the phone. */
    fun phoneImage(sample: String): File =
        File(com.lj.stubs.stubData, "tv/$sample").copyTo(File(app.cacheDir, "picked-$sample"), overwrite = true)
}
