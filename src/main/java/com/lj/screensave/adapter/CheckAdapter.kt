/*
 * Lists options, each row showing its title and a checked or unchecked icon chosen by the item's
 * check flag.
 */
package com.lj.screensave.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lj.base.bean.CheckInfo
import com.lj.screensave.R
import com.lj.screensave.databinding.ItemCheckBinding

/**
 * toMutableList copies the given list, so the adapter changes its own list and not the caller's.
 */
class CheckAdapter(list: List<CheckInfo>) : BaseQuickAdapter<CheckInfo, BaseDataBindingHolder<ItemCheckBinding>>(R.layout.item_check, list.toMutableList()) {
    override fun convert(holder: BaseDataBindingHolder<ItemCheckBinding>, item: CheckInfo) {
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            if (item.check) {
                ivCheck.setImageResource(R.mipmap.ic_check)
            } else {
                ivCheck.setImageResource(R.mipmap.ic_uncheck)
            }
        }
    }
}
