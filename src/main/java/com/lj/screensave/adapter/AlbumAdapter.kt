/*
 * Binds each album row: up to three preview images from the start of the album's photo list, a
 * current-album marker from isChoose, and the album name.
 */
package com.lj.screensave.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lj.base.bean.AlbumInfo
import com.lj.screensave.R
import com.lj.screensave.databinding.ItemAlbumBinding

class AlbumAdapter : BaseQuickAdapter<AlbumInfo, BaseDataBindingHolder<ItemAlbumBinding>>(R.layout.item_album) {
    override fun convert(holder: BaseDataBindingHolder<ItemAlbumBinding>, item: AlbumInfo) {
        val dataBinding = holder.dataBinding ?: return
        // Slots take photos 0 to 2 in order; for a two-photo album getOrNull returns null at index
        // 2, so iv3 is hidden.
        listOf(dataBinding.iv1, dataBinding.iv2, dataBinding.iv3).forEachIndexed { index, view ->
            val imageInfo = item.list.getOrNull(index)
            // Clearing first stops a pending load from the row's previous album landing in this
            // slot.
            Glide.with(context).clear(view)
            view.visibility = if (imageInfo == null) View.GONE else View.VISIBLE
            if (imageInfo != null) {
                Glide.with(context).load(imageInfo.url).centerCrop().into(view)
            }
        }
        dataBinding.tvCur.visibility = if (item.isChoose) View.VISIBLE else View.GONE
        dataBinding.tvCount.text = item.name
    }
}
