/*
 * Collects endpoint path strings, which are relative to BASE_URL, and builds a second base URL
 * from stored server info. getTvSeverUrl reads JSON saved under KvCode.TV_SERVER_INFO through
 * MMKVUtils, so MMKVUtils.initMMKV must run before it.
 */
package com.lj.base.net

import com.blankj.utilcode.util.GsonUtils
import com.lj.base.bean.TvSeverInfo
import com.lj.base.constant.KvCode
import com.lj.base.utils.MMKVUtils

object ApiService {
    const val BASE_URL = "https://api.vendor.example/"
    const val CREATE_ALBUM = "create-album"
    const val DELETE_ALBUM = "delete-album"
    const val UPDATE_ALBUM_NAME = "update-album-name"
    const val UPLOAD_ALBUM_IMAGES = "upload-album-images"
    const val ALBUM_LIST = "album-list"
    const val GET_ALBUM_IMAGE_LIST = "get-album-image-list"
    const val SET_ALBUM_USE = "set-album-use"
    const val DELETE_ALBUM_IMAGES = "delete-album-images"
    const val SYNC_DATA_TO_TV = "preview-tv-config"
    const val GET_TV_CONFIG = "get-tv-config"
    const val PREVIEW_IN_TV = "preview"
    const val GET_NEW_VERSION = "api/version/latest"
    const val GET_TIME_STYLE_LIST = "api/time_styles/list"
    const val GET_COUNTRY_INFO_BY_IP = "api/ip/location"
    const val GET_CITY_INFO_BY_COUNTRY = "api/locations/list"
    const val GET_WEATHER_STYLE_LIST = "api/weather_styles/list"
    const val GET_URLS = "api/app/urls"

    fun getTvSeverUrl():String{
        val serverJson = MMKVUtils.getString(KvCode.TV_SERVER_INFO, "")
        // An empty stored value means no server info was saved, so callers get "" back and must
        // handle it.
        return if (serverJson.isNotEmpty()){
            val serverInfo = GsonUtils.fromJson(serverJson, TvSeverInfo::class.java)
            "http://${serverInfo.hostAddress}:${serverInfo.port}/"
        }else{
            ""
        }
    }
}
