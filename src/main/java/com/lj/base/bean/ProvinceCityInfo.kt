/*
 * Immutable holder of one city's English name, nested in ProvinceInfo.children.
 */
package com.lj.base.bean

data class ProvinceCityInfo(
    val city_name_en: String
)
