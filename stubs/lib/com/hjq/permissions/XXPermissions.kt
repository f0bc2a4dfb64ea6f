// Stand-in for XXPermissions' request builder: asks the system for runtime permissions and reports the result.
package com.hjq.permissions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.hjq.permissions.permission.IPermission
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val activity: ComponentActivity) {
    private val permissions = mutableListOf<IPermission>()

    fun permission(permission: IPermission): XXPermissions {
        if (permission !in permissions) permissions += permission
        return this
    }

    /**
     * Reports at once when everything is already granted; otherwise asks the system for the rest
     * (through the activity's result registry) and reports when it answers.
     */
    fun request(callback: OnPermissionCallback) {
        val granted = permissions.filter { isGranted(it) }
        val missing = permissions - granted.toSet()
        if (missing.isEmpty()) {
            callback.onResult(granted, emptyList())
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { result ->
            launcher?.unregister()
            val nowGranted = missing.filter { result[it.getPermissionName()] == true || isGranted(it) }
            callback.onResult(granted + nowGranted, missing - nowGranted.toSet())
        }
        launcher.launch(missing.map { it.getPermissionName() }.toTypedArray())
    }

    private fun isGranted(permission: IPermission) =
        ContextCompat.checkSelfPermission(activity, permission.getPermissionName()) == PackageManager.PERMISSION_GRANTED

    companion object {
        private val nextKey = AtomicInteger()

        @JvmStatic
        fun with(activity: ComponentActivity): XXPermissions = XXPermissions(activity)

        /** Opens this app's page in the system settings, where the user can grant [permission]. */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, permission: IPermission) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            activity.startActivity(intent)
        }
    }
}
