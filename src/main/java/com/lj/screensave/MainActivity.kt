/*
 * Edits a TV screen layout on a grid of 5 columns by 3 rows, where a time, a weather and a
 * greetings component each cover a rectangle of cells, alongside a wallpaper album and a carousel
 * interval. All of it lives in tvConfigInfo, which is restored from MMKV as JSON or fetched from
 * the TV server, and the settings screens for playback, time, weather and greetings are started
 * through activity-result launchers whose callbacks write the returned values into that config.
 * renderViews turns each component's start cell, width and height into sizes and margins inside
 * rlViewContent, so it needs a measured layout, and initView defers it until layout has happened.
 * The direction pad moves the selected tab's component one cell at a time and refuses moves that
 * leave the grid or overlap another component. Preview and sync post the config as JSON to the TV
 * server, and the config is written back to MMKV when instance state is saved.
 */
package com.lj.screensave

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lj.base.BaseActivity
import com.lj.base.bean.AlbumInfo
import com.lj.base.bean.CityInfo
import com.lj.base.bean.ComponentConfigInfo
import com.lj.base.bean.EventInfo
import com.lj.base.bean.GreetingsConfigInfo
import com.lj.base.bean.ListCoverInfo
import com.lj.base.bean.NewVersionInfo
import com.lj.base.bean.TimeConfigInfo
import com.lj.base.bean.TimeStyleInfo
import com.lj.base.bean.TvConfigInfo
import com.lj.base.bean.TvSeverInfo
import com.lj.base.bean.WeatherConfigInfo
import com.lj.base.bean.WeatherStyleInfo
import com.lj.base.constant.CallBack
import com.lj.base.constant.EventCode
import com.lj.base.constant.KvCode
import com.lj.base.net.ApiService
import com.lj.base.utils.MMKVUtils
import com.lj.screensave.activity.AlbumActivity
import com.lj.screensave.activity.GreetingsSetActivity
import com.lj.screensave.activity.SettingActivity
import com.lj.screensave.activity.TimeSetActivity
import com.lj.screensave.activity.TimeStyleActivity
import com.lj.screensave.activity.WallpaperSetActivity
import com.lj.screensave.activity.WeatherCityActivity
import com.lj.screensave.activity.WeatherStyleActivity
import com.lj.screensave.adapter.HomeGAlleryAdapter
import com.lj.screensave.databinding.ActivityMainBinding
import com.lj.screensave.dialog.UpdateDialog
import com.lj.screensave.dialog.WarningDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp
import kotlin.math.roundToInt

/**
 * 最核心的页面
 */
class MainActivity : BaseActivity<MainVm,ActivityMainBinding>() {

