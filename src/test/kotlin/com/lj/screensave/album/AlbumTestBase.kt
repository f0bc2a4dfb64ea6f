package com.lj.screensave.album

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lj.base.utils.DialogUtils
import com.lj.screensave.MainActivity
import com.lj.screensave.MainScreen
import com.lj.screensave.R
import com.lj.screensave.activity.AlbumActivity
import com.lj.stubs.idleUntil
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The album tests share this: MainScreen's stand-ins and saved TV, and the album screens' steps. */
@RunWith(RobolectricTestRunner::class)
abstract class AlbumTestBase : MainScreen() {
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun connectTv() {
        DialogUtils.loadingDialog = null
        connect()
    }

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

    /** A copy of one of the TV's own sample images, as a file on the phone. */
    fun phoneImage(sample: String): File =
        File(com.lj.stubs.stubData, "tv/$sample").copyTo(File(app.cacheDir, "picked-$sample"), overwrite = true)
}
