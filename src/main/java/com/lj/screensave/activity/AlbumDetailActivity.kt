/*
 * Shows one album's images in a two-column grid and lets the user add images through a picker,
 * select and delete them, make the album the active playlist, and open its settings. The shared
 * list backs the adapter. For any album except DEFAULT, an entry with an empty url at index 0
 * serves as the add tile, and the url checks below leave it out of counts, selection, previews and
 * posted albums. loadImages refills the list from AlbumApi. mutate runs uploads, deletions and
 * activation one at a time behind the busy flag, and a success usually ends with a reload. Every
 * subscription goes into requests, which onDestroy disposes.
 */
package com.lj.screensave.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.lj.base.BaseActivity
import com.lj.base.bean.AlbumInfo
import com.lj.base.bean.ImageInfo
import com.lj.base.constant.CallBack
import com.lj.base.constant.EventCode
import com.lj.base.utils.DialogUtils
import com.lj.base.utils.EventInfoUtils
import com.lj.base.utils.GlideEngine
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.adapter.ImageGAlleryAdapter
import com.lj.screensave.album.AlbumApi
import com.lj.screensave.databinding.ActivityAlbumDetailBinding
import com.lj.screensave.dialog.DeleteDialog
import com.lj.screensave.dialog.PermissionDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.math.roundToInt

class AlbumDetailActivity : BaseActivity<MainVm, ActivityAlbumDetailBinding>() {
    /**
     * Album name compared against name: the DEFAULT album gets no add tile, no select or settings
     * menu, and refuses uploads and deletions.
     */
    val DEFAULT = "Default"

