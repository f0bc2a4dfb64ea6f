/*
 * Lists services found by network service discovery by name, spinning a loading icon on the row
 * whose service name equals loadingName.
 */
package com.lj.screensave.adapter

import android.view.View
import android.view.animation.AnimationUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lj.screensave.R
import com.lj.screensave.databinding.ItemSearchDeviceResultBinding
import android.net.nsd.NsdServiceInfo

class SearchDeviceAdapter() : BaseQuickAdapter<NsdServiceInfo, BaseDataBindingHolder<ItemSearchDeviceResultBinding>>(R.layout.item_search_device_result) {

    /**
     * Only rows rebound after this changes pick up the new value, so the caller refreshes them.
     */
    var loadingName = ""

    override fun convert(holder: BaseDataBindingHolder<ItemSearchDeviceResultBinding>, item: NsdServiceInfo) {
        holder.dataBinding?.apply {
            tvDeviceName.text = item.serviceName
            if (loadingName == item.serviceName) {
                ivLoading.visibility = View.VISIBLE
                // Starting only when no animation is attached keeps a rebind from restarting the
                // spin.
                if (ivLoading.animation == null) {
                    ivLoading.startAnimation(AnimationUtils.loadAnimation(ivLoading.context, R.anim.rotate_loading))
                }
            } else {
                // A recycled holder may still carry a running rotation, so it is cleared as well
                // as hidden.
                ivLoading.visibility = View.GONE
                ivLoading.clearAnimation()
            }
        }
    }
}
