/*
 * Generic wrapper of code, message and payload; only the payload may be null.
 */
package com.lj.base.bean

data class ResponseInfo<out T>(
    val code: Int,
    val msg: String,
    val data: T?
)
