/*
 * Clears the cached "key_update" entry when a package-replaced broadcast concerns this app, and
 * silently swallows any exception raised along the way.
 */
package com.bellavo.daojia.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bellavo.daojia.utils.ACache

class UpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val action = intent?.action
            if (action != null) {
                if (action == Intent.ACTION_PACKAGE_REPLACED || action == Intent.ACTION_MY_PACKAGE_REPLACED) {
                    //先判断是否是应用
                    val packageName = context?.packageName
                    val data = intent?.data
                    // For ACTION_PACKAGE_REPLACED the data is a package: URI, so its
                    // scheme-specific part is the replaced package's name, compared below with
                    // this app's own name.
                    val scheme = data?.schemeSpecificPart
                    // MY_PACKAGE_REPLACED carries no data and is only sent for this app.
                    if (action == Intent.ACTION_MY_PACKAGE_REPLACED || packageName.equals(scheme)) {
                        ACache.get(context).remove("key_update")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
