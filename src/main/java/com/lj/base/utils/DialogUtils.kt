/*
 * Shows and dismisses one shared XPopup loading dialog, held in loadingDialog. Every call posts
 * its work to the UI thread through ThreadUtils. A show request is dropped while the stored dialog
 * is still showing, so repeated calls do not stack dialogs.
 */
package com.lj.base.utils

import android.app.Activity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object DialogUtils {

    /**
     * The dialog is kept after dismissal, and only its isShow state decides whether a new one is
     * built.
     */
    var loadingDialog: BasePopupView? = null

    fun showLoadingDialog(activity: Activity, content:String? = "", canCancel:Boolean? = true) {
        ThreadUtils.runOnUiThread {
            // This overload skips a finishing or destroyed activity; the top-activity overload has
            // no such check.
            if (activity.isFinishing || activity.isDestroyed) {
                return@runOnUiThread
            }
            if (loadingDialog != null && loadingDialog!!.isShow) {
                return@runOnUiThread
            }
            loadingDialog = XPopup.Builder(activity)
                    .dismissOnBackPressed(canCancel)
                    .dismissOnTouchOutside(canCancel)
                    .hasShadowBg(false)
                    .asLoading(content)
                    .show()
        }
    }

    fun showLoadingDialog(content:String? = "",canCancel: Boolean? = true) {
        ThreadUtils.runOnUiThread {
            if (loadingDialog != null && loadingDialog!!.isShow) {
                return@runOnUiThread
            }
            // Uses the activity that ActivityUtils reports on top when the UI-thread task runs.
            loadingDialog = XPopup.Builder(ActivityUtils.getTopActivity())
                    .dismissOnBackPressed(canCancel)
                    .dismissOnTouchOutside(canCancel)
                    .hasShadowBg(false)
                    .asLoading(content)
                    .show()
        }
    }

    fun dismissLoadingDialog() {
        ThreadUtils.runOnUiThread {
            loadingDialog?.dismiss()
        }
    }
}
