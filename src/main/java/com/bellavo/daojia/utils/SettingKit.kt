/*
 * Adds an entry to the debugging tool panel that opens ToolsActivity when tapped in a debug build.
 * Its icon and label come from app resources.
 */
package com.bellavo.daojia.utils

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.activity.ToolsActivity

class SettingKit: AbstractKit() {
    /**
     * kit图标
     *
     * @return 资源ID
     */
    override fun getIcon(): Int {
        return R.mipmap.dk_sys_info
    }

    /**
     * kit名称
     *
     * @return 资源ID
     */
    override fun getName(): Int {
        return R.string.switchEnvironment
    }

    /**
     * 返回Kit在DokitView上分类中的位置
     *
     * @return 位置下标
     */
    override fun getCategory(): Int {
        // Category index 0 in the panel's classification.
        return 0
    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        if (CommonUtil.isDebug()){
            AppManager.start(activity,ToolsActivity::class.java)
        }
        // Returns true whether or not the activity was opened, including in non-debug builds.
        return true
    }

    override fun onAppInit(context: Context) {

    }
}
