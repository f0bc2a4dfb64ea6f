/*
 * Creates TestActivity, sends system-bar insets through its decor view and expects the main view
 * to take them as padding on each side.
 */
package com.lj.screensave

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.lj.screensave.activity.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestScreenTest {
    @Test
    fun opensEdgeToEdgeWithMainPaddedBySystemBars() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // Top and bottom get different values (63 and 42), so a swapped or missing side shows in
        // the padding.
        val bars = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 63, 0, 42)).build()
        // The window hands the bars to its decor; edge to edge, the decor passes them on to the content.
        activity.window.decorView.dispatchApplyWindowInsets(bars.toWindowInsets())
        val main = activity.findViewById<View>(R.id.main)
        assertEquals(listOf(0, 63, 0, 42), listOf(main.paddingLeft, main.paddingTop, main.paddingRight, main.paddingBottom))
    }
}
