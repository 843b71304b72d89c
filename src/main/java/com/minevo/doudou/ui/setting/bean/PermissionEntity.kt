/*
 * Describes each runtime permission group shown in settings: a display name, a description, an
 * icon resource and the Android permission strings it covers. findByPermissionName maps one
 * permission string back to its group by scanning the constants.
 */
package com.minevo.doudou.ui.setting.bean

import android.Manifest
import android.text.TextUtils

import com.minevo.doudou.R

/**
 *权限
 */
enum class PermissionEntity(
    alias: String,
    description: String,
    icon: Int = R.drawable.icon_permission_common,
    permissionName: Array<String>
) {
    /**
     * 电话
     */
    PHONE("电话",
        "读取通话状态、移动网络信息和设备信息",
        R.drawable.icon_permission_phone,
        arrayOf(Manifest.permission.READ_PHONE_STATE)
    ),

    /**
     * Covers both fine and coarse location, so a lookup of either string returns LOCATOIN.
     */
    LOCATOIN("位置",
        "访问大致位置（通过网络定位）",
        R.drawable.icon_permission_location,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    ),

    MICROPHONE("录音",
        "录制音频",
        R.drawable.icon_permission_mic,
        arrayOf(Manifest.permission.RECORD_AUDIO)
    ),

    CAMERA("相机",
        "拍摄相片或录制视频",
        R.drawable.icon_permission_camera,
        arrayOf(Manifest.permission.CAMERA)
    ),

    CONTACT("联系人",
        "获取系统中通讯录信息",
        R.drawable.icon_permission_common,
        arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS)),

    WINDOW("悬浮窗",
        "悬浮窗口显示在其他应用上层",
        R.drawable.icon_permission_common,
        arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)),

    STORAGE("存储",
        "读取手机存储，修改/删除手机储存",
        R.drawable.icon_permission_storage,
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    );

    /**
     * 权限名称
     */
    val alias: String = alias

    /**
     * 权限描述
     */
    val description: String = description

    /**
     * Unlike the other properties this is a var, and since each constant is a single shared
     * instance, assigning it changes the icon for every user of that constant.
     */
    var icon: Int = icon

    /**
     * 权限对应的字符串
     */
    val permissionName: Array<out String> = permissionName

    companion object {
        /**
         * 通过权限加载对应Model
         * @param name 权限名
         * @return 对应Model
         */
        fun findByPermissionName(name: String) :PermissionEntity? {
            // Null or empty input returns null without scanning.
            if (TextUtils.isEmpty(name)) {
                return null
            }

            // Scans in declaration order and returns the first constant whose array holds the
            // exact string. For example, WRITE_EXTERNAL_STORAGE matches only STORAGE. A string in
            // no array falls through to null.
            for (permission in PermissionEntity.values()) {
                if (permission.permissionName.contains(name)) {
                    return permission
                }
            }
            return null
        }
    }
}
