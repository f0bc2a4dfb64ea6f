// Stand-in for XPopup's LoadingPopupView: a spinner with an optional text, built in code.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView

/**
 * Built in code around a platform ProgressBar, unlike XPopup, whose LoadingPopupView is a
 * CenterPopupView that inflates its own layout.
 */
class LoadingPopupView(context: Context, private val title: String?) : BasePopupView(context) {

    override fun createPopupContent(): View {
        val density = resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(0xCC333333.toInt())
                cornerRadius = 10 * density
            }
        }
        layout.addView(ProgressBar(context))
        if (!title.isNullOrBlank()) {
            layout.addView(TextView(context).apply {
                text = title
                setTextColor(Color.WHITE)
                setPadding(0, (10 * density).toInt(), 0, 0)
            })
        }
        return layout
    }
}
