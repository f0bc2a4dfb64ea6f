/*
 * Mutable weather settings: style id, nullable style URL defaulting to empty, country, region and
 * city names, plus ComponentConfigInfo's position and size.
 */
package com.lj.base.bean

data class WeatherConfigInfo(
    var style_id: Int,
    var style_url: String? = "",
    var country_name: String,
    var region_name: String,
    var city_name: String,
    override var position: Int,
    override var width: Int,
    override var height: Int
) : ComponentConfigInfo
