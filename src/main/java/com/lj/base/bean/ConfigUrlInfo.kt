/*
 * Groups five mutable URL strings in a data class compared by value.
 */
package com.lj.base.bean

data class ConfigUrlInfo(
    var official_website_url: String,
    var privacy_policy_url: String,
    var renew_url: String,
    var user_agreement_url: String,
    var client_website_url: String
)
