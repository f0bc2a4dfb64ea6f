// Stand-in for XPopup's PopupInfo (the options a Builder gives a popup).
package com.lxj.xpopup.core

import com.lxj.xpopup.interfaces.XPopupCallback

class PopupInfo {
    var dismissOnBackPressed = true
    var dismissOnTouchOutside = true
    var hasShadowBg = true
    var callback: XPopupCallback? = null
}
