package com.lj.screensave

import com.lj.base.BaseApplication

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        init()
    }
}
