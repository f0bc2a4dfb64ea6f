/*
 * Application base whose init() sets up MMKV storage, language and RxHttp utilities in that order;
 * onCreate does not call init().
 */
package com.lj.base

import android.app.Application
import com.lj.base.utils.LanguageUtils
import com.lj.base.utils.MMKVUtils
import com.lj.base.utils.RxhttpUtils

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }

    fun init() {
        MMKVUtils.initMMKV(this)
        LanguageUtils.init(this)
        RxhttpUtils.init()
    }
}
