/*
 * Shows the album list, reloading it from AlbumApi.albums on every resume and swapping the state
 * view from loading to content or error. The menu button opens AddAlbumDialog, whose confirmed
 * name is sent as a create-album change and followed by a reload. Tapping an item opens
 * AlbumDetailActivity with that album's name and choose flag. Every request joins one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.lj.screensave.activity

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lj.base.BaseActivity
import com.lj.base.bean.AlbumInfo
import com.lj.base.constant.CallBack
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.adapter.AlbumAdapter
import com.lj.screensave.album.AlbumApi
import com.lj.screensave.databinding.ActivityAlbumBinding
import com.lj.screensave.dialog.AddAlbumDialog
import com.lxj.xpopup.XPopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class AlbumActivity : BaseActivity<MainVm, ActivityAlbumBinding>() {

    var list: List<AlbumInfo> = ArrayList()
    var albumAdapter: AlbumAdapter = AlbumAdapter()

    private val requests = CompositeDisposable()
    /**
     * True while a create request is in flight; further confirms are ignored until it succeeds or
     * fails.
     */
    private var creating = false

    override fun getLayoutId() = R.layout.activity_album

    override fun initView() {
        setTitleText(getString(R.string.edit_wallpaper))
        imgMenu.setImageResource(R.mipmap.ic_add_album)
        imgMenu.visibility = View.VISIBLE
        imgMenu.setOnClickListener { showAddAlbumDialog() }
        initAlbumList()
        // The loading state stays until the first loadAlbums result replaces it.
        binding.stateView.showLoading()
    }

    override fun initData() = Unit

    private fun initAlbumList() {
        albumAdapter.setList(list)
        binding.rvAlbum.adapter = albumAdapter
        albumAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            intent.setClass(this, AlbumDetailActivity::class.java)
            // Extras are read from the adapter's current data at the tapped position.
            intent.putExtra("album_name", albumAdapter.data[position].name)
            intent.putExtra("album_is_choose", albumAdapter.data[position].isChoose)
            startActivity(intent)
        }
    }

    private fun showAddAlbumDialog() {
        XPopup.Builder(this)
            .asCustom(
                AddAlbumDialog(this, object : CallBack.ConfirmCallback {
                    override fun onConfirm(result: String) {
                        val name = result.trim()
                        // Names are trimmed first, so blank or whitespace-only input sends
                        // nothing.
                        if (name.isBlank() || creating) return
                        creating = true
                        // Results are observed on the main thread because both handlers touch
                        // views, and a successful create reloads the whole list.
                        requests += AlbumApi.change("create-album", name)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                creating = false
                                loadAlbums()
                            }, {
                                creating = false
                                ToastUtils.showShort(it.message)
                            })
                    }

                    override fun onCancel() = Unit
                })
            )
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list after returning from the detail screen.
        loadAlbums()
    }

    private fun loadAlbums() {
        requests += AlbumApi.albums()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                list = it
                albumAdapter.setList(it)
                binding.stateView.showContent()
            }, {
                binding.stateView.showError()
                ToastUtils.showShort(it.message)
            })
    }

    override fun onDestroy() {
        // Disposing cancels pending requests so their handlers never touch this activity's views
        // after destruction.
        requests.dispose()
        super.onDestroy()
    }
}
