/*
 * Prepares Trip (with one photo, set in use) and Old through AlbumApi, then opens each album's
 * settings from its detail screen. Settings open for a result. openSettings takes the request
 * without removing it, and returnFrom later takes it out and delivers the result, so the two must
 * be called in that order. Old is renamed and deleted, and Trip's deletion is refused because it
 * is in use.
 */
package com.lj.screensave.album

import android.view.View
import androidx.core.view.isVisible
import com.lj.screensave.R
import com.lj.screensave.Screens.lastToast
import com.lj.screensave.Screens.popup
import com.lj.screensave.activity.AlbumDetailActivity
import com.lj.screensave.activity.AlbumSetActivity
import com.lj.screensave.dialog.DeleteDialog
import com.lj.stubs.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The album menu renames and deletes an album on the TV; the album in use and Default are kept. */
class AlbumSettingsTest : AlbumTestBase() {

    @Test
    fun albumSettingsRenameAndDeleteOnTheTv() {
        AlbumApi.change("create-album", "Trip").blockingFirst()
        AlbumApi.upload(app, "Trip", listOf(phoneImage("sea.png").path)).blockingFirst()
        AlbumApi.change("set-album-use", "Trip").blockingFirst()
        AlbumApi.change("create-album", "Old").blockingFirst()
        val albums = openMainAndAlbums().second.setup().visible().get()
        // Three rows: Default, Trip and Old.
        assertTrue(idleUntil { albums.albumAdapter.data.size == 3 })

        tapRow(albums.binding.rvAlbum, 0)
        val default = next<AlbumDetailActivity>().setup().get()
        assertFalse("Default: no Select", default.tvMenu.isVisible)
        // Default offers neither Select nor the settings menu, so it cannot be renamed or deleted
        // here.
        assertFalse("Default: no settings", default.imgMenu.isVisible)

        tapRow(albums.binding.rvAlbum, 2)
        val detail = next<AlbumDetailActivity>().setup().visible().get()
        val rename = openSettings(detail)
        rename.binding.etName.setText("Older")
        rename.tvMenu.performClick() // Confirm
        assertTrue(idleUntil { rename.isFinishing })
        // The rename keeps the album's place in the order of tv.albums().
        assertEquals(listOf("Default", "Trip", "Older"), tv.albums().keys.toList())
        returnFrom(rename, detail)
        assertEquals("Older", detail.tvTitle.text.toString())

        val delete = openSettings(detail)
        delete.binding.tvDelete.performClick()
        popup<DeleteDialog>(delete)!!.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(idleUntil { delete.isFinishing })
        assertEquals(listOf("Default", "Trip"), tv.albums().keys.toList())
        returnFrom(delete, detail)
        assertTrue("the album's screen closes too", detail.isFinishing)

        tapRow(albums.binding.rvAlbum, 1)
        val inUse = openSettings(next<AlbumDetailActivity>().setup().visible().get())
        inUse.binding.tvDelete.performClick()
        // Deleting the album in use is refused with a toast and no dialog, and nothing is removed.
        assertNull(popup<DeleteDialog>(inUse))
        assertEquals(inUse.getString(R.string.album_in_use), lastToast())
        assertEquals(listOf("Default", "Trip"), tv.albums().keys.toList())
    }

    /** Taps the album menu; returns the settings screen it opens for a result. */
    private fun openSettings(detail: AlbumDetailActivity): AlbumSetActivity {
        detail.imgMenu.performClick()
        // peekNextStartedActivityForResult leaves the request queued, so returnFrom can take it
        // later with nextStartedActivityForResult.
        return next<AlbumSetActivity>(shadowOf(detail).peekNextStartedActivityForResult().intent).setup().get()
    }

    /** Hands the finished settings screen's result back to the album's screen. */
    private fun returnFrom(settings: AlbumSetActivity, detail: AlbumDetailActivity) {
        val request = shadowOf(detail).nextStartedActivityForResult.intent
        // receiveResult delivers the settings screen's result code and intent to the detail
        // screen's result handling.
        shadowOf(detail).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
    }
}
