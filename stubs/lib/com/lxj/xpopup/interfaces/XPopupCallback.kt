// Stand-in for XPopup's XPopupCallback (popup life-cycle callbacks).
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

interface XPopupCallback {
    fun onDismiss(popupView: BasePopupView?)
}
