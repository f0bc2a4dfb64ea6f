/*
 * Shows an update popup with the new version's name and change log, downloads the APK into the
 * app's files directory when confirm is tapped, and then opens the system installer through a
 * FileProvider URI. The path field links these steps: while it is empty, confirm starts a
 * download, and once it is set, confirm goes straight to install. A failed download clears it
 * again, so the next tap retries. When force_update is 1, the cancel button is hidden.
 */
package com.lj.screensave.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.lj.base.bean.NewVersionInfo
import com.lj.base.constant.CallBack
import com.lj.screensave.R
import com.lj.screensave.databinding.DialogUpdateBinding
import com.lxj.xpopup.core.CenterPopupView
import rxhttp.wrapper.param.RxHttp
import java.io.File

class UpdateDialog(private val hostActivity: Activity,var info: NewVersionInfo,var callback: CallBack.ConfirmCallback) : CenterPopupView(hostActivity) {

    private lateinit var binding: DialogUpdateBinding
    /**
     * Empty until downApk sets it; the confirm handler checks whether it is empty to choose
     * between downloading and installing.
     */
    var path = ""

    override fun getImplLayoutId(): Int = R.layout.dialog_update

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!
        binding.tvVersionName.text = info.version
        binding.tvContent.text = info.update_log
        // Only the value 1 hides cancel; any other value shows it.
        if (info.force_update == 1){
            binding.tvCancel.visibility = GONE
        }else{
            binding.tvCancel.visibility = VISIBLE
        }
        binding.tvConfirm.setOnClickListener {
            if (path.isEmpty()){
                // Swaps the buttons for the progress area, so confirm cannot be tapped again while
                // the download runs.
                binding.llButton.visibility = GONE
                binding.llProgress.visibility = VISIBLE
                downApk(info.download_url)
            }else{
                install(path)
            }
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun downApk(url: String) {
        val file = File(context.filesDir, "Lumeo.apk")
        // Set before the request starts; the error handler resets it to "" so a failed download is
        // not treated as ready to install.
        path = file.absolutePath
        RxHttp.get(url)
            .toDownloadObservable(path)
            .onMainProgress {
                var progress = it.progress
                // Readings below 6 are raised to 6, so a 2% reading shows as 6 and the bar has
                // visible fill from the start.
                if (progress < 6){
                    progress = 6
                }
                println("下载进度：" + progress)
                binding.progress.setProgress(progress,true)
            }
            .subscribe(
                {
                    // Both result handlers touch views, so they run their view changes through
                    // runOnUiThread.
                    ThreadUtils.runOnUiThread {
                        binding.progress.visibility = GONE
                        binding.llProgress.visibility = GONE
                        binding.llButton.visibility = VISIBLE
                        binding.tvConfirm.visibility = VISIBLE
                        binding.tvConfirm.text = context.getString(R.string.install)
                        // Installs right after the download; relabelling confirm as install lets a
                        // later tap reinstall the same file without downloading again.
                        install(path)
                    }
                },
                {
                    println("错误信息：" + it.message)
                    ToastUtils.showShort(R.string.download_error)
                    // Clearing path makes the next confirm tap, now labelled retry, download
                    // again.
                    path = ""
                    ThreadUtils.runOnUiThread {
                        binding.tvConfirm.text = context.getString(R.string.retry)
                        binding.progress.setProgress(0,true)
                        binding.llProgress.visibility = GONE
                        binding.llButton.visibility = VISIBLE
                    }
                }
            )
    }

    fun install(path:String) {
        val file = File(path)

        // On Android 8.0 and later without install permission, this opens the settings page and
        // returns without installing, so the user must tap install again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0 及以上需先获得安装未知应用的权限
            if (!hostActivity.packageManager.canRequestPackageInstalls()) {
                val packageUri: Uri = Uri.parse("package:${hostActivity.packageName}")
                val intent =
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        .setData(packageUri)
                hostActivity.startActivityForResult(intent, 1100)
                return
            }
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Grants the installer read access to the content URI built below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        val apkUri =
            FileProvider.getUriForFile(hostActivity, "com.lj.screensave", file)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // Failures to start the installer are caught and shown as a short toast.
        try {
            hostActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort(R.string.install_failure)
        }
    }
}
