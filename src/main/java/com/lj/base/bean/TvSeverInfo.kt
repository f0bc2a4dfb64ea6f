package com.lj.base.bean

/**
 * 信息
 */
data class TvSeverInfo(
    val name: String,
    val hostAddress: String,
    val port: Int
)
