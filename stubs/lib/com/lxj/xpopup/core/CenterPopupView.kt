// Stand-in for XPopup's CenterPopupView: a centred popup whose content is the subclass's layout.
package com.lxj.xpopup.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

abstract class CenterPopupView(context: Context) : BasePopupView(context) {
    /** The root of the inflated [getImplLayoutId] layout, set before onCreate(). */
    protected lateinit var popupImplView: View

    protected abstract fun getImplLayoutId(): Int

    override fun createPopupContent(): View {
        val container = FrameLayout(context)
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), container, false)
        container.addView(popupImplView)
        return container
    }
}
