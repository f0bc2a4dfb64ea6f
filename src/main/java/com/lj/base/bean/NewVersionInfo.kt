/*
 * Immutable holder for new-version details; all five fields are non-null.
 */
package com.lj.base.bean

data class NewVersionInfo(
    val version: String,
    val version_code: Int,
    val download_url: String,
    val force_update: Int,
    val update_log: String
)
