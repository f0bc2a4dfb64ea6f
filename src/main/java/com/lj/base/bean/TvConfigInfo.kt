/*
 * Groups album info with three optional component configs; only album_Info is required.
 */
package com.lj.base.bean

data class TvConfigInfo(
    var carousel_interval: Int,     //相册轮播时间
    var album_Info: AlbumInfo,
    var time_config: TimeConfigInfo?,
    var weather_config: WeatherConfigInfo?,
    var greetings_config: GreetingsConfigInfo?
)
