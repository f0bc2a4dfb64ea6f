/*
 * Holds the Android privacy-policy URL and user-agreement URL together as one immutable value.
 */
package com.lj.base.bean

data class UrlInfo(
    val android_privacy_url: String,
    val android_user_agreement_url: String
)
