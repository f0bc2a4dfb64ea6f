// Stand-in for XPopup's BasePopupView: a modal overlay over the activity's content.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Shown as a full-size overlay in the activity's android.R.id.content with its content centred.
 * It takes every touch under it; a touch outside the content and the back key dismiss it only
 * when the PopupInfo allows (back needs a ComponentActivity).
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo = PopupInfo()

    var isShow = false
        private set

    private var contentView: View? = null
    private var backCallback: OnBackPressedCallback? = null

    /** The centred content, made once before [onCreate]. */
    internal abstract fun createPopupContent(): View

    /** Called once, on the first show, after the content is made. */
    protected open fun onCreate() {}

    open fun show(): BasePopupView {
        if (isShow) return this
        val activity = findActivity(context) ?: throw IllegalStateException("A popup needs an Activity context")
        val root: ViewGroup = activity.findViewById(android.R.id.content)
            ?: throw IllegalStateException("The activity has no content view")
        if (contentView == null) {
            val content = createPopupContent()
            contentView = content
            addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            onCreate()
        }
        setBackgroundColor(if (popupInfo.hasShadowBg) SHADOW else Color.TRANSPARENT)
        (parent as? ViewGroup)?.removeView(this)
        root.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isShow = true
        if (activity is ComponentActivity) {
            // Registered last, so it runs before the activity's own callbacks; it always takes the press.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) dismiss()
                }
            }
            activity.onBackPressedDispatcher.addCallback(callback)
            backCallback = callback
        }
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        backCallback?.remove()
        backCallback = null
        (parent as? ViewGroup)?.removeView(this)
        popupInfo.callback?.onDismiss(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && !isOnContent(event)) {
            dismiss()
        }
        return true
    }

    private fun isOnContent(event: MotionEvent): Boolean {
        val content = contentView ?: return false
        return event.x >= content.left && event.x < content.right && event.y >= content.top && event.y < content.bottom
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private companion object {
        const val SHADOW = 0x80000000.toInt()
    }
}
