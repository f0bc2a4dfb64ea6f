/*
 * Shows a searchable list of cities and returns the one the user picks. initData first requests a
 * location to learn the country, then loads that country's provinces and flattens their cities
 * into list. filterCityList copies the matching part of list into the adapter whenever the search
 * text changes or the load finishes. The adapter's chooseCity is seeded from the incoming "info"
 * extra and holds the selection that the menu button sends back under the same key.
 */
package com.lj.screensave.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lj.base.BaseActivity
import com.lj.base.bean.CityInfo
import com.lj.base.bean.CountryInfo
import com.lj.base.bean.ProvinceInfo
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.adapter.WeatherCityAdapter
import com.lj.screensave.databinding.ActivityWeatherCityBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

class WeatherCityActivity : BaseActivity<MainVm, ActivityWeatherCityBinding>() {

    var cityInfo: CityInfo? = null
    /**
     * Full, unfiltered city list; the adapter only receives copies of it, so filtering never
     * removes entries from this source.
     */
    var list: MutableList<CityInfo> = mutableListOf()
    var cityAdapter = WeatherCityAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_weather_city
    }

    override fun initView() {
        // The menu starts selected only when a city with a non-empty name was passed in; otherwise
        // it becomes selected after the first row click.
        cityInfo = intent.getSerializableExtra("info") as CityInfo?
        if (cityInfo != null) {
            if (cityInfo!!.city.length > 0) {
                tvMenu.isSelected = true
            }
        }
        setTitleText(getString(R.string.select_city))
        tvMenu.visibility = View.VISIBLE
        tvMenu.setOnClickListener {
            // Without a chosen city nothing is returned and the screen stays open.
            if (cityAdapter.chooseCity == null) {
                ToastUtils.showShort(R.string.please_choose_city)
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("info", cityAdapter.chooseCity)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.stateView.showLoading()
        initCityList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initCityList() {
        cityAdapter.setList(list.toMutableList())
        cityAdapter.chooseCity = cityInfo
        binding.rvCity.adapter = cityAdapter
        // Stores the clicked item itself rather than its position.
        cityAdapter.setOnItemClickListener { adapter, view, position ->
            cityAdapter.chooseCity = cityAdapter.getItem(position)
            cityAdapter.notifyDataSetChanged()
            tvMenu.isSelected = true
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterCityList(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun initData() {
        getCountryInfo()
    }

    private fun getCountryInfo() {
        // An error in this first call shows the error state, and the city list request is never
        // made.
        RxHttp.postForm("api/ip/location").toObservableResponse(CountryInfo::class.java)
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                getCityList(it.country)
            }, {
                binding.stateView.showError()
                ToastUtils.showShort(it.message)
            })
    }

    private fun getCityList(country: String) {
        RxHttp.postForm("api/locations/list").add("country", country)
            .toObservableResponseList(ProvinceInfo::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Clearing first makes a repeated load replace the list rather than append to it.
                // Each city becomes one entry tagged with its country and province, so 2 provinces
                // holding 3 and 4 cities yield 7 entries.
                list.clear()
                it.forEach { province ->
                    province.children.forEach { city ->
                        list.add(CityInfo(country, province.region_name_en, city.city_name_en))
                    }
                }
                binding.stateView.showContent()
                // Reapplies whatever is already typed, so text entered during loading still
                // filters the result.
                filterCityList(binding.etSearch.text?.toString() ?: "")
            }, {
                binding.stateView.showError()
                ToastUtils.showShort(it.message)
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun filterCityList(keywords: String) {
        // Trimming makes a search of only spaces show the full list. Matching is a
        // case-insensitive substring test on the city name, so "par" matches "Paris".
        val key = keywords.trim()
        cityAdapter.keywords = key
        val filtered = if (key.isEmpty()) {
            list
        } else {
            list.filter { city ->
                city.city.contains(key, ignoreCase = true)
            }
        }
        // 重新设置列表并触发刷新
        cityAdapter.setList(filtered.toMutableList())
        cityAdapter.notifyDataSetChanged()

        // Because this runs on every keystroke, typing before the city load finishes replaces the
        // loading indicator with the empty state.
        if (filtered.isEmpty()) {
            binding.stateView.showEmpty()
        } else {
            binding.stateView.showContent()
        }
    }

}
