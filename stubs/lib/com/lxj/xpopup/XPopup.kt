// Stand-in for XPopup's XPopup.Builder (popup options, custom and loading popups).
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.XPopupCallback

class XPopup private constructor() {

    class Builder(private val context: Context) {
        private val info = PopupInfo()

        /** Null keeps the default (true). */
        fun dismissOnBackPressed(dismiss: Boolean?): Builder {
            info.dismissOnBackPressed = dismiss ?: true
            return this
        }

        /** Null keeps the default (true). */
        fun dismissOnTouchOutside(dismiss: Boolean?): Builder {
            info.dismissOnTouchOutside = dismiss ?: true
            return this
        }

        fun hasShadowBg(hasShadowBg: Boolean): Builder {
            info.hasShadowBg = hasShadowBg
            return this
        }

        fun setPopupCallback(callback: XPopupCallback): Builder {
            info.callback = callback
            return this
        }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = info
            return popupView
        }

        /** A popup with a spinner and [title] under it (no title when blank). */
        fun asLoading(title: String?): LoadingPopupView {
            val popup = LoadingPopupView(context, title)
            popup.popupInfo = info
            return popup
        }
    }
}
