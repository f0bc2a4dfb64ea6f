/*
 * Lists cities as country·region·city, colouring every case-insensitive match of keywords and
 * marking the row equal to chooseCity with a current label and checked icon.
 */
package com.lj.screensave.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lj.base.bean.CityInfo
import com.lj.screensave.R
import com.lj.screensave.databinding.ItemCityBinding
import java.util.Locale

class WeatherCityAdapter : BaseQuickAdapter<CityInfo, BaseDataBindingHolder<ItemCityBinding>>(R.layout.item_city) {

    //搜索关键字
    var keywords = ""

    //当前城市
    var chooseCity: CityInfo? = null

    override fun convert(holder: BaseDataBindingHolder<ItemCityBinding>, item: CityInfo) {
        holder.dataBinding?.apply {
            val string = "${item.country}·${item.region}·${item.city}"
            val spannable = SpannableString(string)
            if (keywords.isNotBlank()) {
                // Lowering both sides makes the match ignore case; spans are then set on the
                // original-case text at the found positions.
                val lowerString = string.lowercase(Locale.ROOT)
                val lowerKeywords = keywords.lowercase(Locale.ROOT)
                // Each search resumes after the previous match, so matches never overlap: for
                // China·Guangdong·Guangzhou and keywords guang, spans cover 6 to 11 and 16 to 21.
                var start = lowerString.indexOf(lowerKeywords)
                while (start >= 0) {
                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#5E3FD3")), start, start + lowerKeywords.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = lowerString.indexOf(lowerKeywords, start + lowerKeywords.length)
                }
            }
            tvNationCity.text = spannable
            if(chooseCity!=null) {
                // Rows match chooseCity by city and region only; country is not compared.
                if (item.city == chooseCity!!.city && item.region == chooseCity!!.region) {
                    tvCurrent.visibility = View.VISIBLE
                    ivCheck.setImageResource(R.mipmap.ic_check)
                } else {
                    tvCurrent.visibility = View.GONE
                    ivCheck.setImageResource(R.mipmap.ic_uncheck)
                }
            }else {
                tvCurrent.visibility = View.GONE
                ivCheck.setImageResource(R.mipmap.ic_uncheck)
            }
        }
    }
}
