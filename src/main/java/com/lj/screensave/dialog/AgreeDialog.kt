/*
 * Shows a centered consent popup whose body text gets two tappable phrases, the user agreement and
 * the privacy policy, each of which opens a web page. onCreate first wires confirm and cancel to
 * the callback and dismisses the popup after either one. It then copies tvContent's text into a
 * SpannableString, adds one clickable span per phrase, and sets the result back with a link
 * movement method so taps reach the spans.
 */
package com.lj.screensave.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ActivityUtils
import com.lj.base.constant.CallBack
import com.lj.base.constant.KvCode
import com.lj.base.utils.MMKVUtils
import com.lj.screensave.R
import com.lj.screensave.activity.WebViewActivity
import com.lj.screensave.databinding.DialogAgreeBinding
import com.lxj.xpopup.core.CenterPopupView

class AgreeDialog(activity: Activity, var callback: CallBack.ConfirmCallback) :
    CenterPopupView(activity) {

    private lateinit var binding: DialogAgreeBinding

    override fun getImplLayoutId() = R.layout.dialog_agree

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!
        binding.tvConfirm.setOnClickListener {
            callback.onConfirm("")
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
        // The spans are built on a copy of the text already in the layout, so a phrase gets a link
        // only if it appears in that text.
        val spannableString = SpannableString(binding.tvContent.text)
        addLink(spannableString, this, context.getString(R.string.user_agreement), "")
        addLink(spannableString, this, context.getString(R.string.privacy_policy), "")
        binding.tvContent.text = spannableString
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps; the
        // transparent highlight color hides the tint on press.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }

    /**
     * Only the first occurrence of label is spanned; if the label is not in the text, the method
     * returns without adding a span.
     */
    private fun addLink(spannable: SpannableString, dialog: AgreeDialog, label: String, s1: String) {
        val start = spannable.toString().indexOf(label)
        if (start < 0) return
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is chosen at tap time by comparing label with the agreement string, so
                // any other label, here the privacy policy, reads the PRIVACY key; both are read
                // from MMKV on each tap.
                val url = if (label == dialog.context.getString(R.string.user_agreement)) {
                    MMKVUtils.getString(KvCode.AGREEMENT, "")
                } else {
                    MMKVUtils.getString(KvCode.PRIVACY, "")
                }
                WebViewActivity.start(ActivityUtils.getTopActivity(), url, label)
            }

            // Replaces the default link look with bold text, no underline and the agree color.
            override fun updateDrawState(ds: TextPaint) {
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.agree)
            }
        }, start, start + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

}
