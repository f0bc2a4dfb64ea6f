/*
 * Lets the user pick a clock font color and whether the date shows, then hands both back to the
 * caller as an activity result. The incoming extras set the starting choice. Each row click
 * updates one field and its pair of check icons, and the menu button returns both ints with
 * RESULT_OK.
 */
package com.lj.screensave.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lj.base.BaseActivity
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.databinding.ActivityTimeSetBinding

class TimeSetActivity : BaseActivity<MainVm, ActivityTimeSetBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_time_set

    companion object {
        const val EXTRA_FONT_COLOR = "font_color"
        const val EXTRA_SHOW_DATE = "show_date"
    }

    /**
     * A showDate of 0 means show the date and 1 hides it; a fontColor of 0 is black and 1 is
     * white, matching the rows that set them.
     */
    private var showDate = 0
    private var fontColor = 1

    override fun initView() {
        setTitleText(getString(R.string.time_config))
        selectFontColor(intent.getIntExtra(EXTRA_FONT_COLOR, 1))
        selectShowDate(intent.getIntExtra(EXTRA_SHOW_DATE, 0))
        tvMenu.visibility = View.VISIBLE
        tvMenu.isSelected = true
        tvMenu.setOnClickListener {
            val intent = Intent()
            intent.putExtra(EXTRA_FONT_COLOR, fontColor)
            intent.putExtra(EXTRA_SHOW_DATE, showDate)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.llBlack.setOnClickListener { selectFontColor(0) }
        binding.llWhite.setOnClickListener { selectFontColor(1) }
        binding.llShow.setOnClickListener { selectShowDate(0) }
        binding.llNotShow.setOnClickListener { selectShowDate(1) }
    }

    private fun selectFontColor(fontColor: Int) {
        // Any value other than 0 becomes 1, so an unexpected extra such as 5 selects white.
        this.fontColor = if (fontColor == 0) 0 else 1
        binding.ivBlack.isSelected = this.fontColor == 0
        binding.ivWhite.isSelected = this.fontColor == 1
    }

    private fun selectShowDate(showDate: Int) {
        this.showDate = if (showDate == 1) 1 else 0
        binding.ivShowDate.isSelected = this.showDate == 0
        binding.ivNotShowDate.isSelected = this.showDate == 1
    }



    override fun initData() {
    }
}
