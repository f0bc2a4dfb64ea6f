// Stand-in for XXPermissions' OnPermissionCallback (the granted and denied permissions of a request).
package com.hjq.permissions

import com.hjq.permissions.permission.IPermission

fun interface OnPermissionCallback {
    fun onResult(grantedList: List<IPermission>, deniedList: List<IPermission>)
}
