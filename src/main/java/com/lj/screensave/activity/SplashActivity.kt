/*
 * Shows the splash layout for one second, then opens ConnectActivity and finishes itself so the
 * splash screen is not left on the back stack.
 */
package com.lj.screensave.activity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.lj.base.BaseActivity
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity<MainVm, ActivitySplashBinding>(){
    override fun getLayoutId(): Int =R.layout.activity_splash


    override fun initView() {

        ThreadUtils.runOnUiThreadDelayed({
            ActivityUtils.startActivity(ConnectActivity::class.java)
            finish()
        },1000)
    }

    override fun initData() {

    }
}
