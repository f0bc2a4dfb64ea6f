/*
 * Robolectric tests that enter each settings sub-screen from the main screen, make choices there
 * and return the result with giveBack. They then check the config object and the cell each block
 * occupies, read as position:widthxheight through cellOf. They run on a fixed 360x640 dp screen
 * with native graphics, so the lists lay out real rows that row and marked can reach. Each test
 * starts with connect, optionally given config JSON, then opens the main screen before any
 * sub-screen.
 */
package com.lj.screensave

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.lj.screensave.Screens.lastToast
import com.lj.screensave.activity.GreetingsSetActivity
import com.lj.screensave.activity.TimeSetActivity
import com.lj.screensave.activity.TimeStyleActivity
import com.lj.screensave.activity.WallpaperSetActivity
import com.lj.screensave.activity.WeatherCityActivity
import com.lj.screensave.activity.WeatherStyleActivity
import com.lj.stubs.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The settings screens MainActivity opens for result, and what their results do to the layout. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BlockSettingsTest : MainScreen() {

    /**
     * Only rows already laid out have a view holder, and the !! throws otherwise. The tests that
     * load a list call settle before reading rows.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * One Boolean per adapter position, true where the rl_choose overlay is shown. isShown also
     * needs every parent visible, so a hidden row reads as unmarked.
     */
    private fun RecyclerView.marked(): List<Boolean> =
        (0 until adapter!!.itemCount).map { row(it).findViewById<View>(R.id.rl_choose).isShown }

    @Test
    fun slideIntervalComesBackIntoTheConfig() {
        connect()
        val main = openMain().get()
        click(main.binding.llPlaybackSettings)
        val sub = subScreen<WallpaperSetActivity>(main)
        // The config stores the picked row's index, so the assertion expects 2 rather than the 10
        // seconds shown.
        click(sub.binding.rvDuration.row(2)) // 10 s
        click(sub.tvMenu)
        giveBack(main, sub)
        assertEquals(2, main.tvConfigInfo!!.carousel_interval)
    }

    @Test
    fun timeStyleIsPlacedAtTheFirstFreePlaceThatFits() {
        // Time 2x1 at cell 0 and greeting 2x1 at cell 2 together take cells 0 to 3 of the first
        // row.
        connect("""{"carousel_interval": 0,
            "time_config": {"style_id": 1, "font_color": 1, "show_date": 0, "position": 0, "width": 2, "height": 1},
            "greetings_config": {"text": "Hi", "alignment": 0, "position": 2, "width": 2, "height": 1}}""")
        val main = openMain().get()
        val b = main.binding
        click(b.tvTime)
        click(b.llTimeStyle)
        var sub = subScreen<TimeStyleActivity>(main)
        assertTrue(idleUntil { sub.timeStyleList.size == 2 })
        settle()
        // Style 1 is the current one, so only the first row is marked.
        assertEquals(listOf(true, false), sub.binding.rvGallery.marked())
        click(sub.binding.rvGallery.row(1)) // style 2, 3x1
        click(sub.tvMenu)
        giveBack(main, sub)
        assertEquals(2, main.tvConfigInfo!!.time_config!!.style_id)
        // Cells are counted five to a row, as the 4:1x1 weather case below also shows. Cell 5 is
        // therefore the first cell of row 1, the first place a 3x1 block fits.
        assertEquals("5:3x1", cellOf(b.viewTime)) // row 0 has no 3 free cells beside the greeting

        click(b.tvRemoveTimeView)
        click(b.llTimeStyle)
        sub = subScreen(main)
        assertTrue(idleUntil { sub.timeStyleList.size == 2 })
        // With the time block removed and no style picked, confirming is refused with a toast and
        // the screen stays open.
        click(sub.tvMenu)
        assertEquals(string(R.string.no_time_style), lastToast())
        assertFalse(sub.isFinishing)
    }

    @Test
    fun timeSettingsPickTheMatchingStyleImage() {
        connect() // tv.json: time style 1, white, with date
        val main = openMain().get()
        click(main.binding.tvTime)
        click(main.binding.llTimeSet)
        val sub = subScreen<TimeSetActivity>(main)
        val s = sub.binding
        // Order is black, white, show date, no date. The config's white with date comes in already
        // selected.
        assertEquals(listOf(false, true, true, false), listOf(s.ivBlack, s.ivWhite, s.ivShowDate, s.ivNotShowDate).map { it.isSelected })
        click(s.llBlack)
        click(s.llNotShow)
        click(sub.tvMenu)
        giveBack(main, sub)
        val time = main.tvConfigInfo!!.time_config!!
        // Black and no date are stored as font_color 0 and show_date 1.
        assertEquals(listOf(0, 1), listOf(time.font_color, time.show_date))
        assertEquals(cloud.url + "files/time/1-black-nodate.png", time.style_url)
        // The style URL follows style id 1, black and no date, and the test waits until that image
        // is requested from cloud.
        assertTrue(idleUntil { cloud.calls.any { it.path == "files/time/1-black-nodate.png" } })
    }

    @Test
    fun weatherStyleIsPlacedOrRefusedWhenNothingFits() {
        connect("""{"carousel_interval": 0,
            "time_config": {"style_id": 1, "font_color": 1, "show_date": 0, "position": 0, "width": 4, "height": 3}}""")
        val main = openMain().get()
        click(main.binding.tvWeather)
        click(main.binding.llWeatherStyle)
        var sub = subScreen<WeatherStyleActivity>(main)
        assertTrue(idleUntil { sub.list.size == 2 })
        settle()
        // No weather block exists yet, so neither style is marked.
        assertEquals(listOf(false, false), sub.binding.rvGallery.marked())
        click(sub.binding.rvGallery.row(0)) // 1x1
        click(sub.tvMenu)
        giveBack(main, sub)
        // The 4x3 time block covers columns 0 to 3 of rows 0 to 2, so cell 4, the last column of
        // row 0, is the first free 1x1 place.
        assertEquals("4:1x1", cellOf(main.binding.viewWeather))

        // The config is kept as JSON so the refused choice can be shown to leave every field
        // unchanged.
        val before = GsonUtils.toJson(main.tvConfigInfo)
        click(main.binding.llWeatherStyle)
        sub = subScreen(main)
        assertTrue(idleUntil { sub.list.size == 2 })
        settle()
        assertEquals(listOf(true, false), sub.binding.rvGallery.marked())
        click(sub.binding.rvGallery.row(1)) // 2x1: only column 4 is free
        click(sub.tvMenu)
        giveBack(main, sub)
        assertEquals(string(R.string.no_weather_space), lastToast())
        assertEquals(before, GsonUtils.toJson(main.tvConfigInfo))
    }

    @Test
    fun weatherCityIsSearchedAndChosen() {
        connect("""{"carousel_interval": 0, "weather_config": {"style_id": 1, "country_name": "United Kingdom",
            "region_name": "England", "city_name": "London", "position": 4, "width": 1, "height": 1}}""")
        val main = openMain().get()
        click(main.binding.tvWeather)
        click(main.binding.llSelectCity)
        val sub = subScreen<WeatherCityActivity>(main)
        assertTrue(idleUntil { sub.list.isNotEmpty() })
        settle()
        val rows = sub.binding.rvCity
        // A lambda, so each call reads the adapter's data as filtered at that moment.
        val cities = { sub.cityAdapter.data.map { it.city } }
        assertEquals(listOf("London", "Manchester", "Bristol", "Edinburgh", "Glasgow"), cities())
        assertTrue("current city marked", rows.row(0).findViewById<View>(R.id.tv_current).isShown)

        sub.binding.etSearch.setText("MAN")
        settle()
        assertEquals(listOf("Manchester"), cities())
        // The search ignores case: "MAN" matches, and the single coloured span covers the city's
        // own "Man".
        val label = rows.row(0).findViewById<TextView>(R.id.tv_nation_city).text as Spanned
        val span = label.getSpans(0, label.length, ForegroundColorSpan::class.java).single()
        assertEquals("Man", label.substring(label.getSpanStart(span), label.getSpanEnd(span)))

        sub.binding.etSearch.setText("zzz")
        settle()
        // A search with no match shows the no_data state and hides the list.
        assertTrue(string(R.string.no_data) in texts(sub.binding.stateView))
        assertFalse(rows.isShown)

        sub.binding.etSearch.setText("glas")
        settle()
        click(rows.row(0))
        click(sub.tvMenu)
        giveBack(main, sub)
        val weather = main.tvConfigInfo!!.weather_config!!
        // Glasgow brings its own region, so the region changes from England to Scotland along with
        // the city.
        assertEquals(listOf("United Kingdom", "Scotland", "Glasgow"), listOf(weather.country_name, weather.region_name, weather.city_name))

        click(main.binding.tvRemoveWeatherView)
        click(main.binding.llSelectCity)
        // Without a weather block, choosing a city is refused with a toast and no sub-screen is
        // started.
        assertEquals(string(R.string.choose_weather_style), lastToast())
        assertNull(shadowOf(main).peekNextStartedActivityForResult())
    }

    @Test
    fun greetingIsPlacedAsTwoByOneInFreeSpace() {
        connect() // tv.json: a 2x1 time block at 0
        val main = openMain().get()
        click(main.binding.tvGreetings)
        click(main.binding.llEditGreetings)
        val sub = subScreen<GreetingsSetActivity>(main)
        val text = sub.binding.etContent
        // Text of only spaces counts as empty and is rejected.
        text.setText("   ")
        click(sub.tvMenu)
        assertEquals(string(R.string.enter_greetings), lastToast())
        assertFalse(sub.isFinishing)
        text.setText("Good ")
        // The appended surrogate pair does not stay in the field, so the text reads Good morning.
        text.append("\uD83C\uDF1E") // 🌞 typed
        text.append("morning")
        assertEquals("Good morning", text.text.toString())
        // Centre alignment is stored as 2, as the next assertion checks.
        click(sub.binding.llCenter)
        click(sub.tvMenu)
        giveBack(main, sub)
        val greeting = main.tvConfigInfo!!.greetings_config!!
        assertEquals(listOf("Good morning", "2"), listOf(greeting.text, greeting.alignment.toString()))
        // The 2x1 time block takes cells 0 and 1, so the first free 2x1 place for the greeting
        // starts at cell 2.
        assertEquals("2:2x1", cellOf(main.binding.viewGreetings))
        assertEquals("Good morning", main.binding.viewGreetings.text.toString())
    }
}