    /** Opens the album settings and applies a rename or deletion on return. */
    private val settings = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> // If this album was deleted in its settings, close this page too.
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.getBooleanExtra("album_deleted", false) == true) {
                finish()
                return@registerForActivityResult
            }
            name =
                result.data?.getStringExtra("album_name")
                        ?: name // May reflect a new name
            setTitleText(name)
            // Reloading here makes the request use the name that may just have changed in
            // settings.
            loadImages()
        }
    }

    var name: String = ""
    /**
     * Mutated in place with clear and add, then the adapter is notified; index 0 may be the add
     * tile, so positions are not photo indexes.
     */
    var list: MutableList<ImageInfo> = mutableListOf()
    lateinit var imageAdapter: ImageGAlleryAdapter
    /**
     * True when this album is the active one; it starts from the intent, becomes true after
     * activation and makes each successful reload post the album again.
     */
    private var isChoose = false
    private val requests = CompositeDisposable()
    /**
     * Set while a mutate request runs; it blocks further mutations, activation and opening the
     * picker.
     */
    private var busy = false
    /**
     * False from the start of each reload until it succeeds, so activation cannot post an
     * AlbumInfo built from a list that is still stale or empty.
     */
    private var imagesLoaded = false
    /**
     * Set when an upload starts from the picker callback; onResume turns it into a visible loading
     * dialog.
     */
    internal var uploadLoadingPending = false

    override fun getLayoutId(): Int = R.layout.activity_album_detail

    override fun initView() {
        name = intent.getStringExtra("album_name").orEmpty()
        isChoose = intent.getBooleanExtra("album_is_choose", false)
        setTitleText(name)
        if (name.isBlank()) {
            // Returning before initGallery leaves imageAdapter uninitialised, which is why
            // initData checks the name again before loading.
            finish()
            return
        }
        initGallery()
        tvMenu.setText(R.string.select)
        // The select and settings menus appear only for albums other than DEFAULT.
        tvMenu.isVisible = name != DEFAULT
        tvMenu.isSelected = true
        tvMenu.setOnClickListener { enterOrQuitEditModel() }
        imgMenu.isVisible = name != DEFAULT
        imgMenu.setImageResource(R.mipmap.ic_album_set)
        imgMenu.setOnClickListener {
            settings.launch(
                Intent(this, AlbumSetActivity::class.java)
                    .putExtra("album_name", name)
                    .putExtra("isChoose", isChoose),
            )
        }
        renderActiveButton()
        binding.tvSetActive.setOnClickListener {
            // isChoose true means the album is already active, and the disabled button ignores
            // taps.
            if (isChoose || busy) return@setOnClickListener
            if (!imagesLoaded) {
                ToastUtils.showShort(R.string.wait_images)
                return@setOnClickListener
            }
            // Only the add tile has a blank url, so an album holding just that tile shows
            // album_empty instead of activating.
            if (list.any { it.url.isNotBlank() }) {
                mutate(AlbumApi.change("set-album-use", name), {
                    isChoose = true
                    renderActiveButton()
                    ToastUtils.showShort(R.string.playlist_activated)
                    EventInfoUtils.postInfo(
                        EventCode.EVENT_SET_NEW_ALBUM,
                        AlbumInfo(name, list.filter { it.url.isNotEmpty() }, true),
                    )
                })
            } else ToastUtils.showShort(R.string.album_empty)
        }
        binding.ivDelete.setOnClickListener { showDeleteDialog() }
    }

    private fun showDeleteDialog() {
        // Counts only real photos, since the add tile has an empty url and can never be chosen.
        val selected = list.count { !it.url.isNullOrEmpty() && it.isChoose == true }
        if (selected <= 0) {
            ToastUtils.showShort(R.string.choose_image)
            return
        }
        XPopup.Builder(context)
            .asCustom(
                DeleteDialog(
                    this,
                    getString(R.string.delete_selected_photos_title),
                    getString(R.string.delete_selected_photos_message),
                    object : CallBack.ConfirmCallback {
                        override fun onConfirm(result: String) {
                            if (name == DEFAULT) return
                            val filenames =
                                list
                                    .filter { !it.url.isNullOrEmpty() && it.isChoose == true }
                                    .map { requireNotNull(Uri.parse(it.url).lastPathSegment) }
                            mutate(AlbumApi.deleteImages(name, filenames), {
                                // Leaving edit mode clears every choose flag and resets the bottom
                                // bar before the list is rebuilt.
                                if (imageAdapter.isEdit) {
                                    enterOrQuitEditModel()
                                }
                                loadImages()
                            })
                        }

                        override fun onCancel() {}
                    },
                ),
            )
            .show()
    }

    private fun enterOrQuitEditModel() {
        if (imageAdapter.isEdit) {
            // Flags are cleared on exit so the next edit session starts with nothing selected.
            list.forEach { it.isChoose = false }
            imageAdapter.isEdit = false
            imageAdapter.notifyDataSetChanged()
            tvMenu.setText(R.string.select)
            binding.tvSetActive.isVisible = true
            binding.llBottomDelete.isVisible = false
            binding.tvSelectCount.text = getString(R.string.images_selected, 0)
        } else {
            imageAdapter.isEdit = true
            imageAdapter.notifyDataSetChanged()
            tvMenu.setText(R.string.cancel)
            binding.tvSetActive.isVisible = false
            binding.llBottomDelete.isVisible = true
            binding.tvSelectCount.text = getString(R.string.images_selected, 0)
        }
    }

    private fun initGallery() {
        val spanCount = 2
        // Gap of 5 dp in pixels; at density 2.75 that is 13.75, which rounds to 14.
        val spacing = (5 * resources.displayMetrics.density).roundToInt()
        binding.rvAlbum.setLayoutManager(GridLayoutManager(this, spanCount))
        binding.rvAlbum.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    outRect.setEmpty()
                    val position = parent.getChildAdapterPosition(view)
                    if (position == RecyclerView.NO_POSITION) return
                    // With spacing 14 and two columns, column 0 gets left 0 and right 14 - 7 = 7,
                    // and column 1 gets left 7 and right 14 - 14 = 0, so the inner gap is 14 and
                    // the outer edges stay flush.
                    val column = position % spanCount
                    val left = column * spacing / spanCount
                    val right = spacing - (column + 1) * spacing / spanCount
                    // In right-to-left layouts the columns are mirrored, so the two offsets trade
                    // sides.
                    if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        outRect.left = right
                        outRect.right = left
                    } else {
                        outRect.left = left
                        outRect.right = right
                    }
                    // Only rows after the first get a top gap, so the grid starts flush with the
                    // top.
                    if (position >= spanCount) {
                        outRect.top = spacing
                    }
                }
            },
        )
        // Inserts the add tile before the adapter is created; loadImages inserts it again after
        // each clear.
        if (name != DEFAULT) list.add(ImageInfo("", false))
        imageAdapter = ImageGAlleryAdapter(list)
        binding.rvAlbum.setAdapter(imageAdapter)

        imageAdapter.setOnItemClickListener { adapter, view, position ->
            if (imageAdapter.isEdit) {
                // The add tile cannot be selected in edit mode, but the count is still refreshed.
                if (list[position].url.isNotEmpty()) {
                    list[position].isChoose = list[position].isChoose != true
                    imageAdapter.notifyDataSetChanged()
                }
                setSelectCount()
            } else if (list[position].url.isEmpty()) {
                chooseImages()
            } else {
                // Preview urls leave out the add tile, so tapping position 3 opens index 2;
                // indexOf returns the first match, so a duplicated url always opens its first
                // copy.
                val urls = list.mapNotNull { it.url.takeUnless { u -> u.isNullOrBlank() } }
                val index = urls.indexOf(list[position].url)
                if (index >= 0) {
                    startActivity(
                        Intent(this, ImagePreviewActivity::class.java)
                            .putStringArrayListExtra(
                                "image_urls",
                                ArrayList(urls),
                            )
                            .putExtra("position", index),
                    )
                }
            }
        }
    }

    private fun setSelectCount() {
        val selected = list.count { !it.url.isNullOrEmpty() && it.isChoose == true }
        binding.tvSelectCount.text = getString(R.string.images_selected, selected)
    }

    private fun chooseImages() {
        if (busy || name == DEFAULT) return
        // Real photos only; with 7 photos the picker allows up to 3 more, and at 10 it does not
        // open.
        val photoCount = list.count { it.url.isNotEmpty() }
        if (photoCount >= 10) {
            ToastUtils.showShort(R.string.max_images)
            return
        }
        XXPermissions.with(this)
            .permission(PermissionLists.getReadMediaImagesPermission())
            .request { _, deniedList ->
                if (deniedList.isEmpty()) {
                    PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(10 - photoCount)
                        .forResult(
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    // An empty pick does nothing, so no dialog is queued.
                                    if (result.isEmpty() || name == DEFAULT) return
                                    // The loading dialog is shown in onResume, once the picker
                                    // has closed and the upload is still running.
                                    uploadLoadingPending = true
                                    mutate(
                                        AlbumApi.upload(
                                            applicationContext,
                                            name,
                                            result.map { it.availablePath },
                                        ),
                                        {
                                            hideUploadLoading()
                                            loadImages()
                                        },
                                        { hideUploadLoading() },
                                    )
                                }

                                override fun onCancel() {}
                            },
                        )
                } else {
                    // On denial, a dialog offers to open the permission settings screen.
                    showPermissionDialog()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // busy must still be true, because an upload that finished before the picker closed needs
        // no dialog; the flag is cleared so the dialog appears only once.
        if (uploadLoadingPending && busy) {
            uploadLoadingPending = false
            DialogUtils.showLoadingDialog(this, getString(R.string.uploading), false)
        }
    }

    internal fun hideUploadLoading() {
        // Clearing the flag here stops a later onResume from reopening the dialog after the upload
        // has ended.
        uploadLoadingPending = false
        DialogUtils.dismissLoadingDialog()
    }

    private fun showPermissionDialog() {
        XPopup.Builder(this@AlbumDetailActivity)
            .asCustom(
                PermissionDialog(
                    this,
                    R.mipmap.ic_permission_album,
                    getString(R.string.permission_dialog_title),
                    getString(R.string.permission_dialog_content),
                    object : CallBack.ConfirmCallback {
                        override fun onConfirm(result: String) {
                            // Opens the settings page where the read-images permission can be
                            // granted.
                            XXPermissions.startPermissionActivity(
                                this@AlbumDetailActivity,
                                PermissionLists.getReadMediaImagesPermission(),
                            )
                        }

                        override fun onCancel() {}
                    },
                ),
            )
            .show()
    }

    override fun initData() {
        // Guards against the blank-name case, where initView finished early and imageAdapter was
        // never set.
        if (name.isNotBlank()) {
            loadImages()
        }
    }

    /**
     * Runs a mutating request, blocking re-entry while one is in flight and calling success or
     * failure when it ends.
     */
    internal fun mutate(
        request: Observable<Unit>,
        success: () -> Unit,
        failure: () -> Unit = {},
    ) { // Block re-entry until the running request is done.
        // A second call while a request is running is dropped silently, and its callbacks never
        // run.
        if (busy) return
        busy = true
        requests.add(
            request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // busy is cleared before the callback, so success code such as a reload
                        // works with the lock free.
                        busy = false
                        success()
                    },
                    {
                        busy = false
                        failure()
                        // After the failure callback, the error's message is shown as a toast.
                        ToastUtils.showShort(it.message)
                    },
                ),
        )
    }

    private fun renderActiveButton() {
        // Once active, the button is disabled and shows active_playlist.
        binding.tvSetActive.isEnabled = !isChoose
        binding.tvSetActive.text =
            getString(if (isChoose) R.string.active_playlist else R.string.set_as_playlist)
    }

    /**
     * Reloads this album's contents so additions/deletions made on this page are reflected.
     */
    internal fun loadImages() { // Activation is refused until the reload has finished.
        // Activation stays refused until this reload succeeds; if it fails, the flag stays false
        // until a later reload succeeds.
        imagesLoaded = false
        requests.add(
            AlbumApi.images(name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { images ->
                        list.clear()
                        // The add tile goes back to index 0 for albums other than DEFAULT, and
                        // every fetched image starts unselected.
                        if (name != DEFAULT) list.add(ImageInfo("", false))
                        list.addAll(images.map { ImageInfo(it.url, false) })
                        imagesLoaded = true
                        imageAdapter.notifyDataSetChanged()
                        // Recounts after the rebuild; every new entry is unselected, so this shows
                        // zero.
                        setSelectCount()
                        // If this is the active album, push the refreshed content to the screensaver
                        if (isChoose) {
                            EventInfoUtils.postInfo(
                                EventCode.EVENT_SET_NEW_ALBUM,
                                AlbumInfo(name, list.filter { it.url.isNotEmpty() }, true),
                            )
                        }
                    },
                    { ToastUtils.showShort(it.message) },
                ),
        )
    }

    /**
     * onDestroy runs the same cleanup as the end of an upload, then disposes every tracked
     * request.
     */
    override fun onDestroy() { // Dismiss the upload dialog and cancel pending requests.
        hideUploadLoading()
        // Disposing the composite cancels running requests, so their callbacks never touch this
        // destroyed activity.
        requests.dispose()
        super.onDestroy()
    }
}
