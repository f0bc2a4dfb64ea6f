/*
 * An image URL with a nullable selection flag that defaults to false.
 */
package com.lj.base.bean

data class ImageInfo(var url: String, var isChoose: Boolean?=false)
