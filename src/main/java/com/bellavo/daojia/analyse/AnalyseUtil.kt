/*
 * Resolves an analytics page name for the current or previous activity, and reads tracking data
 * off page objects by reflection. getCurrentPageName and getLastPageName unwrap a Context to an
 * Activity and then hand it to getPageName, which picks the source by activity type. MainActivity
 * is named through its current fragment, Flutter and web pages report their own names, and any
 * other activity is named through its YpAnalyse class annotation. getCurrentRouterName chooses
 * between the annotation's two names using getShipType, and getAnalyseParams gathers
 * YpAnalyseParams fields into a map.
 */
package com.bellavo.daojia.analyse

import android.app.Activity
import android.content.Context
import com.bellavo.daojia.flutter.MyFlutterActivity
import com.bellavo.daojia.ui.activity.MainActivity
import com.bellavo.daojia.ui.activity.WebViewActivity
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.CommonUtil
import java.util.Arrays

object AnalyseUtil {


    fun getCurrentPageName(context: Context):String{
        val mContext = CommonUtil.getActivityFromContextWrap(context)
        // A context that cannot be unwrapped to an activity gives an empty name.
        mContext?:let {
            return ""
        }
        return getPageName(mContext)
    }

    fun getLastPageName(context: Context):String{
        val mContext = CommonUtil.getActivityFromContextWrap(context)
        val activity = AppManager.getInstance().getLastActivity(mContext)
        activity?:let {
            return ""
        }
        return getPageName(activity)
    }

    fun getPageName(activity: Activity): String {
        if (activity is MainActivity) {
            // For MainActivity the name comes from the annotation on the fragment it is showing,
            // not on the activity.
            return getCurrentRouterName(activity.getCurrentFragment())
        } else if (activity is MyFlutterActivity) {
            return activity.analysePageName
        }else if (activity is WebViewActivity) {
            return (activity as WebViewActivity).getPageName()
        }  else {
            return getCurrentRouterName(activity)
        }
    }


    //// router页面
    fun getCurrentRouterName(page:Any):String{//获取当前页面名称
        // Only the page's class annotation is read, and a page without it gets an empty string.
        if (page.javaClass.isAnnotationPresent(YpAnalyse::class.java)) {//是监听页面且需要上传数据
            val mountPage = page.javaClass.getAnnotation(YpAnalyse::class.java)
            mountPage?.let{ net ->
                return if (getShipType(page) == 2) {
                    net.freeShippingName
                } else {
                    net.name
                }
            }
        }
        return ""
    }
    fun getCurrentPageAnnotation(page:Any):YpAnalyse?{
        if (page.javaClass.isAnnotationPresent(YpAnalyse::class.java)) {//是监听页面且需要上传数据
            val mountPage = page.javaClass.getAnnotation(YpAnalyse::class.java)
            mountPage?.let{ net ->
                return net
            }
        }
        return null
    }

    fun getAnalyseParams(page: Any): HashMap<String, String> {
        val params = HashMap<String, String>()
        // getFields gives public fields, including inherited ones, and getDeclaredFields adds this
        // class's own fields. A public field of the class can appear twice, which only writes the
        // same key again.
        val fields = ArrayList(Arrays.asList(*page.javaClass.getFields()))
        fields.addAll(Arrays.asList(*page.javaClass.getDeclaredFields()))
        for (field in fields) {
            if (field.isAnnotationPresent(YpAnalyseParams::class.java)) {
                field.setAccessible(true)
                val value: String
                try {
                    val key = field.getAnnotation(YpAnalyseParams::class.java)!!.key
                    // Null values and values whose toString is empty are skipped, so the map never
                    // holds empty strings.
                    value = if (field[page] == null) {
                        ""
                    } else {
                        field[page].toString()
                    }
                    if (value.isNotEmpty()) {
                        params[key] = value
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        return params
    }
    //读取标注了YpAnalyseShipType的字段值，默认0
    fun getShipType(page: Any): Int {
        var value = 0
        val fields = ArrayList(Arrays.asList(*page.javaClass.getFields()))
        fields.addAll(Arrays.asList(*page.javaClass.getDeclaredFields()))
        for (field in fields) {
            if (field.isAnnotationPresent(YpAnalyseShipType::class.java)) {
                field.setAccessible(true)
                try {
                    // If several fields are annotated, the last one that reads as an Int wins. A
                    // non-Int value throws on the cast, is caught, and keeps the earlier value
                    // (default 0).
                    if (field[page] != null) {
                        value = field[page] as Int
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        return value
    }

}
