/*
 * Shows weather styles from the server in a two-column grid and returns the one the user picks.
 * The incoming "id" extra seeds the adapter's choseeId, and row clicks replace it. The menu button
 * looks that id up in list and sends the matching WeatherStyleInfo back under "info". The list
 * request is held in requests so that onDestroy can dispose it.
 */
package com.lj.screensave.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lj.base.BaseActivity
import com.lj.base.bean.ListCoverInfo
import com.lj.base.bean.WeatherStyleInfo
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.adapter.WeatherStyleAdapter
import com.lj.screensave.databinding.ActivityTimeStyleBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlin.math.roundToInt
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.param.RxHttp

class WeatherStyleActivity : BaseActivity<MainVm, ActivityTimeStyleBinding>() {

    /**
     * Pre-selected style id from the caller. It is -1 when none was passed, and only ids above
     * zero count as a selection.
     */
    var id = -1
    var adapter = WeatherStyleAdapter()
    /**
     * Serves both the click lookup and the menu's result; the response handler refills it in place
     * and hands it to the adapter again.
     */
    var list: MutableList<WeatherStyleInfo> = mutableListOf()
    private val requests = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_time_style
    }

    override fun initView() {
        id = intent.getIntExtra("id", -1)
        tvMenu.isSelected = id > 0
        setTitleText(getString(R.string.weather_style_title))
        initGallery()
        tvMenu.visibility = View.VISIBLE
        tvMenu.setOnClickListener {
            // Resolving the id against list also rejects a passed-in id that is not among the
            // loaded styles, and any id before loading finishes.
            val info = list.firstOrNull { it.id == adapter.choseeId }
            if (adapter.choseeId <= 0 || info == null) {
                ToastUtils.showShort(R.string.no_weather_style)
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("info", info)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initGallery() {
        val spanCount = 2
        // 5 dp converted to pixels; at density 3.0 this gives 15 px.
        val spacingPx = (5 * resources.displayMetrics.density).roundToInt()

        binding.rvGallery.layoutManager = GridLayoutManager(this, spanCount)

        // 设置居中对齐的边距
        binding.rvGallery.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Starting from empty leaves zero offsets for a view that has no adapter position.
                outRect.setEmpty()

                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return

                // 计算当前项的列索引（从0开始）
                val column = position % spanCount

                // 居中对齐的边距计算
                val leftMargin = (column * spacingPx) / spanCount
                // With 2 columns and 15 px spacing, column 0 gets left 0 and right 15 - 7 = 8, and
                // column 1 gets left 7 and right 15 - 15 = 0. The inner gap is therefore 8 + 7 =
                // 15 px, and the outer edges get none.
                val rightMargin = spacingPx - ((column + 1) * spacingPx) / spanCount

                // RTL布局适配
                if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    outRect.left = rightMargin
                    outRect.right = leftMargin
                } else {
                    outRect.left = leftMargin
                    outRect.right = rightMargin
                }

                // 添加顶部间距（除了第一行）
                if (position >= spanCount) {
                    // Rows after the first get spacingPx above them, so the vertical gap matches
                    // the horizontal one.
                    outRect.top = spacingPx
                }
            }
        })

        adapter.setList(list)
        adapter.choseeId = id
        binding.rvGallery.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->

            adapter.choseeId = list[position].id
            adapter.notifyDataSetChanged()
            tvMenu.isSelected = true
        }
        // Loading stays shown until getWeatherStyleList succeeds or fails.
        binding.stateView.showLoading()
    }

    override fun initData() {
        getWeatherStyleList()
    }

    /**
     * typeOf(...).javaType keeps the generic ListCoverInfo<WeatherStyleInfo> type for parsing,
     * which a plain class reference would lose; that call needs this opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getWeatherStyleList() {
        // page_size 100 asks for up to 100 styles in one page, and no further pages are requested.
        requests += RxHttp.postForm("api/weather_styles/list").add("page_size", "100")
            .toObservableResponse<ListCoverInfo<WeatherStyleInfo>>(
                typeOf<ListCoverInfo<WeatherStyleInfo>>().javaType
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                // Clearing before addAll replaces any earlier contents. choseeId is left as it is,
                // so a preselected id stays chosen once its style has loaded.
                list.clear()
                list.addAll(it.list)
                adapter.setList(list)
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
