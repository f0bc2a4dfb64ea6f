/*
 * Loads a URL into an ImageView with Glide, center-cropping it and optionally rounding corners
 * given in dp.
 */
package com.lj.base.utils

import android.widget.ImageView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageUtils {
    fun loadImage(imageView: ImageView, url:String, corner: Int? = 0){
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val load = Glide.with(Utils.getApp()).load(url)
        when (corner) {
            // A corner of null or 0 skips rounding; a corner of 8 becomes SizeUtils.dp2px(8f)
            // pixels of radius.
            null ,0-> {
                load.centerCrop().into(imageView)
            }
            else -> {
                load.transform(CenterCrop(),
                        RoundedCorners(SizeUtils.dp2px(corner.toFloat())))
                        .into(imageView)
            }
        }
    }
}
