/*
 * Holds an id, title and check state; all three are mutable.
 */
package com.lj.base.bean

data class CheckInfo(var id: Int, var title: String, var check: Boolean)
