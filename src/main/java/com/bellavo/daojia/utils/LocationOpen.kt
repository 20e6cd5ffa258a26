/*
 * Checks whether the device can supply a location and, if it cannot, asks the user to open the
 * system location settings. checkLocationSwich is the only public entry: it calls
 * isLocationEnable, and when that returns false it shows a dialog whose confirm button calls
 * setLocationService. The return value reflects the state at call time, not what the user does in
 * the dialog.
 */
package com.bellavo.daojia.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

/**
 * 位置权限方便接口
 */
object LocationOpen {

    /**
     * 判断系统GPS或者定位是否开启
     *
     * @param context 上下文参数
     * @return 如果开启返回true 否则返回false
     */
    private fun isLocationEnable(context: Context): Boolean {
        var result = false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // Either provider is enough, so network on with GPS off still gives true.
        if (network || gps) {
            result = true
        }
        return result
    }


    /**
     * 定位服务开启监测
     *
     * @param context    上下文参数
     * @param hintString 需要提示的文字
     * @return 如果开启返回true
     */
    fun checkLocationSwich(context: Context, hintString: String): Boolean {
        // On API levels below 23 the check is skipped and the method returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isLocationEnable(context)) {
                AlertDialog.Builder(context).apply {
                    setMessage("$hintString")
                    setPositiveButton(
                        "前往"
                    ) { dialog, _ ->
                        setLocationService(context)
                        dialog.dismiss()
                    }
                    setNegativeButton(
                        "取消"
                    ) { dialog, _ -> dialog.dismiss() }
                    setCancelable(true
                    ) }.create().show()
                // Returns false right after showing the dialog, before the user picks either
                // button.
                return false
            }
        }
        return true
    }

    /**
     * 设置定位服务的开启
     *
     * @param context 上下文参数
     */
    private fun setLocationService(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

}
