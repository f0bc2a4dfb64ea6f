/*
 * Walks one album through its screens, with each step depending on the one before. Trip is created
 * through AlbumApi, then opened from the album list. Setting it as playlist is refused while it is
 * empty. The add tile asks for media permission, and a denial leads to settings. Picked files are
 * uploaded, one photo is previewed, two are deleted, and Trip becomes the playlist that
 * MainActivity reads. The second test rebinds a photo row as the add tile while the photo's load
 * is still pending.
 */
package com.lj.screensave.album

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lj.base.utils.DialogUtils
import com.lj.screensave.R
import com.lj.screensave.Screens.lastToast
import com.lj.screensave.Screens.popup
import com.lj.screensave.activity.AlbumDetailActivity
import com.lj.screensave.activity.ImagePreviewActivity
import com.lj.screensave.dialog.DeleteDialog
import com.lj.screensave.dialog.PermissionDialog
import com.lj.stubs.idleUntil
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An album's photos — the empty album refused as playlist, add (permission, picker, upload), preview, select and delete, set as playlist. */
class AlbumPhotosTest : AlbumTestBase() {

    @Test
    fun albumPhotosAreAddedPreviewedDeletedAndPlayed() {
        AlbumApi.change("create-album", "Trip").blockingFirst()
        val (main, albumsScreen) = openMainAndAlbums()
        val albums = albumsScreen.setup().visible().get()
        main.pause().stop()
        // The list loads asynchronously; two rows means Default plus Trip.
        assertTrue(idleUntil { albums.albumAdapter.data.size == 2 })

        tapRow(albums.binding.rvAlbum, 0)
        val default = next<AlbumDetailActivity>().setup().get()
        // Default shows only photos: three entries, none with the empty url that marks the add
        // tile.
        assertTrue("Default: its photos, no add tile", idleUntil { default.list.size == 3 && default.list.all { it.url.isNotEmpty() } })

        tapRow(albums.binding.rvAlbum, 1)
        val screen = next<AlbumDetailActivity>().setup().visible()
        val detail = screen.get()
        val grid = detail.binding.rvAlbum
        assertTrue(idleUntil { detail.binding.tvSelectCount.text.isNotEmpty() }) // the album's photos loaded
        detail.binding.tvSetActive.performClick()
        assertEquals(detail.getString(R.string.album_empty), lastToast())
        // The refusal comes from the app itself, and tv.albumInUse still names Default.
        assertEquals("Default", tv.albumInUse)

        // The add tile asks for the photos; refused, the dialog leads to the app's settings.
        tapRow(grid, 0)
        val ask = shadowOf(detail).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), ask.requestedPermissions)
        detail.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        popup<PermissionDialog>(detail)!!.findViewById<View>(R.id.tv_confirm).performClick()
        // Once READ_MEDIA_IMAGES is denied, the dialog's confirm button opens this app's details
        // page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // A second passes (the picker ignores a call within 600 ms of the last, or of the fake clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapRow(grid, 0)
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val picker = SelectorProviders.getInstance().selectorConfig
        assertEquals("no more than 10 in an album", 10, picker.maxSelectNum)
        // The picker's screen covers the album; Done hands it the picked files, then it closes.
        screen.pause().stop()
        val picked = listOf("dawn.png", "sea.png", "forest.png").map { phoneImage(it) }
        // The result listener is called directly with the three picked paths, as the picker would
        // do on Done.
        picker.onResultCallListener.onResult(ArrayList(picked.map { LocalMedia().apply { path = it.path } }))
        synchronized(tv) { // the TV stand-in answers under its own lock: the upload stays in flight here
            screen.restart().resume()
            assertTrue("loading dialog while uploading", DialogUtils.loadingDialog?.isShow == true)
        }
        // After the upload, the grid holds three photos and the loading dialog has closed.
        assertTrue(idleUntil { detail.list.count { it.url.isNotEmpty() } == 3 })
        assertFalse(DialogUtils.loadingDialog!!.isShow)
        val files = tv.albums().getValue("Trip")
        assertEquals(picked.map { it.readBytes().toList() }, files.map { tv.image(it)!!.toList() })
        // Row 0 is the add tile with an empty url, followed by the photos in upload order.
        assertEquals(listOf("") + files.map { tv.imageUrl(it) }, detail.list.map { it.url })

        tapRow(grid, 2)
        val preview = next<ImagePreviewActivity>().setup().get()
        // Row 2 is the second photo, because row 0 is the add tile. The preview receives only the
        // photo urls.
        assertEquals("2 / 3", preview.binding.tvIndicator.text.toString())
        assertEquals(files.map { tv.imageUrl(it) }, preview.intent.getStringArrayListExtra("image_urls"))

        detail.tvMenu.performClick() // Select
        tapRow(grid, 1)
        tapRow(grid, 3)
        // Rows 1 and 3 are the first and third photos, so two are selected.
        assertEquals(detail.getString(R.string.images_selected, 2), detail.binding.tvSelectCount.text.toString())
        detail.binding.ivDelete.performClick()
        popup<DeleteDialog>(detail)!!.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(idleUntil { detail.list.map { it.url } == listOf("", tv.imageUrl(files[1])) })
        // Only the middle photo is left, both on screen and in tv.albums().
        assertEquals(listOf(files[1]), tv.albums()["Trip"])

        detail.binding.tvSetActive.performClick() // Set as playlist
        assertTrue(idleUntil { detail.binding.tvSetActive.text == detail.getString(R.string.active_playlist) })
        assertEquals("Trip", tv.albumInUse)
        main.restart().resume()
        // MainActivity reloads when it resumes and then shows Trip with its remaining photo.
        assertTrue(idleUntil { main.get().tvConfigInfo?.album_Info?.name == "Trip" })
        assertEquals(tv.imageUrl(files[1]), main.get().tvConfigInfo!!.album_Info.list[0].url)
    }

    @Test
    fun aPhotoRowReboundAsTheAddTileKeepsTheAddIcon() {
        AlbumApi.change("create-album", "Trip").blockingFirst()
        AlbumApi.upload(app, "Trip", listOf(phoneImage("sea.png").path)).blockingFirst()
        // Built directly with the album_name extra, without the album list.
        val detail = Robolectric.buildActivity(AlbumDetailActivity::class.java,
            Intent(app, AlbumDetailActivity::class.java).putExtra("album_name", "Trip")).setup().visible().get()
        val grid = detail.binding.rvAlbum
        // Row 1 holds the only photo; row 0 is the add tile.
        val image = { grid.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.image) }
        assertTrue(idleUntil { image()?.drawable != null })
        val row = grid.findViewHolderForAdapterPosition(1)!!
        val photo = image()!!
        // Loaded again from the disk cache, so the load is still pending when the row is recycled.
        Glide.with(app).clear(photo)
        Glide.get(app).clearMemory()
        grid.adapter!!.bindViewHolder(row, 1)
        // Row 1's bind starts a fresh photo load, and the row is then rebound as the add tile
        // before that load finishes.
        grid.adapter!!.bindViewHolder(row, 0)
        val addIcon = photo.drawable
        // For up to 2000 ms the drawable must stay the add icon; a change would mean the earlier
        // photo load overwrote it.
        assertFalse("the photo's late load shown", idleUntil(2_000) { photo.drawable !== addIcon })
    }
}
