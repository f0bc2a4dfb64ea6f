/*
 * Supplies an OkHttp interceptor that copies each request and adds a lang header read from the
 * MMKV key app_language.
 */
package com.lj.base.net

import com.lj.base.utils.MMKVUtils

import okhttp3.Interceptor
import okhttp3.Request

class InterceptorFactory {

    val languageHeader: Interceptor
        get() {
            return Interceptor { chain ->
                // 重新构建请求，加入语言请求头
                val builder: Request.Builder = chain.request().newBuilder()
                // The value is read per request, so LanguageUtils.switchLanguage affects later
                // requests.
                builder.addHeader("lang", MMKVUtils.getString("app_language"))
                chain.proceed(builder.build())
            }
        }


}
