/*
 * Lists the supported languages as checkable rows and switches the app language when a different
 * row is tapped. The row checked at start is the current language. The local selectedLanguage and
 * each CheckInfo's check flag are kept in step on every change.
 */
package com.lj.screensave.activity

import android.content.res.Configuration
import android.view.View
import com.lj.base.BaseActivity
import com.lj.base.bean.CheckInfo
import com.lj.base.utils.LanguageUtils
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.adapter.CheckAdapter
import com.lj.screensave.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity<MainVm, ActivitySettingBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initView() {
        setTitleText(getString(R.string.settings_title))
        binding.tvSwitchLanguage.setText(R.string.switch_language)
        tvMenu.visibility = View.GONE

        val languages = LanguageUtils.supportedLanguages
        var selectedLanguage = LanguageUtils.getCurrentLanguage(this)
        val languageList = languages.mapIndexed { index, language ->
            CheckInfo(index, language.displayName, language == selectedLanguage)
        }.toMutableList()

        val adapter = CheckAdapter(languageList)
        binding.rvDuration.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val targetLanguage = languages[position]
            if (targetLanguage == selectedLanguage) {
                return@setOnItemClickListener
            }
            selectedLanguage = targetLanguage
            // Row ids are the list indexes, so this checks only the tapped row.
            languageList.forEach { item -> item.check = item.id == position }
            adapter.notifyDataSetChanged()
            LanguageUtils.switchLanguage(this, targetLanguage)
        }
    }

    override fun initData() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Running initView again rebuilds the title, the label and the list, so they show text and
        // the checked row for the new configuration.
        initView()
    }
}
