// Stand-in for XPopup's SimpleCallback (an XPopupCallback with empty methods).
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

open class SimpleCallback : XPopupCallback {
    override fun onDismiss(popupView: BasePopupView?) {}
}
