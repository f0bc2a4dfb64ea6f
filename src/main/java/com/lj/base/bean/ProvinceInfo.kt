/*
 * Pairs a region's English name with its list of ProvinceCityInfo entries.
 */
package com.lj.base.bean

data class ProvinceInfo(val region_name_en: String, val children: List<ProvinceCityInfo>)
