/*
 * Holds an event code string whose value matches its constant name.
 */
package com.lj.base.constant

object EventCode {
    val EVENT_SET_NEW_ALBUM = "EVENT_SET_NEW_ALBUM"
}
