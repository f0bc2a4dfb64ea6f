/*
 * Shows clock style previews, marking the one whose id equals choseeId; the default -1 marks none
 * unless an item has that id.
 */
package com.lj.screensave.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lj.base.bean.TimeStyleInfo
import com.lj.base.utils.ImageUtils
import com.lj.screensave.R
import com.lj.screensave.databinding.ItemTimeStyleBinding

class TimeStyleAdapter : BaseQuickAdapter<TimeStyleInfo, BaseDataBindingHolder<ItemTimeStyleBinding>>(R.layout.item_time_style) {

    var choseeId: Int = -1

    override fun convert(holder: BaseDataBindingHolder<ItemTimeStyleBinding>, item: TimeStyleInfo) {
        holder.dataBinding?.apply {
            if (choseeId == item.id) {
                rlChoose.visibility = View.VISIBLE
            } else {
                rlChoose.visibility = View.GONE
            }
            // image.tag holds the url last requested for this view, so rebinding for a selection
            // change skips reloading the same preview, while a recycled view given another url
            // loads anew.
            if (image.tag != item.example_url) {
                image.tag = item.example_url
                ImageUtils.loadImage(image, item.example_url, 0)
            }
        }
    }
}
