/*
 * Mutable time-component settings that satisfy ComponentConfigInfo through position, width and
 * height.
 */
package com.lj.base.bean

/**
 * Only style_url is nullable and has a default, an empty string.
 */
data class TimeConfigInfo(
    var style_id: Int,
    var style_url: String? = "",
    var font_color: Int,
    var show_date: Int,
    override var position: Int,
    override var width: Int,
    override var height: Int
) : ComponentConfigInfo
