/*
 * Mutable time-style record implementing Serializable, so it can pass through Java object
 * serialization; every field is non-null.
 */
package com.lj.base.bean

import java.io.Serializable

data class TimeStyleInfo(
    var id: Int,
    var example_url: String,
    var black_show_date: String,
    var black_not_show_date: String,
    var white_show_date: String,
    var white_not_show_date: String,
    var width: Int,
    var height: Int
) : Serializable
