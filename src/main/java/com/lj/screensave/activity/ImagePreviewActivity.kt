/*
 * Shows a list of image URLs as a horizontally paging, full-screen gallery that opens at a
 * requested index. initView reads the URL list and the start index from the intent. It attaches a
 * horizontal LinearLayoutManager and a PagerSnapHelper so each swipe settles on one page, and
 * binds PreviewAdapter, which loads each URL with Glide into a plain ImageView. A page counter is
 * set once for the start index and refreshed whenever scrolling comes to rest. The back button or
 * a tap on any image closes the screen.
 */
package com.lj.screensave.activity

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lj.base.BaseActivity
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.databinding.ActivityImagePreviewBinding

class ImagePreviewActivity : BaseActivity<MainVm, ActivityImagePreviewBinding>() {
    companion object {
        /**
         * Callers pass the URLs as a String ArrayList under this key and the starting index as an
         * Int under EXTRA_POSITION.
         */
        const val EXTRA_IMAGE_URLS = "image_urls"
        const val EXTRA_POSITION = "position"
    }

    override fun getLayoutId(): Int = R.layout.activity_image_preview

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }

        val imageUrls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS).orEmpty()
        // An empty list closes the screen at once; this return also keeps coerceIn below from
        // getting an empty range, which would throw.
        if (imageUrls.isEmpty()) {
            finish()
            return
        }

        // Out-of-range indexes are clamped: 7 with three URLs becomes 2, and -1 becomes 0.
        val startPosition = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, imageUrls.lastIndex)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        binding.rvPreview.layoutManager = layoutManager
        binding.rvPreview.adapter = PreviewAdapter(imageUrls)
        PagerSnapHelper().attachToRecyclerView(binding.rvPreview)

        fun updateIndicator(position: Int) {
            binding.tvIndicator.text = getString(R.string.image_preview_indicator, position + 1, imageUrls.size)
        }

        updateIndicator(startPosition)

        binding.rvPreview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the fully visible page is used; if no page is fully
                    // visible (-1), the first partly visible one is taken, floored at 0.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it >= 0 }
                        ?: layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
                    updateIndicator(position)
                }
            }
        })

        binding.rvPreview.scrollToPosition(startPosition)
    }

    override fun initData() {}

    private class PreviewAdapter(
        private val imageUrls: List<String>
    ) : RecyclerView.Adapter<PreviewAdapter.ViewHolder>() {

        class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                setBackgroundResource(R.color.black)
                setOnClickListener {
                    (parent.context as? ImagePreviewActivity)?.finish()
                }
            }
            return ViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(holder.imageView)
                .load(imageUrls[position])
                .into(holder.imageView)
        }

        override fun getItemCount(): Int = imageUrls.size
    }
}
