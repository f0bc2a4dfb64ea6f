/*
 * Covers switching the app language from the settings screen, and the rule that picks a language
 * from a saved choice and the system locale. The first test goes from MainActivity to
 * SettingActivity and taps rows. It then checks the per-app locales handed to LocaleManager, a
 * fresh App.init, and a recreation in the new locale. Last, it checks the language header on cloud
 * requests. The resource qualifiers are captured when the test instance is built and restored
 * after each test.
 */
package com.lj.screensave

import android.app.LocaleManager
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lj.base.utils.LanguageUtils
import com.lj.base.utils.LanguageUtils.Language.ENGLISH
import com.lj.base.utils.LanguageUtils.Language.TRADITIONAL_CHINESE
import com.lj.screensave.activity.SettingActivity
import com.lj.stubs.idleUntil
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageSettingTest : MainScreen() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val localeManager get() = app.getSystemService(LocaleManager::class.java)
    /**
     * This is read when the test instance is created, before the test changes the locale.
     */
    private val qualifiers = RuntimeEnvironment.getQualifiers()

    /** The locale applied below would outlive this test in the shared sandbox. */
    @After
    fun restoreQualifiers() = RuntimeEnvironment.setQualifiers(qualifiers)

    /** Each row's title with whether its check icon is shown. */
    private fun rows(activity: SettingActivity): Map<String, Boolean> {
        // Rows come from the RecyclerView's laid-out children. Rows with the same title would
        // collapse into a single map entry.
        val list = activity.findViewById<RecyclerView>(R.id.rv_duration)
        return (0 until list.childCount).map { list.getChildAt(it) }.associate { row ->
            row.findViewById<TextView>(R.id.tv_title).text.toString() to
                (shadowOf(row.findViewById<ImageView>(R.id.iv_check).drawable).createdFromResId == R.mipmap.ic_check)
        }
    }

    /**
     * first throws if no laid-out row has the title. Idling after the click runs its posted work
     * before any check.
     */
    private fun tap(activity: SettingActivity, title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_duration)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsIconSwitchesTheLanguage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.iv_setting).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        var setting = Robolectric.buildActivity(SettingActivity::class.java, intent).setup()
        // The screen starts in English, with only the English row checked.
        assertEquals("Settings", setting.get().tvTitle.text)
        assertEquals(mapOf("繁體中文" to false, "English" to true), rows(setting.get()))

        // The language in use: nothing is handed to the platform.
        localeManager.applicationLocales = LocaleList.getEmptyLocaleList()
        // English is already the language in use, so tapping it hands nothing over and the list
        // stays empty.
        tap(setting.get(), "English")
        assertTrue(localeManager.applicationLocales.isEmpty)

        tap(setting.get(), "繁體中文")
        assertEquals(mapOf("繁體中文" to true, "English" to false), rows(setting.get()))
        // Choosing Traditional Chinese hands the zh-Hant tag to LocaleManager.
        assertEquals("zh-Hant", localeManager.applicationLocales.toLanguageTags())
        // A restart keeps the choice.
        (app as App).init()
        // Running App.init again must read the choice back as Traditional Chinese and leave the
        // platform list as it was.
        assertEquals(TRADITIONAL_CHINESE, LanguageUtils.getCurrentLanguage(app))
        assertEquals("zh-Hant", localeManager.applicationLocales.toLanguageTags())

        // The platform applies the per-app locale: every screen is recreated in it.
        RuntimeEnvironment.setQualifiers("+b+" + localeManager.applicationLocales[0].toLanguageTag().replace('-', '+'))
        // The qualifier swaps the tag's hyphen for a plus, so zh-Hant becomes +b+zh+Hant. After
        // the change the title is localized and the same row stays checked.
        setting = setting.configurationChange().visible() // Robolectric's recreation leaves the window detached
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("設定", setting.get().tvTitle.text)
        assertEquals(mapOf("繁體中文" to true, "English" to false), rows(setting.get()))
        // Cloud calls are counted before Main is recreated, so only its new requests are checked.
        // Every one of them must send lang zh-Hant.
        val before = cloud.calls.size
        main.configurationChange()
        assertTrue(idleUntil { cloud.calls.size > before })
        assertEquals(listOf("zh-Hant"), cloud.calls.drop(before).map { it.headers["lang"] }.distinct())
    }

    @Test
    fun resolveLanguageOrder() {
        // Each case gives a saved tag, a system locale and the expected result. A supported saved
        // tag beats the system, and zh-CN also maps to Traditional Chinese. An unsupported tag
        // such as fr falls back to the system: either Chinese locale gives Traditional Chinese,
        // anything else gives English.
        val cases = listOf(
            Triple("en", Locale.TRADITIONAL_CHINESE, ENGLISH),
            Triple("zh-Hant", Locale.US, TRADITIONAL_CHINESE),
            Triple("zh-CN", Locale.US, TRADITIONAL_CHINESE),
            Triple("fr", Locale.TRADITIONAL_CHINESE, TRADITIONAL_CHINESE),
            Triple("fr", Locale.SIMPLIFIED_CHINESE, TRADITIONAL_CHINESE),
            Triple("fr", Locale.US, ENGLISH),
            Triple("fr", Locale.GERMANY, ENGLISH),
            Triple("", Locale.TRADITIONAL_CHINESE, TRADITIONAL_CHINESE),
        )
        for ((saved, system, expected) in cases) {
            // The message names the case that failed.
            assertEquals("saved $saved, system $system", expected, LanguageUtils.resolveLanguage(saved, system))
        }
    }
}
