/*
 * Drives ConnectActivity under Robolectric against a TV server and a cloud server that are started
 * once for the whole class. It covers LAN search, a failed search, an unreachable TV and QR
 * scanning. Each test saves the consent flag and opens a fresh activity. It then searches through
 * the Lan helpers and runs the main looper past the discovery delay before it reads the result
 * list. A connection counts as made when assertConnectedTo reads back what the activity saved in
 * MMKV and rebuilds the MainActivity it launched.
 */
package com.lj.screensave

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.nsd.NsdManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.lj.base.bean.TvConfigInfo
import com.lj.base.bean.TvSeverInfo
import com.lj.base.constant.KvCode
import com.lj.base.utils.MMKVUtils
import com.lj.screensave.Screens.lastToast
import com.lj.screensave.Screens.nextStarted
import com.lj.screensave.Screens.popup
import com.lj.screensave.activity.ConnectActivity
import com.lj.screensave.dialog.WarningDialog
import com.lj.screensave.utils.TRANSFER_SERVICE_TYPE
import com.lj.stubs.CloudServer
import com.lj.stubs.Lan
import com.lj.stubs.TvServer
import com.lj.stubs.idleUntil
import io.github.g00fy2.quickie.QRScannerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

/** Finding a TV (search, list, tap; no device; unreachable TV) and connecting by QR, on ConnectActivity. */
@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    /**
     * Both servers are shared by every test in the class, so any state a test leaves on them
     * carries into the next test.
     */
    companion object {
        val tv = TvServer()
        val cloud = CloudServer()

        @BeforeClass @JvmStatic
        fun startHosts() {
            tv.start()
            cloud.start()
        }

        @AfterClass @JvmStatic
        fun stopHosts() {
            tv.stop()
            cloud.stop()
        }
    }

    private lateinit var connect: ConnectActivity

    @Before
    fun agreedAndOpen() {
        // Consent is saved before the activity is built, so the screen opens as already agreed and
        // no agree dialog covers it.
        MMKVUtils.save(KvCode.AGREE_SHARE, true)
        connect = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
    }

    /** Taps Search and waits until the app searches the LAN. */
    private fun search() {
        connect.binding.tvSearch.performClick()
        // The test fails here if the tap never starts a LAN search. The searching panel must then
        // be visible.
        assertTrue(idleUntil { Lan.searching() })
        assertEquals(View.VISIBLE, connect.binding.llSaearching.visibility)
    }

    /** Lets NsdDiscovery's result delay (or its timeout) pass. */
    private fun discoveryEnds() = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))

    /**
     * getChildAt counts only the laid-out children, so position picks a row on screen, not an
     * adapter index.
     */
    private fun row(position: Int): View = connect.binding.rvSearchResult.getChildAt(position)

    /** Saved TV, saved config and MainActivity started for [server]. */
    private fun assertConnectedTo(server: TvServer) {
        // A finishing activity marks the end of the connect flow, so the saved records are read
        // only after it.
        assertTrue(idleUntil { connect.isFinishing })
        // The saved host is the one parsed from the server URL, not the whole URL, and the port
        // must match too.
        assertEquals(TvSeverInfo(server.name, URI(server.url).host, server.port),
            GsonUtils.fromJson(MMKVUtils.getString(KvCode.TV_SERVER_INFO), TvSeverInfo::class.java))
        val config = GsonUtils.fromJson(MMKVUtils.getString(KvCode.TV_CONFIG_INFO), TvConfigInfo::class.java)
        assertEquals(TvServer.DEFAULT, config.album_Info.name)
        // The time style id must equal the one in this TV's config, which shows the saved config
        // is this TV's answer.
        assertEquals(server.config["time_config"].asJsonObject["style_id"].asInt, config.time_config!!.style_id)
        val next = nextStarted(connect)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // MainActivity is built from the launched intent, so its name label checks what the next
        // screen shows for this TV.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(server.name, main.binding.tvName.text.toString())
    }

    @Test
    fun searchListsTheTvAndTappingItConnects() {
        search()
        // Announces the TV to the running search. The call must report a count of 1.
        assertEquals(1, Lan.showTv(tv))
        // Results appear only once the discovery delay has passed, so the list is checked after
        // it.
        discoveryEnds()
        assertEquals(View.VISIBLE, connect.binding.llResult.visibility)
        assertEquals(1, connect.binding.rvSearchResult.adapter!!.itemCount)
        assertEquals(tv.name, row(0).findViewById<TextView>(R.id.tv_device_name).text.toString())
        row(0).performClick()
        assertConnectedTo(tv)
    }

    @Test
    fun noTvShowsNoDeviceAndAnUnreachableTvWarnsWithRetry() {
        search()
        // With nothing announced, the search runs out. The no-device text shows, the list stays
        // hidden and the button switches to continue searching.
        discoveryEnds()
        assertEquals(View.VISIBLE, connect.binding.tvNodevice.visibility)
        assertEquals(View.GONE, connect.binding.llResult.visibility)
        assertEquals(connect.getString(R.string.continue_searching), connect.binding.tvSearch.text.toString())

        search()
        // Fails the single discovery listener with an internal error. The toast must carry that
        // code, the search must stop, and the button must come back.
        Lan.discoveries().single().onStartDiscoveryFailed(TRANSFER_SERVICE_TYPE, NsdManager.FAILURE_INTERNAL_ERROR)
        assertTrue(idleUntil { connect.binding.tvSearch.visibility == View.VISIBLE })
        assertEquals(connect.getString(R.string.service_discovery_failed, NsdManager.FAILURE_INTERNAL_ERROR), lastToast())
        assertFalse(Lan.searching())

        // This TV is announced and then stopped before the tap, so it is listed but its settings
        // cannot load.
        val gone = TvServer().apply { start() }
        search()
        Lan.showTv(gone)
        gone.stop()
        discoveryEnds()
        row(0).performClick()
        assertTrue(idleUntil { popup<WarningDialog>(connect) != null })
        val warning = popup<WarningDialog>(connect)!!
        assertEquals(connect.getString(R.string.failed_load_tv_settings), warning.findViewById<TextView>(R.id.tv_title).text.toString())
        // Confirm retries the load, which fails again. The identity check makes sure the dialog
        // that appears is a new WarningDialog, not the first one.
        warning.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(idleUntil { popup<WarningDialog>(connect).let { it != null && it !== warning } })
        assertFalse(connect.isFinishing)
        // The failed attempts save no config and leave the screen open.
        assertTrue(MMKVUtils.getString(KvCode.TV_CONFIG_INFO).isEmpty())
    }

    @Test
    fun scannedTvCodeConnectsAndAnyOtherCodeIsRefused() {
        // Camera permission is granted first, so the scan tap starts the scanner at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        fun scan(text: String) {
            connect.binding.ivScan.performClick()
            val scanner = shadowOf(connect).nextStartedActivityForResult.intent
            assertEquals(QRScannerActivity::class.java.name, scanner.component!!.className)
            Robolectric.buildActivity(QRScannerActivity::class.java, scanner).setup() // the scanner screen opens
            // The scanner's answer for a plain-text code (extras as quickie's ScanCustomCode reads them).
            shadowOf(connect).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra(QRScannerActivity.EXTRA_RESULT_VALUE, text))
            // Idling runs the work the delivered result triggers before any check.
            shadowOf(getMainLooper()).idle()
        }
        // A code that is not a TV description is refused with a toast. Nothing is saved and the
        // screen stays open.
        scan("https://example.com/not-a-tv")
        assertEquals(connect.getString(R.string.invalid_tv_qr_code), lastToast())
        assertTrue(MMKVUtils.getString(KvCode.TV_SERVER_INFO).isEmpty())
        assertFalse(connect.isFinishing)

        // The accepted code is JSON with name, hostAddress and port, the same fields as the saved
        // server info.
        scan(GsonUtils.toJson(mapOf("name" to tv.name, "hostAddress" to URI(tv.url).host, "port" to tv.port)))
        assertConnectedTo(tv)
    }
}
