/*
 * Lets the user choose a TV server, either by finding it on the local network or by scanning a QR
 * code, then loads that TV's config and opens the main screen. Both paths save a server record
 * under KvCode.TV_SERVER_INFO and then call getTvConfigInfo. On success, getTvConfigInfo saves the
 * config, starts MainActivity and finishes. On failure it offers a retry dialog, and isShowWarning
 * keeps these from stacking. The adapter's loadingName also acts as a busy flag that blocks list
 * taps while a request is running.
 */
package com.lj.screensave.activity

import android.net.nsd.NsdServiceInfo
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.lj.base.BaseActivity
import com.lj.base.bean.TvConfigInfo
import com.lj.base.bean.TvSeverInfo
import com.lj.base.bean.UrlInfo
import com.lj.base.constant.CallBack
import com.lj.base.constant.KvCode
import com.lj.base.net.ApiService
import com.lj.base.utils.MMKVUtils
import com.lj.screensave.MainActivity
import com.lj.screensave.MainVm
import com.lj.screensave.R
import com.lj.screensave.adapter.SearchDeviceAdapter
import com.lj.screensave.databinding.ActivityConnectBinding
import com.lj.screensave.dialog.AgreeDialog
import com.lj.screensave.dialog.WarningDialog
import com.lj.screensave.utils.NsdDiscovery
import com.lj.screensave.utils.TvServerInfoParser
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanCustomCode
import io.github.g00fy2.quickie.config.ScannerConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp

class ConnectActivity : BaseActivity<MainVm, ActivityConnectBinding>() {
    /**
     * Holds the services from the latest finished search and is cleared and refilled each time;
     * click positions index straight into it, so it must stay the list the adapter shows.
     */
    private val deviceList = arrayListOf<NsdServiceInfo>()

    private var deviceAdapter:SearchDeviceAdapter?=null

    /**
     * Set only when a device is tapped in the list; the QR path saves its own parsed record and
     * leaves this unchanged.
     */
    var serverInfo: TvSeverInfo?=null

    /**
     * True while the warning dialog is up, so further load failures do not open more dialogs; it
     * is reset on dismiss and on retry.
     */
    var  isShowWarning: Boolean =false

    override fun getLayoutId(): Int = R.layout.activity_connect
    private lateinit var discovery: NsdDiscovery
    override fun initView() {
        // Must be assigned before any click can reach scanAndSearch, or the lateinit access
        // throws.
        discovery = NsdDiscovery(this)
        initRecyclerView()
        binding.tvSearch.setOnClickListener {
            // Disabled during the DNS check so a double tap cannot start two checks at once.
            binding.tvSearch.isEnabled = false
            lifecycleScope.launch(Dispatchers.IO) {
                // The DNS lookup blocks, so it runs on the IO dispatcher, and all view changes
                // switch back to Main.
                val hasInternet = NetworkUtils.isAvailableByDns()
                withContext(Dispatchers.Main){
                    binding.tvSearch.isEnabled =true
                    if (hasInternet){
                        showSearchingUI()
                        scanAndSearch()
                    }else {
                        ToastUtils.showShort(R.string.connect_wifi)
                    }
                }
            }
        }
        binding.ivScan.setOnClickListener { scanCode() }
        // The agreement dialog appears on every launch until the user accepts it once.
        if (!MMKVUtils.getBoolean(KvCode.AGREE_SHARE, false)){
            showAgreeDialog()
        }
    }

