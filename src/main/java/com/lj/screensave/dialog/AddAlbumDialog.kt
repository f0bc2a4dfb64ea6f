/*
 * Shows a centered popup that asks for an album name and passes it to the confirm callback.
 * onCreate binds the inflated layout, adds a filter that strips emoji from the input, and wires
 * the two buttons. Confirming with blank text leaves the popup open with an error and does not
 * call back. Cancel calls onCancel and closes the popup.
 */
package com.lj.screensave.dialog

import android.app.Activity
import android.text.InputFilter
import android.text.Spanned
import androidx.databinding.DataBindingUtil
import com.lj.base.constant.CallBack
import com.lj.screensave.R
import com.lj.screensave.databinding.DialogAddAlbumBinding
import com.lxj.xpopup.core.CenterPopupView

class AddAlbumDialog(activity: Activity, var callback: CallBack.ConfirmCallback) :
    CenterPopupView(activity) {

    private lateinit var binding: DialogAddAlbumBinding

    override fun getImplLayoutId() = R.layout.dialog_add_album

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!
        // Appending with += keeps any filters already set on the field instead of replacing them.
        binding.etContent.filters += EmojiInputFilter()
        binding.tvConfirm.setOnClickListener {
            val albumName = binding.etContent.text.toString().trim()
            // The text is trimmed first, so input made only of spaces counts as blank; the popup
            // then stays open and neither callback runs.
            if (albumName.isBlank()) {
                binding.etContent.error = context.getString(R.string.please_enter_album_name)
                return@setOnClickListener
            }
            // The callback gets the trimmed name before dismiss starts.
            callback.onConfirm(albumName)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            callback.onCancel()
            dismiss()
        }
    }

    // Removes emoji code points from typed or pasted text.
    private class EmojiInputFilter : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Walks the inserted range from start up to end one code point at a time, so a
            // character stored as a surrogate pair is tested and kept or dropped whole; index
            // moves forward by charCount, which is 1 or 2.
            val newText = StringBuilder(end - start)
            var hasEmoji = false
            var index = start
            while (index < end) {
                val codePoint = Character.codePointAt(source, index)
                val charCount = Character.charCount(codePoint)
                if (isEmoji(codePoint)) {
                    hasEmoji = true
                } else {
                    newText.appendCodePoint(codePoint)
                }
                index += charCount
            }
            // Returning null tells the framework to insert the source as typed; the rebuilt text
            // is returned only when something was removed, so pasting 'a', an emoji, then 'b'
            // inserts 'ab'.
            return if (hasEmoji) newText else null
        }

        /**
         * A code point counts as emoji if it falls in one of these ranges or is in the listed set;
         * every other code point is kept.
         */
        private fun isEmoji(codePoint: Int): Boolean {
            return (codePoint in 0x1F000..0x1FAFF) ||
                    (codePoint in 0x1FC00..0x1FFFF) ||
                    (codePoint in 0x2300..0x23FF) ||
                    (codePoint in 0x2600..0x27BF) ||
                    (codePoint in 0x2B00..0x2BFF) ||
                    (codePoint in setOf(0x00A9, 0x00AE, 0x203C, 0x2049, 0x2122, 0x2139, 0x3030, 0x303D, 0x3297, 0x3299))
        }

    }

}
