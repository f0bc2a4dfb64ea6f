// Test helper: waits for the app's background work (RxJava io, OkHttp, coroutines) while the main looper runs what it posts back.
package com.lj.stubs

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper's due tasks and sleeps 10 ms, until [cond] holds or [timeoutMs] of real
 * time passes. Does not move the fake clock (use shadowOf(getMainLooper()).idleFor for delays).
 * Returns whether [cond] held.
 */
fun idleUntil(timeoutMs: Long = 5_000, cond: () -> Boolean): Boolean {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        looper.idle()
        if (cond()) return true
        if (System.currentTimeMillis() > end) return false
        Thread.sleep(10)
    }
}
