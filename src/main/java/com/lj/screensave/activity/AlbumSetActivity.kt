/*
 * Lets the user rename or delete one album, whose name comes in the "album_name" extra. A blank
 * name or "Default" closes the screen at once. Both rename and delete call AlbumApi.change with an
 * action string, switch to the main thread, and either set a result and finish or clear busy and
 * toast the error. The shared busy flag stops a second request from starting while one is pending.
 * Every subscription goes into one CompositeDisposable, which onDestroy disposes.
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
import com.lj.base.constant.CallBack
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.album.AlbumApi
import com.lj.screensave.databinding.ActivityAlbumSetBinding
import com.lj.screensave.dialog.DeleteDialog
import com.lxj.xpopup.XPopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AlbumSetActivity : BaseActivity<MainVm, ActivityAlbumSetBinding>() {

    /**
     * Disposing this in onDestroy stops rename and delete callbacks from running setResult or
     * finish after the activity is gone.
     */
    private val requests = CompositeDisposable()
    private var name = ""
    /**
     * Set before each request and cleared only on failure; on success the activity finishes with
     * it still true, so repeat taps on confirm or delete send nothing.
     */
    var busy = false
    /**
     * When the "isChoose" extra is true, delete only shows a toast and never opens the dialog.
     */
    private var isChoose = false
    override fun getLayoutId(): Int {
        return R.layout.activity_album_set
    }

    override fun initView() {
        name = intent.getStringExtra("album_name") ?: ""
        isChoose = intent.getBooleanExtra("isChoose", false)
        // Finishes before any view setup, and no result is set.
        if (name.isBlank() || name == "Default") {
            finish()
            return
        }
        // The emoji filter is appended so any filters the field already has keep working.
        binding.etName.filters = binding.etName.filters + EmojiInputFilter()
        binding.etName.setText(name)
        setTitleText(getString(R.string.set_up))
        tvMenu.visibility = View.VISIBLE
        tvMenu.text = getString(R.string.confirm)
        // The confirm button's selected state follows whether the text is non-blank, both at start
        // and after each edit through the watcher below.
        tvMenu.isSelected = !binding.etName.text.isNullOrBlank()
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                tvMenu.isSelected = !s.isNullOrBlank()
            }

        })
        tvMenu.setOnClickListener {
            // Trimmed before comparing, so "  Trip " against an album named "Trip" counts as
            // unchanged and just closes the screen with no request and no result.
            val newName = binding.etName.text.toString().trim()
            if (newName.isBlank() || busy) return@setOnClickListener
            if (newName == name) {
                finish()
                return@setOnClickListener
            }
            busy = true
            // Sends both the old and the new name; on success the caller receives the trimmed new
            // name under "album_name".
            requests.add(AlbumApi.change("update-album-name", name, newName).observeOn(AndroidSchedulers.mainThread()).subscribe({
                setResult(
                    RESULT_OK,
                    Intent().putExtra("album_name", newName)
                )
                finish()
            }, {
                // Clearing busy on error lets the user retry.
                busy = false
                ToastUtils.showShort(it.message)
            }))
        }
        binding.tvDelete.setOnClickListener {
            if (isChoose) ToastUtils.showShort(R.string.album_in_use) else showDeleteDialog()
        }
    }

    private fun showDeleteDialog() {
        XPopup.Builder(context).asCustom(
            DeleteDialog(
                this,
                getString(R.string.delete_playlist_title),
                getString(R.string.delete_playlist_message),
                object : CallBack.ConfirmCallback {
                    override fun onConfirm(result: String) {
                        // Uses the same busy guard as rename, so a confirm that arrives while a
                        // rename is pending is ignored.
                        if (busy) return
                        busy = true
                        requests.add(
                            AlbumApi.change(
                                "delete-album",
                                name
                            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                                // Deletion reports "album_deleted" as true instead of returning a
                                // name.
                                setResult(
                                    RESULT_OK,
                                    Intent().putExtra("album_deleted", true)
                                )
                                finish()
                            }, {
                                busy = false
                                ToastUtils.showShort(it.message)
                            })
                        )
                    }

                    override fun onCancel() {}
                })
        ).show()
    }

    override fun initData() {
    }

    override fun onDestroy() {
        requests.dispose()
        super.onDestroy()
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
            // Walks by code point, so a character above 0xFFFF, stored as two chars, gets
            // charCount 2 and is kept or dropped whole.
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
            // When anything was dropped, the builder replaces the inserted range, and it is empty
            // if every code point matched; input with no match returns null.
            return if (hasEmoji) sb else null
        }

        private fun isEmoji(codePoint: Int): Boolean {
            // A code point counts as a match if it falls in one of these ranges or equals one of
            // the listed single values; everything else passes through.
            return codePoint in 0x1F000..0x1FAFF ||
                    codePoint in 0x1FC00..0x1FFFF ||
                    codePoint in 0x2300..0x23FF ||
                    codePoint in 0x2600..0x27BF ||
                    codePoint in 0x2B00..0x2BFF ||
                    codePoint in setOf(0x00A9, 0x00AE, 0x203C, 0x2049, 0x2122, 0x2139, 0x3030, 0x303D, 0x3297, 0x3299)
        }
    }

}
