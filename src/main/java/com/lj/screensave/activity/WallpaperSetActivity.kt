/*
 * Lets the user pick one of three carousel intervals and returns the choice to the caller as an
 * activity result. The incoming extra seeds carouselInterval, initList builds the three checkable
 * rows from it, and each row click moves the check and updates carouselInterval. The menu button
 * sends carouselInterval back under the same extra key and then finishes.
 */
package com.lj.screensave.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import com.lj.base.BaseActivity
import com.lj.base.bean.CheckInfo
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.adapter.CheckAdapter
import com.lj.screensave.databinding.ActivityWallpaperSetBinding

/**
 * 轮播播放间隔设置
 */
class WallpaperSetActivity : BaseActivity<MainVm, ActivityWallpaperSetBinding>() {

    companion object {
        const val EXTRA_CAROUSEL_INTERVAL = "carousel_interval"
    }

    /**
     * Holds the selected row id, 0 to 2, which the menu click returns.
     */
    private var carouselInterval: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_set
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {

        setTitleText(getString(R.string.set_up))
        val interval = intent.getIntExtra(EXTRA_CAROUSEL_INTERVAL, 0)
        // 0..<3 covers only 0, 1 and 2, so any other value falls back to the first row; an extra
        // of 5 or -1 gives 0.
        carouselInterval = if (interval in 0..<3) interval else 0
        initList()

        tvMenu.visibility = View.VISIBLE
        tvMenu.isSelected = true
        tvMenu.setOnClickListener {
            val intent = Intent()
            intent.putExtra(EXTRA_CAROUSEL_INTERVAL, carouselInterval)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initList() {
        val ls = mutableListOf<CheckInfo>()
        ls.add(
            CheckInfo(
                0, getString(R.string.slide_duration_30), carouselInterval == 0
            )
        )
        ls.add(
            CheckInfo(
                1, getString(R.string.slide_duration_20), carouselInterval == 1
            )
        )
        ls.add(
            CheckInfo(
                2, getString(R.string.slide_duration_10), carouselInterval == 2
            )
        )
        val adapter = CheckAdapter(ls)
        binding.rvDuration.adapter = adapter
        // Clearing every row before checking the clicked one keeps exactly one row checked. The
        // row's id, not its position, becomes carouselInterval, and here ids 0, 1 and 2 equal
        // their positions.
        adapter.setOnItemClickListener { _, _, position ->
            ls.forEach { it.check = false }
            ls[position].check = true
            carouselInterval = ls[position].id
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {

    }
}
