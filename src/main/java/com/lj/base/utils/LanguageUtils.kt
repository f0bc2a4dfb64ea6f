/*
 * Picks the app language from a saved tag or the system locale and applies it app-wide. init
 * resolves the current language and switches to it. That switch re-saves the tag under
 * app_language in MMKV, the same key InterceptorFactory sends as the lang header. Only Traditional
 * Chinese and English are offered, and any other language falls back to English.
 */
package com.lj.base.utils

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import java.util.Locale

object LanguageUtils {

    enum class Language(val languageTag: String, val displayName: String) {
        TRADITIONAL_CHINESE("zh-Hant", "繁體中文"),
        ENGLISH("en", "English")
    }

    val supportedLanguages: List<Language> = Language.entries.toList()

    private const val APP_LANGUAGE_KEY = "app_language"

    /**
     * Must run after MMKVUtils.initMMKV, since getCurrentLanguage reads MMKV.
     */
    fun init(context: Context) {
        val language = getCurrentLanguage(context)
        switchLanguage(context, language)
    }

    fun getCurrentLanguage(context: Context): Language {
        return resolveLanguage(
            savedLanguageTag = MMKVUtils.getString(APP_LANGUAGE_KEY),
            systemLocale = getSystemLocale(context)
        )
    }

    fun getSystemLanguage(context: Context): Language =
        matchSystemLanguage(getSystemLocale(context))

    /**
     * Saves the tag before applying it. On API 33 and above the platform LocaleManager is used;
     * older versions go through AppCompatDelegate.
     */
    fun switchLanguage(context: Context, language: Language) {
        MMKVUtils.save(APP_LANGUAGE_KEY, language.languageTag)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.applicationContext
                .getSystemService(LocaleManager::class.java)
                .applicationLocales = LocaleList.forLanguageTags(language.languageTag)
        } else {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(language.languageTag)
            )
        }
    }

    private fun getSystemLocale(context: Context): Locale {
        val systemLocales: LocaleList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.applicationContext
                .getSystemService(LocaleManager::class.java)
                .systemLocales
        } else {
            Resources.getSystem().configuration.locales
        }
        // An empty list falls back to English; otherwise the first system locale is used.
        return if (systemLocales.isEmpty) Locale.ENGLISH else systemLocales[0]
    }

    /**
     * Resolution order is an exact tag match, then any saved tag whose language is zh (for example
     * "zh-Hans" gives TRADITIONAL_CHINESE), then the system locale. A null, blank or unknown tag
     * such as "fr" defers to the system locale.
     */
    internal fun resolveLanguage(savedLanguageTag: String?, systemLocale: Locale): Language {
        return supportedLanguages.find { it.languageTag == savedLanguageTag }
            ?: if (savedLanguageTag?.isNotBlank() == true &&
                Locale.forLanguageTag(savedLanguageTag).language == "zh"
            ) {
                Language.TRADITIONAL_CHINESE
            } else {
                matchSystemLanguage(systemLocale)
            }
    }

    internal fun matchSystemLanguage(locale: Locale): Language =
        when (locale.language) {
            "zh" -> Language.TRADITIONAL_CHINESE
            else -> Language.ENGLISH
        }
}
