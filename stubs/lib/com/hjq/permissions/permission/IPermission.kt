// Stand-in for XXPermissions' IPermission (one Android permission).
package com.hjq.permissions.permission

interface IPermission {
    fun getPermissionName(): String
}
