/*
 * Shows a web page under a title bar: start puts the URL and title into the intent as extras,
 * initView sets the title text, and initData loads the URL into the layout's WebView.
 */
package com.lj.screensave.activity

import android.app.Activity
import android.content.Intent
import com.lj.base.BaseActivity
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.databinding.ActivityWebViewBinding

/**
 * 网页：标题栏显示标题，WebView 加载链接
 */
class WebViewActivity : BaseActivity<MainVm, ActivityWebViewBinding>() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun start(activity: Activity, url: String, title: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun initView() {
        // A missing extra falls back to an empty string rather than null, here and for the URL
        // below.
        setTitleText(intent.getStringExtra(EXTRA_TITLE) ?: "")
    }

    override fun initData() {
        binding.webview.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
