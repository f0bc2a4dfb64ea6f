/*
 * A LiveEvent payload whose fields all have defaults; not a data class, so equality is by
 * reference.
 */
package com.lj.base.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

class EventInfo<T>(var code: String = "", var number: Int? = 0, var content: String? = "",
                   var check: Boolean? = true, var info: T? = null) : LiveEvent
