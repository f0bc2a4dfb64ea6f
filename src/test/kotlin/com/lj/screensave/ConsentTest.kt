/*
 * Covers the consent dialog that ConnectActivity shows until the user agrees, and the policy pages
 * its links open in WebViewActivity. The screens built within one test share MMKV, so the consent
 * flag saved by one screen decides whether the next one shows the dialog. The link URLs come from
 * the cloud server and are saved in MMKV, and the tests wait for that before they tap a link.
 */
package com.lj.screensave

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.lj.base.constant.KvCode
import com.lj.base.utils.MMKVUtils
import com.lj.screensave.Screens.nextStarted
import com.lj.screensave.Screens.popup
import com.lj.screensave.activity.ConnectActivity
import com.lj.screensave.activity.WebViewActivity
import com.lj.screensave.dialog.AgreeDialog
import com.lj.stubs.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Consent and the web page: AgreeDialog on ConnectActivity, its links, WebViewActivity. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest : MainScreen() {
    private fun connectScreen(): Activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()

    /** Taps the link [label] in the agree dialog over [activity] and opens the page it starts. */
    private fun openLink(activity: Activity, label: Int): WebViewActivity {
        val text = popup<AgreeDialog>(activity)!!.findViewById<TextView>(R.id.tv_content)
        val spanned = text.text as Spanned
        // The span is looked up at the first character of the label inside the dialog text, and
        // exactly one clickable span must cover it.
        val start = spanned.toString().indexOf(activity.getString(label))
        spanned.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(text)
        val intent = nextStarted(activity)!!
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun loadedUrl(web: WebViewActivity) = shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl

    @Test
    fun agreeDialogUntilAgreedCancelClosesPrivacyLinkOpensSavedUrl() {
        val first = connectScreen()
        // The privacy URL arrives from the cloud after the screen opens. Waiting until it is saved
        // keeps the link from opening before its URL is known.
        assertTrue(idleUntil { MMKVUtils.getString(KvCode.PRIVACY).isNotEmpty() })
        assertEquals("${cloud.url}files/privacy.html", loadedUrl(openLink(first, R.string.privacy_policy)))
        // Cancel closes the screen and leaves consent unset.
        popup<AgreeDialog>(first)!!.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(first.isFinishing)
        assertFalse(MMKVUtils.getBoolean(KvCode.AGREE_SHARE))

        // Nothing was agreed yet, so a second screen asks again. Confirm dismisses the dialog and
        // saves consent.
        val second = connectScreen()
        popup<AgreeDialog>(second)!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertNull(popup<AgreeDialog>(second))
        assertFalse(second.isFinishing)
        assertTrue(MMKVUtils.getBoolean(KvCode.AGREE_SHARE))

        // Once consent is saved, a third screen shows no dialog.
        assertNull(popup<AgreeDialog>(connectScreen()))
    }

    @Test
    fun userAgreementLinkShowsSavedUrlUnderItsLabel() {
        val connect = connectScreen()
        assertTrue(idleUntil { MMKVUtils.getString(KvCode.AGREEMENT).isNotEmpty() })
        val web = openLink(connect, R.string.user_agreement)
        // The page takes the link's label as its title.
        assertEquals(connect.getString(R.string.user_agreement), web.tvTitle.text.toString())
        assertEquals("${cloud.url}files/agreement.html", loadedUrl(web))
    }
}
