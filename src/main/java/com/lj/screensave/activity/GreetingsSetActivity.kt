/*
 * Edits greeting text and its alignment, reading the starting values from EXTRA_CONTENT and
 * EXTRA_ALIGNMENT and returning them under the same keys. Alignment choices travel through the
 * intent as int codes, and an unknown code falls back to LEFT. selectAlignment keeps the chosen
 * value and the three icons' selected states in step. Confirming with blank text shows a toast and
 * returns nothing.
 */
package com.lj.screensave.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lj.base.BaseActivity
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.databinding.ActivityGreetingsSetBinding

class GreetingsSetActivity : BaseActivity<MainVm, ActivityGreetingsSetBinding>() {

    companion object {
        /**
         * These keys are used both for the incoming extras and for the result intent.
         */
        const val EXTRA_CONTENT = "content"
        const val EXTRA_ALIGNMENT = "alignment"
    }

    /**
     * The int code, not the enum, is what crosses the intent: LEFT 0, RIGHT 1, CENTER 2.
     */
    private enum class Alignment(val value: Int) {
        LEFT(0), RIGHT(1), CENTER(2)
    }

    private var selectedAlignment = Alignment.LEFT

    override fun getLayoutId(): Int {
        return R.layout.activity_greetings_set
    }

    override fun initView() {
        setTitleText(getString(R.string.edit_greetings))
        // Runs before the text is set up. It reads the alignment extra and selects the starting
        // icon.
        initCheckBox()
        // Appended so the field's existing filters stay in place.
        binding.etContent.filters = binding.etContent.filters + EmojiInputFilter()
        val content = intent.getStringExtra(EXTRA_CONTENT) ?: ""
        binding.etContent.setText(content)
        tvMenu.visibility = View.VISIBLE
        tvMenu.text = getString(R.string.confirm)
        // The confirm button's selected state mirrors whether the text is non-blank, at start and
        // on each edit.
        tvMenu.isSelected = !binding.etContent.text.isNullOrBlank()
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                tvMenu.isSelected = !s.isNullOrBlank()
            }

        })
        tvMenu.setOnClickListener {
            // Unlike the blank check, the returned text is not trimmed, so "  Hi " comes back with
            // its spaces.
            val text = binding.etContent.text?.toString() ?: ""
            if (text.isBlank()) {
                ToastUtils.showShort(R.string.enter_greetings)
                return@setOnClickListener
            }
            val result = Intent()
            result.putExtra(EXTRA_CONTENT, text)
            result.putExtra(EXTRA_ALIGNMENT, selectedAlignment.value)

            setResult(RESULT_OK, result)
            finish()
        }
    }

    private fun initCheckBox() {
        binding.llLeft.setOnClickListener { selectAlignment(Alignment.LEFT) }
        binding.llRight.setOnClickListener { selectAlignment(Alignment.RIGHT) }
        binding.llCenter.setOnClickListener { selectAlignment(Alignment.CENTER) }
        val alignValue = intent.getIntExtra(EXTRA_ALIGNMENT, Alignment.LEFT.value)
        // A missing extra gives 0 and so LEFT; a code such as 5 matches no entry and also falls
        // back to LEFT.
        val align = Alignment.values().firstOrNull { it.value == alignValue } ?: Alignment.LEFT
        selectAlignment(align)
    }

    private fun selectAlignment(alignment: Alignment) {
        selectedAlignment = alignment
        // Exactly one of the three icons ends up selected.
        binding.ivLeft.isSelected = alignment == Alignment.LEFT
        binding.ivRight.isSelected = alignment == Alignment.RIGHT
        binding.ivCenter.isSelected = alignment == Alignment.CENTER
    }

    override fun initData() {
    }

    // Removes emoji from typed or pasted text; returning null keeps the input unchanged.
    private class EmojiInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Scans code point by code point, so characters stored as two chars are kept or
            // removed whole.
            val sb = StringBuilder(end - start)
            var hasEmoji = false
            var index = start
            while (index < end) {
                val codePoint = Character.codePointAt(source, index)
                val charCount = Character.charCount(codePoint)
                if (isEmoji(codePoint)) {
                    hasEmoji = true
                } else {
                    sb.appendCodePoint(codePoint)
                }
                index += charCount
            }
            // Null leaves input with no matches unchanged; otherwise the kept code points replace
            // the inserted range.
            return if (hasEmoji) sb else null
        }

        private fun isEmoji(codePoint: Int): Boolean {
            return codePoint in 0x1F000..0x1FAFF ||
                    codePoint in 0x1FC00..0x1FFFF ||
                    codePoint in 0x2300..0x23FF ||
                    codePoint in 0x2600..0x27BF ||
                    codePoint in 0x2B00..0x2BFF ||
                    codePoint in setOf(0x00A9, 0x00AE, 0x203C, 0x2049, 0x2122, 0x2139, 0x3030, 0x303D, 0x3297, 0x3299)
        }
    }

}
