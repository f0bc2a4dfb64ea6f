/*
 * On Android 15 (API 35) and later only, pads a view's bottom by the system-bar inset so content
 * clears the navigation bar. applyNavigationBarPadding picks the activity's content view and hands
 * it to applyNavigationBarInsets, which installs an insets listener.
 */
package com.lj.screensave.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object NavigationBarUtil {

    val SUPPORT_EDGE_TO_EDGE_VERSION=Build.VERSION_CODES.VANILLA_ICE_CREAM //Android 15
    @JvmField
    val isEdgeToEdgeSupported =Build.VERSION.SDK_INT >= SUPPORT_EDGE_TO_EDGE_VERSION

    /**
     * 在 Activity 中调用此方法，自动为底部内容添加 padding，避免被导航条遮挡
     */
    fun applyNavigationBarPadding(activity: Activity) {
        if (!isEdgeToEdgeSupported) return
        val rootView = activity.window.decorView.findViewById<View>(android.R.id.content)
        rootView?.let { applyNavigationBarInsets(it) }
    }

    fun applyNavigationBarInsets(view: View) {
        // Captured once, outside the listener, so every inset pass adds the inset to the original
        // padding instead of to the last result: with 16 px padding and a 48 px bar each pass
        // gives 64, never 112.
        val paddingBottom = view.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 原始底部 padding + 导航条高度
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                paddingBottom + navInsets.bottom
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
