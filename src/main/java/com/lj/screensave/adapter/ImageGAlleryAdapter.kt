/*
 * Shows photos in a grid with an add tile and, while isEdit is set, a chosen or unchosen mark on
 * each photo taken from its isChoose flag.
 */
package com.lj.screensave.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lj.base.bean.ImageInfo
import com.lj.screensave.R
import com.lj.screensave.databinding.ItemImageGalleryBinding

class ImageGAlleryAdapter(list: MutableList<ImageInfo>) : BaseQuickAdapter<ImageInfo, BaseDataBindingHolder<ItemImageGalleryBinding>>(R.layout.item_image_gallery, list) {

    //点了编辑
    var isEdit: Boolean = false

    override fun convert(holder: BaseDataBindingHolder<ItemImageGalleryBinding>, item: ImageInfo) {
        holder.dataBinding?.apply {
            // An empty url marks the add tile, which shows the add icon, hides both marks and
            // loads nothing; a load still pending from the row's last photo is cleared.
            if (item.url.isEmpty()) {
                Glide.with(context).clear(image)
                image.setImageResource(R.mipmap.ic_item_add)
                rlChoose.visibility = View.GONE
                ivUnchoose.visibility = View.GONE
                return
            }
            Glide.with(context).load(item.url).centerCrop().into(image)
            // Both marks are reset before the edit check so a recycled row never keeps the marks
            // of the photo it showed before.
            rlChoose.visibility = View.GONE
            ivUnchoose.visibility = View.GONE
            // In edit mode exactly one mark is visible: isChoose true shows rlChoose, false shows
            // ivUnchoose.
            if (isEdit) {
                if (item.isChoose!!) {
                    rlChoose.visibility = View.VISIBLE
                    ivUnchoose.visibility = View.GONE
                } else {
                    rlChoose.visibility = View.GONE
                    ivUnchoose.visibility = View.VISIBLE
                }
            }
        }
    }
}