    private fun showAgreeDialog(){
        // Back presses and outside touches cannot close the dialog, so the user has to confirm or
        // cancel, and cancelling closes this screen.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(AgreeDialog(this,object : CallBack.ConfirmCallback{
                override fun onConfirm(result: String) {
                    MMKVUtils.save(KvCode.AGREE_SHARE,true)
                }
                override fun onCancel() {
                    finish()
                }
            }))
            .show()
    }

    /**
     * Failures are ignored, so any previously stored agreement and privacy URLs stay as they were.
     */
    private fun getUrls() {
        RxHttp.postJson("api/app/urls")
            .toObservableResponse<UrlInfo>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MMKVUtils.save(KvCode.AGREEMENT,it.android_user_agreement_url)
                MMKVUtils.save(KvCode.PRIVACY,it.android_privacy_url)
            },{

            })
    }

    private fun scanCode() {
        XXPermissions.with(this)
            .permission(PermissionLists.getCameraPermission())
            .request { _, deniedList ->
                if (deniedList.isEmpty()){
                    // The scanner opens only when no permission was denied; otherwise the tap does
                    // nothing.
                    scanCustomCode.launch(ScannerConfig.build { setOverlayStringRes(R.string.scan_code) })
                }
            }
    }

    /**
     * Registered in a property initializer, during construction, because result launchers must be
     * registered before the activity is started.
     */
    val scanCustomCode: ActivityResultLauncher<ScannerConfig> = registerForActivityResult(ScanCustomCode(), ::handleResult)
    fun handleResult(result: QRResult) {
        if (result is QRResult.QRSuccess) {
            // A null result means the scanned text is not accepted as a TV server, so nothing is
            // saved.
            val info = TvServerInfoParser.parse(result.content.rawValue)
            if (info == null) {
                ToastUtils.showShort(R.string.invalid_tv_qr_code)
                return
            }
            MMKVUtils.save(KvCode.TV_SERVER_INFO,GsonUtils.toJson(info))
            getTvConfigInfo()
        }
    }

    private fun scanAndSearch() {
        discovery.discover({ services ->
            discovery.stopDiscovery()
            runOnUiThread {
                deviceList.clear()
                deviceList.addAll(services)
                showScanResult()
            }
        }, ::discoverError)
    }

    private fun getTvConfigInfo(){
        // The URL is whatever ApiService.getTvSeverUrl() returns, with "get-tv-config" appended
        // directly.
        RxHttp.get(ApiService.getTvSeverUrl()+"get-tv-config").toObservableResponse<TvConfigInfo>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Clearing loadingName on both outcomes unlocks list taps again.
                deviceAdapter!!.loadingName = ""
                deviceAdapter!!.notifyDataSetChanged()
                MMKVUtils.save(KvCode.TV_CONFIG_INFO,GsonUtils.toJson(it))
                // Finishing here means Back from the main screen does not return to this one.
                ActivityUtils.startActivity(MainActivity::class.java)
                finish()
            },{
                deviceAdapter!!.loadingName = ""
                deviceAdapter!!.notifyDataSetChanged()
                if (!isShowWarning){
                    isShowWarning = true
                    showWarning()
                }
            })
    }

    fun showWarning(){
        XPopup.Builder(this).setPopupCallback(object : SimpleCallback(){
            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                // Dismissal by any route clears the flag, so a later failure can show the dialog
                // again.
                isShowWarning = false
            }
        })
            .asCustom(WarningDialog(this,
                getString(R.string.failed_load_tv_settings),
                getString(R.string.check_tv_connection)
            ,object : CallBack.ConfirmCallback{
                override fun onConfirm(result: String) {
                    // The flag is cleared before retrying, so if the retry also fails the warning
                    // can be shown again.
                    isShowWarning = false
                    getTvConfigInfo()
                }

                override fun onCancel() {
                    //不连接就不用管
                }

            })).show()
    }

    private fun showScanResult(){
        // The search button shows in both branches, now labelled to continue searching; only an
        // empty result shows the error image and tip.
        if (deviceList.isEmpty()) {
            binding.ivTop.setImageResource(R.mipmap.ic_connect_top_error)
            binding.tvNodevice.visibility = View.VISIBLE
            binding.tvSearch.visibility = View.VISIBLE
            binding.tvSearch.setText(R.string.continue_searching)
            binding.llTip.visibility = View.VISIBLE
            binding.llResult.visibility = View.GONE
            binding.llSaearching.visibility = View.GONE
        }else{
            binding.ivTop.setImageResource(R.mipmap.ic_connect_top)
            binding.tvNodevice.visibility = View.GONE
            binding.tvSearch.visibility = View.VISIBLE
            binding.tvSearch.setText(R.string.continue_searching)
            binding.llTip.visibility = View.GONE
            binding.llResult.visibility = View.VISIBLE
            binding.llSaearching.visibility = View.GONE
            deviceAdapter?.setList(deviceList)
            deviceAdapter?.notifyDataSetChanged()
        }
    }

    fun discoverError(text: String) {
        // A failed search ends the searching state and shows the same empty or list view as a
        // normal result.
        println("Search failed")
        // A failed search ends the searching state, so the search button shows again.
        runOnUiThread {
            ToastUtils.showShort(text)
            showScanResult()
        }
    }

    private fun initRecyclerView() {
        deviceAdapter = SearchDeviceAdapter().apply {
            setList(deviceList)
        }
        binding.rvSearchResult.adapter = deviceAdapter
        deviceAdapter?.setOnItemClickListener { _, _, position ->
            if (deviceAdapter!!.loadingName.isNotEmpty()) return@setOnItemClickListener
            val service = deviceList[position]
            deviceAdapter!!.loadingName = service.serviceName
            deviceAdapter!!.notifyDataSetChanged()
            // The record uses the resolved host address and port from the discovered service.
            serverInfo = TvSeverInfo(service.serviceName,service.host.hostAddress,service.port)
            MMKVUtils.save(KvCode.TV_SERVER_INFO,GsonUtils.toJson(serverInfo))
            getTvConfigInfo()
        }
    }

    private fun showSearchingUI() {
        binding.tvNodevice.visibility = View.GONE
        binding.tvSearch.visibility = View.GONE
        binding.llTip.visibility = View.GONE
        binding.llResult.visibility = View.GONE
        binding.llSaearching.visibility = View.VISIBLE
    }

    override fun initData() {
        // Loads the agreement and privacy URLs once, when the screen's data is set up.
        getUrls()

    }
}
