package com.lj.screensave.album

import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import com.lj.screensave.R
import com.lj.screensave.Screens.popup
import com.lj.screensave.activity.AlbumActivity
import com.lj.screensave.dialog.AddAlbumDialog
import com.lj.stubs.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Edit wallpaper lists the TV's albums, adds one, and shows the error state when the TV is gone. */
class AlbumsTest : AlbumTestBase() {

    @Test
    fun editWallpaperListsTheTvsAlbumsAndCreatesOne() {
        AlbumApi.change("create-album", "Trip").blockingFirst()
        AlbumApi.upload(app, "Trip", listOf("sea.png", "forest.png", "dawn.png", "sea.png").map { phoneImage(it).path }).blockingFirst()

        val albums = openMainAndAlbums().second.create()
        val activity = albums.get()
        assertEquals("loading", state(activity))
        albums.start().resume().visible()
        assertTrue(idleUntil { state(activity) == "content" })
        assertEquals(listOf("Default", "Trip"), activity.albumAdapter.data.map { it.name })
        // Up to three previews each (Trip holds four); only the album in use is marked.
        assertEquals(listOf(3, 3), (0..1).map { previews(activity, it) })
        assertEquals(listOf(true, false), (0..1).map { row(activity, it).findViewById<View>(R.id.tv_cur).isVisible })

        activity.imgMenu.performClick()
        val dialog = popup<AddAlbumDialog>(activity)!!
        val name = dialog.findViewById<EditText>(R.id.et_content)
        name.setText("   ")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue("a blank name keeps the dialog open", dialog.isShow)
        assertEquals(activity.getString(R.string.please_enter_album_name), name.error)
        name.setText("Family")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShow)
        assertTrue(idleUntil { activity.albumAdapter.data.map { it.name } == listOf("Default", "Trip", "Family") })
        assertEquals(emptyList<String>(), tv.albums()["Family"])
        assertEquals(0, previews(activity, 2))

        tv.stop()
        albums.pause().resume()
        assertTrue(idleUntil { state(activity) == "error" })
    }

    private fun row(activity: AlbumActivity, position: Int): View {
        val list = activity.binding.rvAlbum
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun previews(activity: AlbumActivity, position: Int) =
        listOf(R.id.iv_1, R.id.iv_2, R.id.iv_3).count { row(activity, position).findViewById<View>(it).isVisible }

    /** MyPagerStateView holds its loading, empty and error views first, then the list. */
    private fun state(activity: AlbumActivity): String {
        val view = activity.binding.stateView
        return when {
            view.getChildAt(0).isVisible -> "loading"
            view.getChildAt(2).isVisible -> "error"
            activity.binding.rvAlbum.isVisible -> "content"
            else -> "other"
        }
    }
}
