/*
 * Wraps a read-only list of any element type in a data class.
 */
package com.lj.base.bean

data class ListCoverInfo<T>(
    val list:List<T>
)
