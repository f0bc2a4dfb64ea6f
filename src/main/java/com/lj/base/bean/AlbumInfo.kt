/*
 * Groups named images with a mutable selection flag that starts false.
 */
package com.lj.base.bean

data class AlbumInfo(var name: String, var list: List<ImageInfo>, var isChoose:Boolean = false)
