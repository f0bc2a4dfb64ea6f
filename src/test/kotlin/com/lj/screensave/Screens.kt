package com.lj.screensave

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What the screen tests read off the screen. */
object Screens {
    /** The next activity [from] started (by itself or through the application context). */
    fun nextStarted(from: Activity): Intent? =
        shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity

    /** The shown popup of type [T] over [activity]'s content (the XPopup stand-in adds it there), or null. */
    inline fun <reified T : View> popup(activity: Activity): T? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().lastOrNull { it.isShown }
    }

    /** The text of the last toast (ToastUtils shows it in its own view's message TextView). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
}
