/*
 * Shows a warning popup using the delete-dialog layout with a warning icon, the given title and
 * content, and a confirm button labelled retry. Each button reports to the callback before
 * dismissing: confirm calls onConfirm with an empty string, and cancel calls onCancel.
 */
package com.lj.screensave.dialog

import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.lj.base.constant.CallBack
import com.lj.screensave.R
import com.lj.screensave.databinding.DialogDeleteBinding
import com.lxj.xpopup.core.CenterPopupView

class WarningDialog(activity:Activity,var title:String,var content:String,var callback: CallBack.ConfirmCallback) : CenterPopupView(activity) {

    private lateinit var binding: DialogDeleteBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_delete

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!
        binding.ivTop.setImageResource(R.mipmap.ic_dialog_warning)
        binding.tvConfirm.text = context.getString(R.string.retry)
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
