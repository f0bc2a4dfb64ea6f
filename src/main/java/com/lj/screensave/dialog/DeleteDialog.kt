/*
 * Shows a centered confirmation popup with the given title and content, reports the choice through
 * the callback, and dismisses itself after either button. Title and content are copied into the
 * views once in onCreate, so changing the properties later does not update a popup that is already
 * shown.
 */
package com.lj.screensave.dialog

import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.lj.base.constant.CallBack
import com.lj.screensave.R
import com.lj.screensave.databinding.DialogDeleteBinding
import com.lxj.xpopup.core.CenterPopupView

class DeleteDialog(
    activity: Activity,
    var title: String,
    var content: String,
    var callback: CallBack.ConfirmCallback
) :
    CenterPopupView(activity) {

    private lateinit var binding: DialogDeleteBinding

    override fun getImplLayoutId() = R.layout.dialog_delete

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!
        binding.tvTitle.text = title
        binding.tvContent.text = content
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
