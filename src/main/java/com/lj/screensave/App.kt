package com.lj.screensave

import com.blankj.utilcode.util.Utils
import com.lj.base.BaseApplication

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // utilcodex starts itself from its manifest provider on a phone; the host here starts no providers.
        Utils.init(this)
        init()
    }
}
