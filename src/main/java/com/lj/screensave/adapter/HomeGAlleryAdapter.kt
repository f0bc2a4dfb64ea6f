/*
 * Declares a gallery adapter with one row per string, each inflated from item_home_gallery;
 * convert sets nothing from the string, so rows show that layout as designed.
 */
package com.lj.screensave.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lj.screensave.R
import com.lj.screensave.databinding.ItemHomeGalleryBinding

class HomeGAlleryAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemHomeGalleryBinding>>(R.layout.item_home_gallery) {
    override fun convert(holder: BaseDataBindingHolder<ItemHomeGalleryBinding>, item: String) {
        holder.dataBinding?.apply {

        }
    }
}
