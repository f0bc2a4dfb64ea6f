/*
 * Fetches the available clock styles from the server and shows them in a two-column grid, where
 * the user marks one and returns it to the caller. The id extra gives the style currently applied.
 * imageAdapter.choseeId holds the marked id, which both the grid clicks and the menu button use.
 * The list request fills timeStyleList and switches the state view from loading to content or
 * error. The menu button then looks up the marked id in that list and returns the matching
 * TimeStyleInfo under the "info" extra.
 */
package com.lj.screensave.activity

import android.content.Intent
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lj.base.BaseActivity
import com.lj.base.bean.ListCoverInfo
import com.lj.base.bean.TimeStyleInfo
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.adapter.TimeStyleAdapter
import com.lj.screensave.databinding.ActivityTimeStyleBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlin.math.roundToInt
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse

class TimeStyleActivity : BaseActivity<MainVm, ActivityTimeStyleBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_time_style
   var id=-1;// 当前应用的项目id,用于选择状态
    override fun initView() {
        id = intent.getIntExtra("id",-1)
        // An applied style, shown by a positive id, lets the menu button start in its selected
        // look.
        if (id > 0){
            tvMenu.isSelected =true
        }
        setTitleText(getString(R.string.time_style))
        initGallery()
        tvMenu.visibility = View.VISIBLE
        tvMenu.setOnClickListener{
            // An id of 0 or below means nothing is marked; if the marked id is not in the loaded
            // list, the loop finds nothing and the screen stays open.
            if (imageAdapter.choseeId > 0) {
                for (info in timeStyleList) {
                    if (info.id == imageAdapter.choseeId) {
                        val intent = Intent()
                        intent.putExtra("info", info)
                        setResult(RESULT_OK, intent)
                        finish()
                        break;
                    }
                }

            } else {
                ToastUtils.showShort(R.string.no_time_style)
            }
        }
    }



    private  fun initGallery() {
        // Converts 5dp to pixels; at a density of 2 this gives 10.
        val spacing = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)).roundToInt()
        val spanCount = 2
        binding.rvGallery.layoutManager = GridLayoutManager(this, spanCount)
        binding.rvGallery.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.setEmpty()
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                val column = position % spanCount
                // The offsets make neighbouring columns add up to one full gap. With 10px and two
                // columns, column 0 gets left 0 and right 5, and column 1 gets left 5 and right 0,
                // so the middle gap is 10px and the outer edges get none.
                val leftSpacing = column * spacing / spanCount
                val rightSpacing = spacing - (column + 1) * spacing / spanCount
                if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    outRect.left = rightSpacing
                    outRect.right = leftSpacing
                } else {
                    outRect.left = leftSpacing
                    outRect.right = rightSpacing
                }
                // Only items below the first row get top spacing, so the grid starts flush with
                // the top.
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        })
        imageAdapter.setList(timeStyleList)
        imageAdapter.choseeId = id
        binding.rvGallery.adapter = imageAdapter
        imageAdapter.setOnItemClickListener { _, _, position ->
            imageAdapter.choseeId = timeStyleList[position].id
            imageAdapter.notifyDataSetChanged()
            tvMenu.isSelected = true
        }
        binding.stateView.showLoading()
    }

    override fun initData() {
        getTimeStyleList()
    }

    /**
     * These are property initializers, so they exist before initView uses them, even though they
     * are declared further down.
     */
    var timeStyleList: MutableList<TimeStyleInfo> = mutableListOf()
    var imageAdapter = TimeStyleAdapter()
    private val requests = CompositeDisposable()

    private fun getTimeStyleList() {
        requests += RxHttp.postForm("api/time_styles/list")
            .add("page_size","100")
            .toObservableResponse<ListCoverInfo<TimeStyleInfo>>()
            .observeOn(AndroidSchedulers.mainThread()) //指定回调线程
            .subscribe({
                // The list is replaced rather than appended to, and is handed to the adapter again
                // so the grid shows the new items.
                timeStyleList.clear()
                timeStyleList.addAll(it.list)
                imageAdapter.setList(timeStyleList)
                binding.stateView.showContent()
            }, {
                binding.stateView.showError()
                ToastUtils.showShort(it.message)
            })

    }

    override fun onDestroy() {
        // A list request still in flight is disposed so its callback never touches this screen.
        requests.dispose()
        super.onDestroy()
    }
}