    /**
     * Reads carousel_interval from WallpaperSetActivity, falling back to the current value when
     * the extra is absent; only 0, 1 or 2 is stored, any other value leaves the config untouched.
     * Nothing is re-rendered because the interval does not affect the grid preview.
     */
    private val wallpaperSetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val data = it.data?:return@registerForActivityResult
            val config = tvConfigInfo?:return@registerForActivityResult
            val interval = data.getIntExtra("carousel_interval",config.carousel_interval)
            if(interval in 0..2) {
                config.carousel_interval = interval
            }
        }
    }

    /**
     * Both returned flags must be 0 or 1 before either is applied, so font_color 1 with show_date
     * 5 drops both changes. The re-render matters because renderTimeView picks the time image
     * variant from these two flags.
     */
    private val timeSetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val data = it.data?:return@registerForActivityResult
            val config = tvConfigInfo?:return@registerForActivityResult
            val timeConfig = config.time_config?:return@registerForActivityResult
            val fontColor = data.getIntExtra("font_color",timeConfig.font_color)
            val showDate = data.getIntExtra("show_date",timeConfig.show_date)
            if(fontColor in 0..1 && showDate in 0..1) {
                timeConfig.font_color = fontColor
                timeConfig.show_date = showDate
                renderViews()
            }
        }
    }

    /**
     * Cells are numbered row-major from 0 to 14, so cell 7 is row 1, column 2; GRID_SPACING_DP is
     * the gap between neighbouring cells, converted to pixels wherever it is used.
     */
    private companion object {
        const val GRID_COLUMNS = 5
        const val GRID_ROWS = 3
        const val GALLERY_ITEM_COUNT = GRID_COLUMNS * GRID_ROWS
        const val GRID_SPACING_DP = 2
    }

    /**
     * Filled by initGallery with one placeholder per grid cell.
     */
    var galleryAdapter: HomeGAlleryAdapter? = null
    /**
     * True while the update dialog is on screen; the back callback in bindBack reads it so back
     * does not finish the activity during an update prompt.
     */
    var isUpdateDialogShow = false
    /**
     * Null until restored from MMKV or fetched from the server; while it is null renderViews does
     * nothing and most click branches show the warning dialog instead of acting.
     */
    var tvConfigInfo:TvConfigInfo? = null
    /**
     * Filled by getTimeStyleList and extended by timeStyleLauncher; renderTimeView looks up the
     * configured style id here to choose the image URL, so a style missing from this list leaves
     * style_url unchanged.
     */
    var timeStyleList = mutableListOf<TimeStyleInfo>()
    var weatherStyleList = mutableListOf<WeatherStyleInfo>()

    /**
     * Choosing the style already in use does nothing. Otherwise a new time config takes the
     * style's width and height and keeps the previous show_date and font_color, so a style change
     * does not reset the user's date and colour choices.
     */
    private val timeStyleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val timeStyleInfo = it.data?.getSerializableExtra("info") as? TimeStyleInfo ?: return@registerForActivityResult
            val currentConfig = tvConfigInfo ?: return@registerForActivityResult
            if (currentConfig.time_config?.style_id == timeStyleInfo.id) {
                return@registerForActivityResult
            }
            // Cells held by every component other than the current time config; only the else
            // branch below uses it to reject a fixed position that would overlap them.
            val occupiedByOtherViews = allViewInfos()
                .filter { it !== currentConfig.time_config }
                .flatMap { occupiedPositions(it) }
                .toSet()
            // This config is then checked for position -1, which sends it to findAvailablePosition
            // with the old time config ignored, so the new style may reuse the cells the old one
            // held.
            val newTimeConfig = TimeConfigInfo(
                timeStyleInfo.id,
                "",
                1,
                0,
                -1,
                timeStyleInfo.width,
                timeStyleInfo.height
            ).also {
                currentConfig.time_config?.let { oldConfig ->
                    it.show_date = oldConfig.show_date
                    it.font_color = oldConfig.font_color
                }
            }
            // If no slot fits the new size, the callback returns and the old time config stays in
            // place.
            val selectedPosition = if (newTimeConfig.position == -1) {
                findAvailablePosition(newTimeConfig, currentConfig.time_config)
            } else {
                newTimeConfig.position.takeIf { pos ->
                    val positions = occupiedPositions(newTimeConfig)
                    positions.isNotEmpty() && positions.none { it in occupiedByOtherViews }
                }
            } ?: return@registerForActivityResult
            newTimeConfig.position = selectedPosition
            // Remove-then-add keeps exactly one entry for the chosen style, and it lets
            // renderTimeView resolve the URL even before the server's style list has arrived.
            timeStyleList.removeAll { it.id == timeStyleInfo.id }
            timeStyleList.add(timeStyleInfo)
            currentConfig.time_config = newTimeConfig
            renderViews()

        }
    }

    /**
     * Builds a new weather config from the chosen style's id, image URL and size, carrying the
     * country, region and city over from the old config so the chosen city survives a style
     * change.
     */
    private val weatherStyleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val weatherStyleInfo = it.data?.getSerializableExtra("info") as? WeatherStyleInfo ?: return@registerForActivityResult
            val currentConfig = tvConfigInfo ?: return@registerForActivityResult
            if (currentConfig.weather_config?.style_id == weatherStyleInfo.id) {
                return@registerForActivityResult
            }
            val oldWeatherConfig = currentConfig.weather_config
            val newWeatherConfig = WeatherConfigInfo(
                weatherStyleInfo.id,
                weatherStyleInfo.image_url,
                oldWeatherConfig?.country_name?:"",
                oldWeatherConfig?.region_name?:"",
                oldWeatherConfig?.city_name?:"",
                -1,
                weatherStyleInfo.width,
                weatherStyleInfo.height
            )
            // The old weather config is ignored during the search so the new style can take its
            // cells; with no free rectangle a toast is shown and the existing config is kept.
            findAvailablePosition(newWeatherConfig, currentConfig.weather_config)?.let {
                newWeatherConfig.position = it
                currentConfig.weather_config = newWeatherConfig
                renderViews()
            } ?: run {
                ToastUtils.showShort(R.string.no_weather_space)
            }
        }
    }

    /**
     * Copies the chosen country, region and city into the current weather config; the safe calls
     * skip the assignments when there is no config or no weather component. Nothing is re-rendered
     * because the city is not drawn in the preview.
     */
    private val weatherCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val cityInfo = it.data!!.getSerializableExtra("info") as CityInfo
            tvConfigInfo?.weather_config?.country_name = cityInfo.country
            tvConfigInfo?.weather_config?.region_name = cityInfo.region
            tvConfigInfo?.weather_config?.city_name = cityInfo.city
        }
    }

    /**
     * Missing or blank text and an alignment outside 0..2 are ignored. The new greetings config
     * keeps the previous position, or -1 when there was none, and always gets the same fixed size
     * from the literals below.
     */
    private val greetingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }
        val data = it.data ?: return@registerForActivityResult
        val greetingsText = data.getStringExtra("content")?.takeIf { text -> text.isNotBlank() } ?: return@registerForActivityResult
        val alignment = data.getIntExtra("alignment", 0)
        if (alignment !in 0..2) {
            return@registerForActivityResult
        }
        val currentConfig = tvConfigInfo ?: return@registerForActivityResult
        val oldGreetingsConfig = currentConfig.greetings_config
        val newGreetingsConfig = GreetingsConfigInfo(
            greetingsText,
            alignment,
            oldGreetingsConfig?.position ?: -1,
            2,
            1
        )
        // Only an unplaced greeting searches for a slot; when none is found a toast is shown and
        // the config is not replaced.
        if (newGreetingsConfig.position == -1) {
            findAvailablePosition(newGreetingsConfig, oldGreetingsConfig)?.let { position ->
                newGreetingsConfig.position = position
            } ?: run {
                ToastUtils.showShort(R.string.no_greetings_space)
                return@registerForActivityResult
            }
        }
        currentConfig.greetings_config = newGreetingsConfig
        renderViews()
    }



    /**
     * One listener serves every clickable view: the four tabs switch panels, the remove buttons
     * clear a component, and the other actions show the warning dialog while no config is loaded.
     */
    private val onClick = View.OnClickListener{
        when(it.id) {
            R.id.iv_setting -> {
                ActivityUtils.startActivity(SettingActivity::class.java)
            }
            R.id.tv_wallpaper,R.id.tv_time,R.id.tv_weather,R.id.tv_greetings -> {
                setTabUI(it.id)
            }

            R.id.tv_preview -> {
                if(tvConfigInfo == null){
                    showWarning()
                    return@OnClickListener
                }
                previewOnTv()
            }

            R.id.tv_sync -> {
                if(tvConfigInfo == null){
                    showWarning()
                    return@OnClickListener
                }
                syncDataToTv()
            }

            R.id.ll_edit_wallpaper -> {
                if(tvConfigInfo == null){
                    showWarning()
                    return@OnClickListener
                }
                ActivityUtils.startActivity(AlbumActivity::class.java)
            }

            R.id.ll_playback_settings -> {
                if(tvConfigInfo == null){
                    showWarning()
                    return@OnClickListener
                }
                // Passes the current interval so the settings screen can show it; the result comes
                // back through wallpaperSetLauncher.
                val intent = Intent(this, WallpaperSetActivity::class.java)
                intent.putExtra("carousel_interval",tvConfigInfo?.carousel_interval?:0)
                wallpaperSetLauncher.launch(intent)
            }
            R.id.ll_time_style -> {
                if(tvConfigInfo == null){
                    showWarning()
                    return@OnClickListener
                }
                val intent = Intent(this, TimeStyleActivity::class.java)
                // Sends the current style id, or -1 when no time component exists, so
                // TimeStyleActivity knows which style is in use.
                tvConfigInfo?.time_config?.let { timeConfig ->
                    intent.putExtra("id", timeConfig.style_id)
                } ?: intent.putExtra("id",-1)
                timeStyleLauncher.launch(intent)
            }

            // Time settings need both a loaded config and a chosen time style, because the
            // launcher writes into the existing time config.
            R.id.ll_time_set -> {
                val config = tvConfigInfo ?: run {
                    showWarning()
                    return@OnClickListener
                }
                val timeInfo = config.time_config ?: run {
                    ToastUtils.showShort(R.string.choose_time_style)
                    return@OnClickListener
                }
                val intent = Intent(this, TimeSetActivity::class.java)
                intent.putExtra("font_color", timeInfo.font_color)
                intent.putExtra("show_date", timeInfo.show_date)
                timeSetLauncher.launch(intent)
            }

            // Only a weather config is required here; a null config also has no weather config, so
            // both cases end with the same toast.
            R.id.ll_select_city -> {
                val weatherStyle = tvConfigInfo?.weather_config
                if (weatherStyle == null) {
                    ToastUtils.showShort(R.string.choose_weather_style)
                    return@OnClickListener
                }
                val intent = Intent(this, WeatherCityActivity::class.java)
                weatherCityLauncher.launch(
                    intent.putExtra(
                        "info",
                        CityInfo(
                            weatherStyle.country_name,
                            weatherStyle.region_name,
                            weatherStyle.city_name
                        )
                    )
                )
            }

            R.id.ll_weather_style -> {
                if(tvConfigInfo == null){
                    showWarning()
                    return@OnClickListener
                }
                val intent = Intent(this, WeatherStyleActivity::class.java)
                intent.putExtra("id", tvConfigInfo?.weather_config?.style_id ?: -1)
                weatherStyleLauncher.launch(intent)

            }

            R.id.ll_edit_greetings -> {
                if(tvConfigInfo == null){
                    showWarning()
                    return@OnClickListener
                }
                val intent = Intent(this, GreetingsSetActivity::class.java)
                // The existing text and alignment are sent only when a greeting exists; otherwise
                // the screen starts without them.
                tvConfigInfo?.greetings_config?.let { greetingsConfig ->
                    intent.putExtra("content", greetingsConfig.text)
                    intent.putExtra("alignment", greetingsConfig.alignment)
                }
                greetingsLauncher.launch(intent)
            }
            // Clearing a component makes renderView hide its view, and its cells become free for
            // findAvailablePosition and for moves of the other components.
            R.id.tv_remove_time_view -> {
                tvConfigInfo?.time_config = null
                renderViews()
            }

            R.id.tv_remove_weather_view -> {
                tvConfigInfo?.weather_config = null
                renderViews()
            }

            R.id.tv_remove_greetings_view -> {
                tvConfigInfo?.greetings_config = null
                renderViews()
            }
        }
    }

    /**
     * The config is written to MMKV as JSON rather than into the bundle; initView reads it back
     * from MMKV on the next start.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        tvConfigInfo?.let { MMKVUtils.save(KvCode.TV_CONFIG_INFO,GsonUtils.toJson(it)) }
        super.onSaveInstanceState(outState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * A stored non-empty JSON string takes priority over the server; initData fetches from the
     * server only when nothing was restored here.
     */
    override fun initView() {
        if (MMKVUtils.getString(KvCode.TV_CONFIG_INFO).isNotEmpty()) {
            tvConfigInfo = GsonUtils.fromJson(MMKVUtils.getString(KvCode.TV_CONFIG_INFO), TvConfigInfo::class.java)
        }
        initName()
        initListener()
        initGallery()
        bindBack()
        // 确保布局完成后再渲染，避免 width/height 为 0
        binding.rlViewContent.let { view ->
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                renderViews()
            } else {
                // The listener removes itself on its first call, so only the first layout pass
                // triggers this deferred render.
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        renderViews()
                    }
                })
            }
        }
        // setTabUI also calls renderViews, which returns at once while the config is still null.
        setTabUI(R.id.tv_wallpaper)
        if(tvConfigInfo != null ) {
            renderViews()
        }


    }


    /**
     * The callback is always enabled, so it handles back itself: it finishes the activity only
     * when no update dialog is shown, and since that dialog ignores back, back does nothing while
     * it is open.
     */
    private fun bindBack() {
        onBackPressedDispatcher.addCallback(this,object:OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                println("监听返回")
                if(!isUpdateDialogShow){
                    finish()
                }
            }
        })
    }




    /**
     * Shows the stored TV server's name; with nothing stored the name view keeps its layout text.
     */
    private fun initName() {
        val infoStr = MMKVUtils.getString(KvCode.TV_SERVER_INFO,"")
        if(infoStr.isNotEmpty()){
            val serverInfo = GsonUtils.fromJson(infoStr,TvSeverInfo::class.java)
            binding.tvName.text = serverInfo.name
        }
    }

    private fun initGallery() {
        // For example, 2 dp at density 2 gives spacingPx 4.
        val spacingPx = (GRID_SPACING_DP * resources.displayMetrics.density).roundToInt()
        binding.rvGallery.layoutManager = GridLayoutManager(this,GRID_COLUMNS)
        // Splits the spacing so every inner gap equals spacingPx and the outer edges get none.
        // With spacingPx 4 the integer division gives left and right insets of 0/4, 0/3, 1/2, 2/1
        // and 3/0 for columns 0 to 4, so each adjacent pair adds up to 4.
        binding.rvGallery.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect,view: View,parent: RecyclerView,state: RecyclerView.State) {
                outRect.setEmpty()
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val column = position % GRID_COLUMNS
                val left = spacingPx * column / GRID_COLUMNS
                val right = spacingPx - spacingPx * (column + 1) / GRID_COLUMNS
                // In right-to-left layouts column 0 sits on the right, so the insets are mirrored
                // to keep the zero inset on the outer edges.
                if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    outRect.left = right
                    outRect.right = left
                } else {
                    outRect.left = left
                    outRect.right = right
                }
                // Only rows after the first get a top gap, so the first row sits flush with the
                // top.
                if (position >= GRID_COLUMNS) {
                    outRect.top = spacingPx
                }
            }
        })

        // The adapter gets one empty string per cell, 15 in all, so the grid always shows the full
        // 5 by 3 layout.
        galleryAdapter = HomeGAlleryAdapter()
        val galleryItems = arrayListOf<String>()
        for(i in 0 until GALLERY_ITEM_COUNT){
            galleryItems.add("")
        }
        galleryAdapter?.setList(galleryItems)
        binding.rvGallery.adapter = galleryAdapter
    }



    /**
     * Every clickable view shares onClick; the direction pad reports its presses to dealDirection.
     */
    private  fun initListener(){
       binding.ivSetting.setOnClickListener(onClick)
        binding.tvWallpaper.setOnClickListener(onClick)
        binding.tvTime.setOnClickListener(onClick)
        binding.tvWeather.setOnClickListener(onClick)
        binding.tvGreetings.setOnClickListener(onClick)
        binding.llEditWallpaper.setOnClickListener(onClick)
        binding.llPlaybackSettings.setOnClickListener(onClick)
        binding.llTimeStyle.setOnClickListener(onClick)
        binding.llTimeSet.setOnClickListener(onClick)
        binding.llSelectCity.setOnClickListener(onClick)
        binding.llWeatherStyle.setOnClickListener(onClick)
        binding.llEditGreetings.setOnClickListener(onClick)
        binding.tvRemoveTimeView.setOnClickListener(onClick)
        binding.tvRemoveWeatherView.setOnClickListener(onClick)
        binding.tvRemoveGreetingsView.setOnClickListener(onClick)
        binding.tvPreview.setOnClickListener(onClick)
        binding.tvSync.setOnClickListener(onClick)
        binding.viewDirection.setOnDirectionClickListener { direction: DerectionView.Direction ->
            dealDirection(direction)
        }

    }

    /**
     * A move changes the cell index by ±5 for up and down or by ±1 for left and right. The
     * component is moved only if its whole rectangle stays inside the grid and overlaps no other
     * component.
     */
    fun dealDirection(direction: DerectionView.Direction) {
        val delta = when (direction) {
            DerectionView.Direction.UP -> -GRID_COLUMNS
            DerectionView.Direction.DOWN -> GRID_COLUMNS
            DerectionView.Direction.LEFT -> -1
            DerectionView.Direction.RIGHT -> 1
            DerectionView.Direction.CENTER -> return
        }
        // Returns when the wallpaper tab is selected or the selected component does not exist.
        val selectedViewInfo = selectedViewInfo() ?: return
        val oldPositions = occupiedPositions(selectedViewInfo)
        // An unplaced or invalid component cannot be moved.
        if (oldPositions.isEmpty()) {
            return
        }
        val oldLeft = oldPositions.minOf { it % GRID_COLUMNS }
        val oldTop = oldPositions.minOf { it / GRID_COLUMNS }
        // The bounding-box checks stop wrap-around that the index range check below would miss: a
        // 2-wide component at cell 3 (column 3) moved right would become cells 4 and 5, both valid
        // indexes, but cell 5 is column 0 of the next row; 3 + 2 >= 5 rejects it.
        when (direction) {
            DerectionView.Direction.UP -> if (oldTop <= 0) return
            // For example, a component of height 2 whose top row is 1 reaches the last row
            // already, since 1 + 2 >= 3.
            DerectionView.Direction.DOWN -> if (oldTop + selectedViewInfo.height >= GRID_ROWS) return
            DerectionView.Direction.LEFT -> if (oldLeft <= 0) return
            DerectionView.Direction.RIGHT -> if (oldLeft + selectedViewInfo.width >= GRID_COLUMNS) return
            DerectionView.Direction.CENTER -> return
        }
        val newPositions = oldPositions.map { it + delta }
        if (newPositions.any { it !in 0 until GALLERY_ITEM_COUNT }) {
            return
        }
        // Identity comparison keeps the selected component from blocking its own move.
        val occupiedByOtherViews = allViewInfos()
            .filter { it !== selectedViewInfo }
            .flatMap { occupiedPositions(it) }
            .toSet()
        if (newPositions.any { it in occupiedByOtherViews }) {
            return
        }
        // The smallest new cell is the top-left corner, which is what position stores.
        selectedViewInfo.position = newPositions.minOrNull() ?: selectedViewInfo.position

        println("位置：${selectedViewInfo.position}")

        renderViews()
    }

    /**
     * Scans top-left start cells row by row and returns the first one whose whole rectangle is
     * free, or null when the size does not fit the grid or no gap exists. With a time component on
     * cells 0 and 1, a 2x1 request fails at columns 0 and 1 and returns 2. ignoredViewInfo is left
     * out of the occupancy so a replacement can reuse its predecessor's cells.
     */
    private fun findAvailablePosition(viewInfo: ComponentConfigInfo, ignoredViewInfo: ComponentConfigInfo?): Int? {
        if (viewInfo.width !in 1..GRID_COLUMNS || viewInfo.height !in 1..GRID_ROWS) {
            return null
        }
        val occupiedPositions = allViewInfos()
            .filter { it !== ignoredViewInfo }
            .flatMap { occupiedPositions(it) }
            .toSet()
        // Start rows and columns stop where the rectangle would still fit, so no candidate crosses
        // the right or bottom edge.
        for (startRow in 0..(GRID_ROWS - viewInfo.height)) {
            for (startCol in 0..(GRID_COLUMNS - viewInfo.width)) {
                val startPosition = startRow * GRID_COLUMNS + startCol
                // index / width gives the row offset and index % width the column offset; for
                // width 2 at start 2 this lists cells 2, 3, 7 and 8 when the height is 2.
                val positions = List(viewInfo.width * viewInfo.height) { index ->
                    startPosition + (index / viewInfo.width) * GRID_COLUMNS + index % viewInfo.width
                }
                if (positions.none { it in occupiedPositions }) {
                    return startPosition
                }
            }
        }
        return null
    }

    /**
     * Lays out the time, weather and greetings views, then shows the first album image. With an
     * empty or missing album no image is loaded, so ivCurImage keeps whatever it showed before.
     */
    private fun renderViews() {
        if(tvConfigInfo == null){
            return
        }

        renderTimeView()
        renderWeatherView()
        renderGreetingsView()
        val albumList = tvConfigInfo?.album_Info
        if(albumList != null && albumList.list.isNotEmpty()) {
            val url = albumList.list[0].url
            println("加载图片："+url)
            Glide.with(this).load(url).into(binding.ivCurImage)
        } else {
            println("不加载"+ GsonUtils.toJson(tvConfigInfo))
        }
    }

    /**
     * Picks the style image from the two flags: font_color 0 selects a black variant and anything
     * else a white one, while show_date 0 selects a show_date variant and anything else a
     * not_show_date one. When the style is not in timeStyleList, style_url is left unchanged.
     */
    private fun renderTimeView() {
        val timeConfig = tvConfigInfo?.time_config
        val timeStyleInfo = timeStyleList.firstOrNull { timeConfig != null && it.id == timeConfig.style_id }
        if(timeConfig != null && timeStyleInfo != null) {
              timeConfig.style_url = if(timeConfig.font_color == 0 && timeConfig.show_date == 0){
                  timeStyleInfo.black_show_date
              }else if(timeConfig.font_color == 0){
                  timeStyleInfo.black_not_show_date
              }else if(timeConfig.show_date == 0){
                  timeStyleInfo.white_show_date
              }else {
                  timeStyleInfo.white_not_show_date
              }
        }
        // Positioning comes first, so a removed or invalid component is hidden before its image is
        // loaded.
        renderView(timeConfig, binding.viewTime)
        println("时间样式：" + timeConfig?.style_url)
        Glide.with(this).load(timeConfig?.style_url).into(binding.viewTime)
    }

    /**
     * The weather image comes from style_url on the config, which the launcher sets and
     * getWeatherStyleList refreshes.
     */
    private fun renderWeatherView() {
        val weatherConfig = tvConfigInfo?.weather_config
        renderView(weatherConfig, binding.viewWeather)
        Glide.with(this).load(weatherConfig?.style_url).into(binding.viewWeather)
    }

    private fun renderGreetingsView() {
        val greetingsConfig = tvConfigInfo?.greetings_config
        binding.viewGreetings.text = greetingsConfig?.text.orEmpty()
        // Alignment 1 is right, 2 is centred, and any other value, including null, is left; the
        // text is always centred vertically.
        binding.viewGreetings.gravity = when (greetingsConfig?.alignment) {
            1 -> Gravity.RIGHT
            2 -> Gravity.CENTER_HORIZONTAL
            else -> Gravity.LEFT
        } or Gravity.CENTER_VERTICAL
        renderView(greetingsConfig, binding.viewGreetings)
    }

    /**
     * A missing component, or one whose cells are invalid, is hidden with zero size. Otherwise
     * cells are sized from rlViewContent: at 1000 by 600 px with 4 px spacing, cells are 196 by
     * 197 px, so a 2 by 1 component at cell 7 gets width 396, height 197, leftMargin 400 and
     * topMargin 201.
     */
    private fun renderView(viewInfo: ComponentConfigInfo?, targetView: View) {
        val positions = viewInfo?.let { occupiedPositions(it) }.orEmpty()
        targetView.visibility = if (positions.isEmpty()) View.GONE else View.VISIBLE
        if (viewInfo == null || positions.isEmpty()) {
            targetView.layoutParams = targetView.layoutParams.apply {
                width = 0
                height = 0
            }
            return
        }
        val contentWidth = binding.rlViewContent.width
        val contentHeight = binding.rlViewContent.height
        // Before layout the view's visibility is set but its size and margins are not; the
        // deferred renderViews from initView fills them in after layout.
        if (contentWidth == 0 || contentHeight == 0) {
            return
        }
        val spacingPx = (GRID_SPACING_DP * resources.displayMetrics.density).roundToInt()
        val cellWidth = (contentWidth - spacingPx * (GRID_COLUMNS - 1)) / GRID_COLUMNS
        val cellHeight = (contentHeight - spacingPx * (GRID_ROWS - 1)) / GRID_ROWS
        // Guards against containers smaller than the total spacing, where the integer cell size
        // would be zero or negative.
        if (cellWidth <= 0 || cellHeight <= 0) {
            return
        }
        val left = positions.minOf { it % GRID_COLUMNS }
        val top = positions.minOf { it / GRID_COLUMNS }
        if (left + viewInfo.width > GRID_COLUMNS || top + viewInfo.height > GRID_ROWS) {
            return
        }
        targetView.layoutParams = (targetView.layoutParams as RelativeLayout.LayoutParams).apply {
            width = viewInfo.width * cellWidth + (viewInfo.width - 1) * spacingPx
            height = viewInfo.height * cellHeight + (viewInfo.height - 1) * spacingPx
            // Margins are measured from the container's top-left, so each step of one cell adds
            // the cell size plus one gap.
            leftMargin = left * (cellWidth + spacingPx)
            topMargin = top * (cellHeight + spacingPx)
        }
    }

    /**
     * Returns the covered cell indexes row by row, starting with the top-left cell, or an empty
     * list when the size is outside the grid, the position is outside 0..14, or the rectangle
     * would cross the right or bottom edge. Position 8 with width 2 and height 2 gives 8, 9, 13
     * and 14, and position -1 gives an empty list, which every caller treats as not placed.
     */
    private fun occupiedPositions(viewInfo: ComponentConfigInfo): List<Int> {
        if (viewInfo.width !in 1..GRID_COLUMNS || viewInfo.height !in 1..GRID_ROWS) {
            return emptyList()
        }
        val row = viewInfo.position / GRID_COLUMNS
        val column = viewInfo.position % GRID_COLUMNS
        if (viewInfo.position !in 0 until GALLERY_ITEM_COUNT ||
            column + viewInfo.width > GRID_COLUMNS ||
            row + viewInfo.height > GRID_ROWS
        ) {
            return emptyList()
        }
        return List(viewInfo.width * viewInfo.height) { index ->
            row * GRID_COLUMNS + column + (index / viewInfo.width) * GRID_COLUMNS + index % viewInfo.width
        }
    }

    /**
     * Lists the non-null components in time, weather, greetings order; callers exclude a component
     * by identity, not equality.
     */
    private fun allViewInfos(): List<ComponentConfigInfo> {
        return listOfNotNull(tvConfigInfo?.time_config, tvConfigInfo?.weather_config, tvConfigInfo?.greetings_config)
    }

    /**
     * Follows the tab selection set in setTabUI; with the wallpaper tab selected it returns null,
     * so the direction pad moves nothing.
     */
    private fun selectedViewInfo(): ComponentConfigInfo? {
        return when {
            binding.tvTime.isSelected -> tvConfigInfo?.time_config
            binding.tvWeather.isSelected -> tvConfigInfo?.weather_config
            binding.tvGreetings.isSelected -> tvConfigInfo?.greetings_config
            else -> null
        }
    }


    /**
     * Posts the five config fields to the server's preview endpoint. A null field is replaced by
     * an empty map so the key still goes out, as an empty object. Results are handled on the main
     * thread, where success shows a toast and failure shows the error message.
     */
    fun previewOnTv(){
        val json = tvConfigInfo?.let {
            mapOf(
                "carousel_interval" to it.carousel_interval,
                "album_Info" to it.album_Info,
                "time_config" to it.time_config,
                "weather_config" to it.weather_config,
                "greetings_config" to it.greetings_config,
            ).mapValues { entry -> entry.value ?: emptyMap<String, Any>() }
        }
        RxHttp.postJson(ApiService.getTvSeverUrl()+"preview")
            .addAll(GsonUtils.toJson(json)).toObservableResponse<String>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtils.showShort(R.string.success)
                }, {
                    ToastUtils.showShort(it.message)
                }
            )
    }

    /**
     * Sends the same body as previewOnTv, only to the preview-tv-config endpoint, with the same
     * success and failure toasts.
     */
    fun syncDataToTv(){
        val json = tvConfigInfo?.let {
            mapOf(
                "carousel_interval" to it.carousel_interval,
                "album_Info" to it.album_Info,
                "time_config" to it.time_config,
                "weather_config" to it.weather_config,
                "greetings_config" to it.greetings_config,
            ).mapValues { entry ->
                entry.value ?: emptyMap<String, Any>()
            }
        }
        RxHttp.postJson(
            ApiService.getTvSeverUrl()+"preview-tv-config"
        )
            .addAll(
                GsonUtils.toJson(json)
            ).toObservableResponse<String>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtils.showShort(R.string.success)
                },{
                    ToastUtils.showShort(it.message)
                }
            )
    }



    /**
     * Marks exactly one of the four tabs selected, swaps each tab's top icon between its normal
     * and checked drawable, and shows only the matching settings panel. The selected state set
     * here is what selectedViewInfo reads, and the direction pad is hidden on the wallpaper tab.
     */
    private fun setTabUI(selectedId:Int){
        listOf(
            binding.tvWallpaper to (R.mipmap.ic_home_wallpager_normal to R.mipmap.ic_home_wallpager_check),
            binding.tvTime to (R.mipmap.ic_home_time_nomal to R.mipmap.ic_home_time_check),
            binding.tvWeather to (R.mipmap.ic_home_weather_nomal to R.mipmap.ic_home_weather_check),
            binding.tvGreetings to (R.mipmap.ic_home_greetings_normal to R.mipmap.ic_home_greetings_check),
        ).forEach { (tab, iconRes) ->
            val selected = tab.id == selectedId
            tab.isSelected = selected
            tab.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, if (selected) iconRes.second else iconRes.first),
                null,
                null
            )
        }
        binding.viewDirection.isVisible = selectedId != R.id.tv_wallpaper
        binding.llWallpaper.isVisible = binding.tvWallpaper.isSelected
        binding.llTime.isVisible = binding.tvTime.isSelected
        binding.llWeather.isVisible = binding.tvWeather.isSelected
        binding.llGreetings.isVisible = binding.tvGreetings.isSelected
        renderViews()
    }



    /**
     * Starts the version check, both style lists and the album event observer; the server config
     * is fetched only when initView restored nothing. Responses are handled on the main thread in
     * whatever order they arrive, so each handler re-renders the parts it affects.
     */
    override fun initData() {
        getNewVersionInfo()
        getTimeStyleList()
        getWeatherStyleList()
        initEvent()
        if (tvConfigInfo == null) getTvConfigInfo()
    }

    /**
     * Requests up to 100 weather styles and replaces the list. If a weather component exists, its
     * style_url is refreshed from the matching style's image_url and the weather view is drawn
     * again.
     */
    private fun getWeatherStyleList() {
        RxHttp.postForm("api/weather_styles/list")
            .add("page_size", "100")
            .toObservableResponse<ListCoverInfo<WeatherStyleInfo>>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    weatherStyleList.clear()
                    weatherStyleList.addAll(it.list)
                    val weatherConfig = tvConfigInfo?.weather_config
                    if (weatherConfig != null) {
                        weatherStyleList.forEach { item ->
                            if (item.id == weatherConfig.style_id) {
                                weatherConfig.style_url = item.image_url
                                renderWeatherView()
                            }
                        }
                    }
                },
                {
                    ToastUtils.showShort(it.message)
                }
            )
    }

    /**
     * A new album replaces album_Info only when a config is loaded, and its first image, if it has
     * one, becomes the current image.
     */
    private fun initEvent() {
        // The observer is tied to this activity's lifecycle. For this event code the info is cast
        // to AlbumInfo.
        LiveEventBus.get(EventInfo::class.java).observe(this){
            if(it.code == EventCode.EVENT_SET_NEW_ALBUM){
                tvConfigInfo?.let { tv ->
                    tv.album_Info = it.info as AlbumInfo
                    val albumList = tvConfigInfo?.album_Info
                    if(albumList!= null && albumList.list.isNotEmpty()) {
                        val url = albumList.list[0].url
                        println("加载图片："+url)
                        Glide.with(this).load(url).into(binding.ivCurImage)
                    }
                }
            }
        }
    }

    /**
     * Requests up to 100 time styles and replaces the list, then re-renders, since renderTimeView
     * can only resolve the time image once the configured style is in the list.
     */
    private fun getTimeStyleList() {
        RxHttp.postForm("api/time_styles/list")
            .add("page_size","100")
            .toObservableResponse<ListCoverInfo<TimeStyleInfo>>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    timeStyleList.clear()
                    timeStyleList.addAll(it.list)
                    renderViews()
                },{
                    ToastUtils.showShort(it.message)
                }
            )
    }

    /**
     * The update dialog appears only when the server's version_code is higher than the installed
     * app's version code; errors only show a toast.
     */
    private fun getNewVersionInfo() {
        RxHttp.postForm("api/version/latest")
            .add("platform" , "android")
            .toObservableResponse(NewVersionInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                  if(it.version_code > AppUtils.getAppVersionCode()){
                      showNewVersionDialog(it)
                  }
                },{
                    ToastUtils.showShort(it.message)
                }
            )
    }


    /**
     * The dialog cannot be dismissed by back or by touching outside; isUpdateDialogShow stays true
     * until its dismiss callback clears it.
     */
    fun showNewVersionDialog(newVersionInfo: NewVersionInfo){
        isUpdateDialogShow = true
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback(){
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    isUpdateDialogShow = false
                }

            })
            .asCustom(
                UpdateDialog(this,newVersionInfo,object :
                    CallBack.ConfirmCallback{
                    override fun onCancel() {
                    }

                    override fun onConfirm(result: String) {
                    }
                })
            )
            .show()
    }

    override fun onBackPressed() {
        // The super call hands the press to the dispatcher, where the callback from bindBack
        // decides whether to finish.
        super.onBackPressed()
        println("")
    }


    /**
     * Run from initData when no config is stored. The fetched config is saved at once, so a
     * restart restores the same config.
     */
    private fun getTvConfigInfo() {
        // On failure the warning dialog is shown and tvConfigInfo stays null, which keeps the
        // config-dependent actions blocked.
        RxHttp.get(ApiService.getTvSeverUrl() + "get-tv-config")
            .toObservableResponse(TvConfigInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    tvConfigInfo = it
                    MMKVUtils.save(KvCode.TV_CONFIG_INFO,GsonUtils.toJson(it))
                    initUI()
                },{
                    showWarning()
                }
            )
    }

    /**
     * 显示警告弹窗
     */
    fun showWarning(){
        // Both callbacks are empty, so the dialog only informs the user and triggers no retry.
        XPopup.Builder(this)
            .asCustom(
                WarningDialog(
                    this,
                    "Failed to Load TV Settings",
                    "Check your TV connection and try again.",
                    object : CallBack.ConfirmCallback{
                        override fun onCancel() {
                        }

                        override fun onConfirm(result: String) {
                        }
                    }
                )
            )
            .show()
    }

    /**
     * Called after a config is fetched so the new components are laid out at once.
     */
    fun initUI(){
        renderViews()
    }

}
