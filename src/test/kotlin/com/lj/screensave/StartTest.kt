/*
 * Starts SplashActivity, advances the main looper's fake clock and expects ConnectActivity to open
 * while the splash finishes.
 */
package com.lj.screensave

import android.os.Looper
import com.lj.screensave.activity.ConnectActivity
import com.lj.screensave.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherLeadsToConnectActivityAfterOneSecond() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 1100 ms is just past the one-second delay; the fake clock does not move on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The intent may be started by the activity or through its application, so both are
        // checked.
        val next = shadowOf(splash).nextStartedActivity ?: shadowOf(splash.application).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
