package com.lj.base.bean

import java.io.Serializable

/**
 * Implements Serializable and has no defaults, so every field, including width and height, must be
 * given when it is built.
 */
data class WeatherStyleInfo(
    /**	int
    天气样式id	必传*/
    var id: Int,
    /**style_code string
    天气样式码	*/
    var style_code: String,
    /**title string
    天气样式标题	*/
    var title: String,

    /**
     * description string
    天气样式描述*/
    var description: String,

    /***image_url string
    天气样式子图*/
    var image_url: String,

    /**
     *thumbnail_url string
    天气样式预览图，即组合图*/
    var thumbnail_url: String,
    /**
     * width int 宽
     */
    var width: Int,
    /**
     * height   int 高
     */
    var height: Int
) : Serializable
