/*
 * Runs MainActivity's layout editor end to end against the TV and cloud servers set up by
 * MainScreen. The first test connects with THREE_BLOCKS and checks the wallpaper and where the
 * blocks are drawn. It then moves the time block with the pad, removes the weather block and
 * checks that the edits survive a recreation. The second test posts the config for preview and for
 * sync and checks the toasts. It also checks that Main fetches the config when none is stored, and
 * covers a stopped TV.
 */
package com.lj.screensave

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lj.base.constant.KvCode
import com.lj.base.utils.MMKVUtils
import com.lj.screensave.DerectionView.Direction.DOWN
import com.lj.screensave.DerectionView.Direction.RIGHT
import com.lj.screensave.DerectionView.Direction.UP
import com.lj.screensave.Screens.lastToast
import com.lj.screensave.Screens.popup
import com.lj.screensave.dialog.UpdateDialog
import com.lj.screensave.dialog.WarningDialog
import com.lj.stubs.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The layout editor, preview and sync on MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainEditorTest : MainScreen() {

    @Test
    fun editorDrawsTheTvLayoutMovesAndRemovesBlocksAndKeepsTheEdits() {
        connect(THREE_BLOCKS)
        val controller = openMain()
        var b = controller.get().binding
        assertEquals(tv.name, b.tvName.text.toString())
        assertTrue("wallpaper", idleUntil { b.ivCurImage.drawable != null })
        // The wallpaper is fetched from the TV, so its image request must appear among the TV's
        // calls.
        assertTrue(tv.calls.any { it.path == "images/dawn.png" })
        assertEquals(listOf("0:2x1", "3:1x1", "10:2x1"), listOf(b.viewTime, b.viewWeather, b.viewGreetings).map { cellOf(it) })
        assertEquals("Hello", b.viewGreetings.text.toString())
        assertNull("cloud version_code 1 is not newer", popup<UpdateDialog>(controller.get()))

        assertFalse(b.viewDirection.isShown)
        click(b.tvTime)
        // The time tab shows only the time panel, and the direction pad appears with it.
        assertEquals(listOf(false, true, false, false), listOf(b.llWallpaper, b.llTime, b.llWeather, b.llGreetings).map { it.isShown })
        assertTrue(b.viewDirection.isShown)
        press(b.viewDirection, RIGHT)
        assertEquals("1:2x1", cellOf(b.viewTime))
        press(b.viewDirection, RIGHT) // onto the weather block at 3
        press(b.viewDirection, UP) // the top edge
        assertEquals("1:2x1", cellOf(b.viewTime))
        press(b.viewDirection, DOWN)
        // Down moves the block from cells 1 and 2 to cells 6 and 7.
        assertEquals("6:2x1", cellOf(b.viewTime))

        click(b.tvWeather)
        assertTrue(b.llWeather.isShown && !b.llTime.isShown)
        click(b.tvRemoveWeatherView)
        assertFalse(b.viewWeather.isShown)
        // Removing the block clears it from the config object, not just from the view.
        assertNull(controller.get().tvConfigInfo!!.weather_config)

        click(b.tvWallpaper)
        // The wallpaper tab hides the pad.
        assertTrue(b.llWallpaper.isShown && !b.viewDirection.isShown)

        // After recreation, time stays at 6 and weather stays removed, so the edits outlive the
        // activity instance.
        controller.recreate()
        settle()
        b = controller.get().binding
        assertEquals(listOf("6:2x1", "10:2x1"), listOf(b.viewTime, b.viewGreetings).map { cellOf(it) })
        assertFalse(b.viewWeather.isShown)
    }

    @Test
    fun previewAndSyncPostTheConfigAndReportTheOutcome() {
        connect()
        val main = openMain().get()
        // The expected body is Main's config as JSON, with the two absent blocks sent as empty
        // objects. Preview and sync must both post exactly this.
        val sent = JsonParser.parseString(GsonUtils.toJson(main.tvConfigInfo)).asJsonObject.apply {
            listOf("weather_config", "greetings_config").forEach { add(it, JsonObject()) } // none: {}
        }
        click(main.binding.tvPreview)
        assertTrue(idleUntil { tv.previewConfig != null })
        assertEquals(sent, tv.previewConfig)
        assertTrue(idleUntil { lastToast() == string(R.string.success) })

        // Clearing the toasts keeps the preview's success toast from satisfying the sync check.
        clearToasts()
        click(main.binding.tvSync)
        assertTrue(idleUntil { tv.config == sent })
        assertTrue(idleUntil { lastToast() == string(R.string.success) })

        MMKVUtils.remove(KvCode.TV_CONFIG_INFO) // none stored: Main asks the TV for it
        val fetched = openMain().get()
        // The fetched config must be drawn and also saved.
        assertTrue(idleUntil { fetched.binding.viewTime.isShown })
        assertEquals("0:2x1", cellOf(fetched.binding.viewTime))
        assertTrue(MMKVUtils.getString(KvCode.TV_CONFIG_INFO).isNotEmpty())

        // With the TV stopped, sync must show the connection-failed string.
        tv.stop()
        click(main.binding.tvSync)
        assertTrue(idleUntil { lastToast() == string(com.lj.base.R.string.rxhttp_connection_failed) })

        MMKVUtils.remove(KvCode.TV_CONFIG_INFO)
        // With no stored config and no reachable TV there is nothing to preview, so a
        // WarningDialog appears instead.
        val empty = openMain().get()
        click(empty.binding.tvPreview)
        assertNotNull(popup<WarningDialog>(empty))
    }

    companion object {
        /**
         * Time at 0 (2x1), weather at 3 (1x1) and greeting at 10 (2x1) are the places the first
         * test starts from.
         */
        const val THREE_BLOCKS = """{"carousel_interval": 1,
            "time_config": {"style_id": 1, "style_url": "", "font_color": 1, "show_date": 0, "position": 0, "width": 2, "height": 1},
            "weather_config": {"style_id": 1, "style_url": "", "country_name": "United Kingdom", "region_name": "England",
                "city_name": "London", "position": 3, "width": 1, "height": 1},
            "greetings_config": {"text": "Hello", "alignment": 0, "position": 10, "width": 2, "height": 1}}"""
    }
}
