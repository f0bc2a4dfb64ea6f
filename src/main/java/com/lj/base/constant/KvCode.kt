/*
 * Holds MMKV key strings; ApiService reads TV_SERVER_INFO to build a URL.
 */
package com.lj.base.constant

object KvCode {
    val TV_SERVER_INFO = "TV_SERVER_INFO"
    val TV_CONFIG_INFO = "TV_CONFIG_INFO"
    val AGREE_SHARE = "AGREE_SHARE"
    val AGREEMENT = "AGREEMENT"
    val PRIVACY = "PRIVACY"
}
