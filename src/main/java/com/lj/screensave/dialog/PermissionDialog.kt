/*
 * Shows a centered popup that explains a permission with an image, title and content from the
 * caller, reports confirm or cancel through the callback, and dismisses itself. All values are
 * applied once in onCreate, so imageResource must be a drawable resource id, and later changes to
 * the properties are not shown.
 */
package com.lj.screensave.dialog

import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.lj.base.constant.CallBack
import com.lj.screensave.R
import com.lj.screensave.databinding.DialogPermissionBinding
import com.lxj.xpopup.core.CenterPopupView

class PermissionDialog(
    activity: Activity,
    var imageResource: Int,
    var title: String,
    var content: String,
    var callback: CallBack.ConfirmCallback
) :
    CenterPopupView(activity) {

    private lateinit var binding: DialogPermissionBinding

    override fun getImplLayoutId() = R.layout.dialog_permission

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!
        binding.ivLogo.setImageResource(imageResource)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        // The callback runs before dismiss is called, for both buttons.
        binding.tvConfirm.setOnClickListener {
            callback.onConfirm("")
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
    }

}
