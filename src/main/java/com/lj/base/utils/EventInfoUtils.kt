/*
 * Posts EventInfo objects on the LiveEventBus channel keyed by the EventInfo class, so every
 * observer of that channel receives each post. The overloads differ only in which EventInfo field
 * carries the payload alongside code.
 */
package com.lj.base.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lj.base.bean.EventInfo

object EventInfoUtils {

    fun postInfo(code: String) {
        LiveEventBus.get(EventInfo::class.java).post(EventInfo<Any>(code))
    }

    fun postInfo(code: String, content: String) {
        LiveEventBus.get(EventInfo::class.java).post(EventInfo<Any>(code, content = content))
    }

    fun postInfo(code: String, count: Int) {
        LiveEventBus.get(EventInfo::class.java).post(EventInfo<Any>(code, number = count))
    }

    fun postInfo(code: String, check: Boolean) {
        LiveEventBus.get(EventInfo::class.java).post(EventInfo<Any>(code, check = check))
    }

    fun <T : Any?>  postInfo(code: String, info: T) {
        LiveEventBus.get(EventInfo::class.java).post(EventInfo(code, info = info))
    }
}
