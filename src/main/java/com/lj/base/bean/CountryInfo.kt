/*
 * Wraps one read-only country string in a data class compared by value.
 */
package com.lj.base.bean

data class CountryInfo(
    val country: String
)
