/*
 * Pins down the placement rules of MainActivity's layout editor on a grid of 5 columns by 3 rows,
 * where cells are numbered row times 5 plus column, on a fixed 360x640 dp screen. Each test saves
 * a TV config built by config() and opens MainActivity. It then reads block places with cellOf,
 * moves blocks with the direction pad, or feeds sub-screen answers through result(). The rules are
 * blocks that overrun an edge, the first free place, pad moves, the time image name and the
 * greeting's emoji filter.
 */
package com.lj.screensave

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lj.screensave.DerectionView.Direction.DOWN
import com.lj.screensave.DerectionView.Direction.LEFT
import com.lj.screensave.DerectionView.Direction.RIGHT
import com.lj.screensave.DerectionView.Direction.UP
import com.lj.screensave.activity.GreetingsSetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The rules behind the layout editor and block placement: grid cells, the first free place, pad moves, the time image, the emoji filter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LayoutRulesTest : MainScreen() {

    /**
     * An empty argument turns its block into null. Otherwise the given position and size fields
     * are spliced into that block's object after its fixed fields.
     */
    private fun config(time: String = "", weather: String = "", greeting: String = "") = """{"carousel_interval": 0,
        "time_config": ${if (time.isEmpty()) "null" else """{"style_id": 1, "font_color": 1, "show_date": 0, $time}"""},
        "weather_config": ${if (weather.isEmpty()) "null" else """{"style_id": 1, "country_name": "", "region_name": "",
            "city_name": "", $weather}"""},
        "greetings_config": ${if (greeting.isEmpty()) "null" else """{"text": "Hi", "alignment": 0, $greeting}"""}}"""

    /**
     * Gives each block's cell and size, or "hidden" when the block is not shown.
     */
    private fun shown(vararg blocks: View) = blocks.map { if (it.isShown) cellOf(it) else "hidden" }

    /** Main's result launcher for [button], handed [result] as if its screen had returned it. */
    private fun result(main: Activity, button: View, result: Intent) {
        click(button)
        // Answers the launch that the click started with RESULT_OK and [result], as if the
        // sub-screen had returned it.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        settle()
    }

    @Test
    fun blocksRunningPastTheRightOrBottomEdgeCoverNoCells() {
        // Time at 4 spans columns 4 and 5, and weather at 12 spans rows 2 and 3, so both run off
        // the grid and are hidden. Greeting at 13 covers 13 and 14, so it fits.
        connect(config(time = """"position": 4, "width": 2, "height": 1""",
            weather = """"position": 12, "width": 1, "height": 2""",
            greeting = """"position": 13, "width": 2, "height": 1"""))
        val b = openMain().get().binding
        assertEquals(listOf("hidden", "hidden", "13:2x1"), shown(b.viewTime, b.viewWeather, b.viewGreetings))
    }

    @Test
    fun firstFreePlaceIsScannedRowByRowWithoutWrapping() {
        // Time covers cells 0 and 1 and weather covers 3, so row 0 has no two neighbouring free
        // cells.
        connect(config(time = """"position": 0, "width": 2, "height": 1""", weather = """"position": 3, "width": 1, "height": 1"""))
        val main = openMain().get()
        click(main.binding.tvGreetings)
        // Saving greeting text through its editor adds the greeting block at the first free place.
        result(main, main.binding.llEditGreetings, Intent().putExtra("content", "Hi").putExtra("alignment", 1))
        // Cells 2 and 4 are free in row 0 but not side by side; 4+5 would wrap onto row 1.
        assertEquals("5:2x1", cellOf(main.binding.viewGreetings))
    }

    @Test
    fun padMovesStopAtTheEdgesAndAtOtherBlocks() {
        connect(config(time = """"position": 3, "width": 2, "height": 1""",
            weather = """"position": 8, "width": 1, "height": 1""",
            greeting = """"position": 10, "width": 2, "height": 1"""))
        val b = openMain().get().binding
        click(b.tvTime)
        listOf(RIGHT, UP, DOWN).forEach { press(b.viewDirection, it) } // right and top edges, weather below
        // Time covers 3 and 4. Moving right would reach column 5, up leaves the grid, and down to
        // 8 and 9 meets weather at 8, so the block stays at 3.
        assertEquals("3:2x1", cellOf(b.viewTime))
        press(b.viewDirection, LEFT)
        assertEquals("2:2x1", cellOf(b.viewTime))
        click(b.tvWeather)
        listOf(RIGHT, RIGHT, DOWN).forEach { press(b.viewDirection, it) } // 9, right edge, 14
        assertEquals("14:1x1", cellOf(b.viewWeather))
        listOf(LEFT, LEFT, LEFT, DOWN).forEach { press(b.viewDirection, it) } // 13, 12, greeting at 11, bottom edge
        assertEquals("12:1x1", cellOf(b.viewWeather))
        click(b.tvGreetings)
        listOf(LEFT, DOWN, UP).forEach { press(b.viewDirection, it) } // left and bottom edges, then 5
        // Down from row 2 hits the bottom edge. Up lands on 5 and 6, which are free because
        // weather has moved away from 8.
        assertEquals("5:2x1", cellOf(b.viewGreetings))
    }

    @Test
    fun timeImageFollowsColourAndDate() {
        connect()
        val main = openMain().get()
        click(main.binding.tvTime)
        // Each pair is a colour and a show_date value. The results land on the same screen in
        // turn, so each image depends on the ones before it.
        val images = listOf(0 to 0, 0 to 1, 1 to 0, 1 to 1, 2 to 0).map { (colour, date) ->
            result(main, main.binding.llTimeSet, Intent().putExtra("font_color", colour).putExtra("show_date", date))
            // Only the file name under the cloud's time folder is compared.
            main.tvConfigInfo!!.time_config!!.style_url!!.removePrefix(cloud.url + "files/time/")
        }
        // An unknown colour changes nothing.
        assertEquals(listOf("1-black-date.png", "1-black-nodate.png", "1-white-date.png", "1-white-nodate.png", "1-white-nodate.png"), images)
    }

    @Test
    fun emojiAreDroppedFromTheGreetingAsTyped() {
        connect()
        val main = openMain().get()
        click(main.binding.tvGreetings)
        click(main.binding.llEditGreetings)
        val text = subScreen<GreetingsSetActivity>(main).binding.etContent
        // The text opens with an escaped surrogate pair between a and b, and ©, ☀, ⭐ and ⌚ sit
        // between the later letters. All of them must be removed.
        text.setText("a\uD83D\uDE00b©c☀d⭐e⌚f")
        "中é™€→g".forEach { text.append(it.toString()) }
        assertEquals("abcdef中é€→g", text.text.toString())
    }
}
