/*
 * Sets the cloud's latest version above the app's, then opens MainActivity twice and uses the
 * update dialog each time. The first try points at a missing file and must fail. The second
 * downloads the APK into filesDir, asks to allow installs, and then opens the installer.
 */
package com.lj.screensave

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.lj.screensave.Screens.lastToast
import com.lj.screensave.Screens.popup
import com.lj.screensave.dialog.UpdateDialog
import com.lj.stubs.idleUntil
import com.lj.stubs.stubData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A newer version on the cloud is offered at MainActivity's start, downloaded and installed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UpdateTest : MainScreen() {

    @Test
    fun newerVersionIsDownloadedWithProgressThenInstalled() {
        cloud.latestVersionCode = 2 // the manifest's versionCode is 1
        cloud.latestVersionName = "1.1.0"
        cloud.version().addProperty("force_update", 1)
        // The file is missing, so the first download is expected to fail.
        cloud.version().addProperty("download_url", "files/missing.apk")
        connect()
        var main = openMain().get()
        var dialog = checkNotNull(popup<UpdateDialog>(main))
        val confirm = { dialog.findViewById<TextView>(R.id.tv_confirm) }
        click(confirm())
        // idleUntil runs the looper until the confirm button reads retry, and the failure toast
        // has been shown by then.
        assertTrue(idleUntil { confirm().text.toString() == string(R.string.retry) })
        assertEquals(string(R.string.download_error), lastToast())

        cloud.version().addProperty("download_url", "files/app-release.apk")
        main = openMain().get()
        dialog = checkNotNull(popup<UpdateDialog>(main))
        assertEquals("1.1.0", dialog.findViewById<TextView>(R.id.tv_version_name).text.toString())
        assertEquals(cloud.version()["update_log"].asString, dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertFalse("forced: no Cancel", dialog.findViewById<View>(R.id.tv_cancel).isShown)
        click(confirm())
        assertTrue(idleUntil { confirm().text.toString() == string(R.string.install) })
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progress).progress)
        val apk = File(main.filesDir, "Lumeo.apk")
        // The downloaded file must match the served APK byte for byte.
        assertArrayEquals(File(stubData, "cloud/app-release.apk").readBytes(), apk.readBytes())

        // The app cannot yet request package installs, so the next screen started is the
        // unknown-app-sources setting for its own package.
        val allow = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.action)
        assertEquals(Uri.parse("package:com.lj.screensave"), allow.data)
        // Once installs are allowed, the same confirm button starts the installer with the APK
        // MIME type.
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        click(confirm())
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(Uri.parse("content://com.lj.screensave/files/Lumeo.apk"), install.data) // FileProvider's files-path
    }
}
