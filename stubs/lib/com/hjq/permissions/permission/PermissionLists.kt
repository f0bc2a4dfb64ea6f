// Stand-in for XXPermissions' PermissionLists (the permissions the app asks for).
package com.hjq.permissions.permission

import android.Manifest
import android.os.Build

object PermissionLists {
    @JvmStatic
    fun getCameraPermission(): IPermission = StandardPermission(Manifest.permission.CAMERA)

    /** READ_MEDIA_IMAGES on Android 13 and later, READ_EXTERNAL_STORAGE before. */
    @JvmStatic
    fun getReadMediaImagesPermission(): IPermission = StandardPermission(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private data class StandardPermission(private val name: String) : IPermission {
        override fun getPermissionName(): String = name
    }
}
