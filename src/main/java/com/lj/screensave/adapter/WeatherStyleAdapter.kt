/*
 * Shows weather style thumbnails in the item_time_style layout, marking the one whose id equals
 * choseeId.
 */
package com.lj.screensave.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lj.base.bean.WeatherStyleInfo
import com.lj.base.utils.ImageUtils
import com.lj.screensave.R
import com.lj.screensave.databinding.ItemTimeStyleBinding

class WeatherStyleAdapter : BaseQuickAdapter<WeatherStyleInfo, BaseDataBindingHolder<ItemTimeStyleBinding>>(R.layout.item_time_style) {

    var choseeId: Int = -1

    override fun convert(holder: BaseDataBindingHolder<ItemTimeStyleBinding>, item: WeatherStyleInfo) {
        holder.dataBinding?.apply {
            if (choseeId == item.id) {
                rlChoose.visibility = View.VISIBLE
            } else {
                rlChoose.visibility = View.GONE
            }
            // The tag remembers the thumbnail url last requested for this view, so rebinding with
            // the same url, as after a choice change, does not load it again.
            if (image.tag != item.thumbnail_url) {
                image.tag = item.thumbnail_url
                ImageUtils.loadImage(image, item.thumbnail_url, 0)
            }
        }
    }
}
