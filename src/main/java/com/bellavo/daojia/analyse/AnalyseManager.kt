/*
 * Records analytics events twice: once through the Umeng SDK and once as a self-built record that
 * is kept in a local database and uploaded in batches. onEvent and onEventPv are the entry points.
 * Each sends the event to the Umeng path first, which merges it into common page, user and shop
 * parameters. It then sends it to the self-built path, which builds its own common map and passes
 * it to processAnalyseUpload. That method stores each record as JSON marked un-uploaded, sends all
 * pending rows once 20 have built up or on a timed call, and moves them through in-progress to
 * uploaded or back to un-uploaded; setRecyclerViewAutoPV separately reports each list position the
 * first time it is completely visible.
 */
package com.bellavo.daojia.analyse

import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.bellavo.daojia.MyApplication
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.Gw.GwBaseResp
import com.bellavo.daojia.data.Gw.GwResultModel
import com.bellavo.daojia.data.response.NoResp
import com.bellavo.daojia.database.methods.AnalyseBean
import com.bellavo.daojia.database.methods.DaoManage
import com.bellavo.daojia.database.methods.LoadStatus
import com.bellavo.daojia.utils.AntiShake
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.AppUtils
import com.bellavo.daojia.utils.L
import com.bellavo.daojia.utils.NetUtils
import com.bellavo.daojia.utils.UserInfoUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * @description: 友盟和运营自建埋点
 */
object AnalyseManager {

    /** 自建埋点 每满*次提交一次 */
    private const val YP_ANALYSE_CACHE_SIZE = 20

    private const val TAG = "==yp==AnalyseManager"

    /**
     * Created on first use and reused both to write each record as JSON and to read stored records
     * back into maps.
     */
    private val mGson: Gson by lazy {
        Gson()
    }

    /**
     * 普通打点，只统计点击量。
     *
     * 1、友盟
     * 2、自建
     */
    fun onEvent(context: Context, eventName: String) {
        // Passing null data means Umeng gets only the common parameters and the self-built record
        // gets no custom key.
        onEvent(context, eventName, null)
    }

    /**
     * 普通打点，自定义参数 map 统计。
     *
     * 1、友盟
     * 2、自建
     */
    fun onEvent(
        context: Context?, eventName: String,
        data: MutableMap<String, String>?
    ) {
        // A null context or an empty event name drops the event for both Umeng and the self-built
        // path.
        if (context == null) {
            return
        }
        // Umeng must be called before the self-built path, because onYpEvent removes pageName from
        // the caller's data map; in the reverse order Umeng would never see an overridden
        // pageName.
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        //============友盟========================================
        onUmengEvent(context, eventName, data)
        //============友盟========================================

        //============自建========================================
        onYpEvent(context, eventName, data)
        //============自建========================================
    }

    /**
     * PV 参数统计。
     *
     * 1、友盟
     * 2、自建
     */
    fun onEventPv(
        context: Context?,
        eventName: String,
        data: MutableMap<String, String>?,
        time: Long
    ) {
        // Same guards and the same Umeng-then-self-built order as onEvent; time is the page start
        // time in milliseconds, used by both paths.
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        //============友盟========================================
        onUmengEventPv(context, eventName, data, time)
        //============友盟========================================

        //============自建========================================
        onYpEventPv(context, eventName, data, time)
        //============自建========================================
    }


    /**
     * 普通打点
     *
     * @param context
     * @param mapKey  key
     * @param map     value
     */
    private fun onUmengEvent(
        context: Context, mapKey: String,
        map: Map<String, String>?
    ) {
        // Starts from the current and last page names, user id, city and shop code, and the
        // caller's entries then overwrite any of these keys.
        val hashMap: MutableMap<String, String> = getUmengCommonParams(context)
        if (map != null) {
            //如果有从哪个页面来(上一页)的参数，需要覆盖一下
            if (map.containsKey("pageName")) {
                // The current page moves into lastPage before the caller's pageName replaces it.
                // For example, with current page A and a caller pageName of B, the event sends
                // pageName=B and lastPage=A.
                hashMap["lastPage"] = hashMap["pageName"].toString()
            }
            hashMap.putAll(map)
        }
        L.d("===umeng=event===", "eventId=$mapKey , map=$hashMap")


        MobclickAgent.onEvent(context, mapKey, hashMap)
    }

    private fun onUmengEventPv(
        context: Context, eventId: String,
        map: Map<String, String>?, startTime: Long
    ) {
        val hashMap = getUmengCommonParams(context)
        if (map != null) {
            //如果有从哪个页面来(上一页)的参数，需要覆盖一下
            if (map.containsKey("pageName")) {
                hashMap["lastPage"] = hashMap["pageName"].toString()
            }
            hashMap.putAll(map)
        }
        // The raw start time in milliseconds is sent as a string; it is added after the merge, so
        // a caller key with the same name is overwritten.
        hashMap["startNowpageTime"] = startTime.toString()
        L.d("===umeng=pv===", "eventId=$eventId , map=$hashMap")
        MobclickAgent.onEvent(context, eventId, hashMap)
    }


    /**
     * Public so other code can read the same base parameters; a missing city or shop pref defaults
     * to a single space.
     */
    fun getUmengCommonParams(
        context: Context
    ) = hashMapOf(
        "pageName" to AnalyseUtil.getCurrentPageName(context),
        "lastPage" to AnalyseUtil.getLastPageName(context),
        "userId" to UserInfoUtils.getUserId(),
        "cityCode" to AppPrefs.getInstance().getString("home_city_code", " "),
        "shopId" to AppPrefs.getInstance().getString("home_shop_id", " ")
    )

    /**
     * 事件触发时的时间戳（13位）
     */
    private fun onYpEvent(
        context: Context,
        eventId: String,
        map: MutableMap<String, String>?
    ) {
        // Unlike the Umeng map, the self-built record keeps caller data nested under custom
        // instead of merging it at the top level.
        val analyseMap: MutableMap<String, Any> = createCommonParams(context)
        analyseMap["event"] = eventId
        analyseMap["triggerTime"] = "${System.currentTimeMillis()}"
        // A null or empty map adds no custom key at all.
        if (map != null && !map.isEmpty()) {
            if (map.containsKey("pageName")) {
                // A caller pageName replaces the top-level one and is removed from the caller's
                // own map. That same map object is then stored as custom, so the map passed into
                // onEvent is changed.
                analyseMap["pageName"] = map["pageName"].toString() //支持重定义pageName
                map.remove("pageName")
            }
            analyseMap["custom"] = map
        }
        L.d("===yp=event===", "eventId=$eventId , map=$analyseMap")
        processAnalyseUpload(analyseMap)
    }

    /**
     * 事件触发时的时间戳（13位）
     */
    private fun onYpEventPv(
        context: Context, eventId: String, map: MutableMap<String, String>?,
        startTime: Long
    ) {
        val analyseMap: MutableMap<String, Any> = createCommonParams(context)
        analyseMap["event"] = eventId
        // For PV events the trigger time is the page start time, not the current time.
        analyseMap["triggerTime"] = "$startTime"

        //  viewPageTime 界面停留时长（单位：秒）
        val viewPageTime = (System.currentTimeMillis() - startTime) / 1000

        // Whole seconds by integer division, stored as a Long: a start of 10000 ms and a current
        // time of 12999 ms give 2.
        analyseMap["viewPageTime"] = viewPageTime

        if (map != null && !map.isEmpty()) {
            if (map.containsKey("pageName")) {
                analyseMap["pageName"] = map["pageName"].toString() //支持重定义pageName
                map.remove("pageName")
            }
            analyseMap["custom"] = map
        }

        L.d("===yp=pv==", "eventId=$eventId , map=$analyseMap")

        processAnalyseUpload(analyseMap)
    }

    /**
     * 公共部分
     */
    private fun createCommonParams(
        context: Context
    ) = hashMapOf<String, Any>(
        "pageName" to AnalyseUtil.getCurrentPageName(context),
        "shopId" to AppPrefs.getInstance().getString("home_shop_id", "")
    )

    /**
     * 单次打点时去偿试上传
     *
     * @param analyseMap 单条打点数据
     */
    private fun processAnalyseUpload(analyseMap: Map<String, Any>?) {
        // A null map writes nothing and skips the upload check.
        if (analyseMap == null) return
        processAnalyseUpload(analyseMap, false)
    }

    /**
     * 上传核心方法
     *
     * @param analyseMap 参数类型是MAP
     */
    @Synchronized
    fun processAnalyseUpload(analyseMap: Map<String, Any>?, isTimeLoad: Boolean) {
        // Any exception thrown while storing, querying or starting the request is logged and
        // swallowed here, so it does not reach the caller.
        try {
            val sp = AppPrefs.get(MyApplication.getContext())
            val dataBaseAppVersion = sp.getString("dataBaseAppVersion", "")
            L.d(
                "==yp==AnalyseManager",
                "=====================埋点本地版本号--$dataBaseAppVersion==========================="
            )
            // If a different non-empty version was stored earlier, every row already marked
            // uploaded is deleted; an empty stored value deletes nothing. The literal is then
            // written again on every call.
            if (dataBaseAppVersion.isNotEmpty() && dataBaseAppVersion != "5.6.0") {
                L.d("==yp==AnalyseManager", "=====================埋点清除===========================")
                DaoManage.deleteByLoadStatus(LoadStatus.ED_UPLOAD.type)
            }
            sp.putString("dataBaseAppVersion", "5.6.0")
            // A timed call (isTimeLoad true) stores no new row and only flushes what is already
            // pending.
            if (!isTimeLoad) {
                val analyseBean = AnalyseBean()
                analyseBean.id = null
                analyseBean.dataAnalyse = mGson.toJson(analyseMap)
                analyseBean.loadStatus = LoadStatus.UN_UPLOAD.type
                analyseBean.startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                DaoManage.insertOrReplace(analyseBean)
            }
            //还没上传成功的数据
            val listAnalyseBean = DaoManage.queryByLoadStatus(LoadStatus.UN_UPLOAD.type)
            L.d("==yp==AnalyseManager", "-----listAnalyseBean.size===${listAnalyseBean?.size}")
            //转成最终要上传的map
            val listDataJson = ArrayList<Any>()
            listAnalyseBean?.forEach {
                // Each stored JSON string is parsed back into a map, so data is sent as an array
                // of objects rather than strings.
                listDataJson.add(mGson.fromJson(it.dataAnalyse, Map::class.java))
            }
            // Threshold example: with 19 pending rows, a new event makes 20 and all 20 are sent.
            // With 5 pending rows, a normal event waits, but a timed call sends all 5.
            if (listAnalyseBean != null
                && (listAnalyseBean.size >= YP_ANALYSE_CACHE_SIZE
                        || (isTimeLoad && listAnalyseBean.size > 0))
            ) {
                // Rows are marked in progress and saved before the request starts. Only UN_UPLOAD
                // rows are queried, so a later call made while this request is in flight does not
                // include them again.
                listAnalyseBean.forEach {
                    it.loadStatus = LoadStatus.ING_UPLOAD.type
                }
                DaoManage.update(listAnalyseBean)
                // The envelope is built once per batch, and its device and app fields apply to
                // every record in data.
                val map = HashMap<String, Any>()
                map.put("data", listDataJson)
                map.put("platformVersion", "Android-" + Build.VERSION.RELEASE)
                map.put("appVersion", AppUtils.getVersionName())
                map.put("manufacturer", Build.MANUFACTURER)//硬件厂商
                map.put("networkType", NetUtils.getNetworkTypeName())
                L.d("==yp==AnalyseManager", "-----listAnalyseBean===开始请求接口")
                // The request runs on the io scheduler and its result is handled on the main
                // thread. This happens after this synchronized method has returned, so the status
                // updates in the callbacks do not hold that lock.
                GwApi.get().uploadAnalyse(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        Observer<GwBaseResp<GwResultModel<NoResp>>> {
                        override fun onSubscribe(d: Disposable) {}
                        // A network or parsing error returns the whole batch to UN_UPLOAD, so the
                        // next trigger sends it again.
                        override fun onError(e: Throwable) {
                            listAnalyseBean.forEach {
                                it.loadStatus = LoadStatus.UN_UPLOAD.type
                            }
                            DaoManage.update(listAnalyseBean)
                        }
                        override fun onComplete() {}
                        override fun onNext(baseBean: GwBaseResp<GwResultModel<NoResp>>) {
                            // Both the outer response and the nested result must report success;
                            // anything else, including a null result, sends the batch back to
                            // UN_UPLOAD.
                            if (baseBean.success == true && baseBean.result?.success == true) {
                                L.d("==yp==AnalyseManager", "上传成功----开始遍历")
                                listAnalyseBean.forEach {
                                    L.d("==yp==AnalyseManager", "----${it.id}")
                                    // Uploaded rows stay in the database as ED_UPLOAD until the
                                    // version check above deletes them.
                                    it.loadStatus = LoadStatus.ED_UPLOAD.type
                                }
                                DaoManage.update(
                                    listAnalyseBean
                                )
                            } else {
                                L.d("==yp==AnalyseManager", "上传失败----开始遍历")
                                listAnalyseBean.forEach {
                                    L.d("==yp==AnalyseManager", "----${it.id}")
                                    it.loadStatus = LoadStatus.UN_UPLOAD.type
                                }
                                DaoManage.update(
                                    listAnalyseBean
                                )
                            }
                        }
                    })
            }
        } catch (ex: Exception) {
            L.d("===yp=埋点上传==", "ex----$ex")
        }
    }

    /**
     * 点击事件打点方法
     *
     * @param context   Context
     * @param eventName 事件
     * @param plate     板块 例：1表示第一板块
     */
    fun onEventWithPlate(context: Context, eventName: String, plate: Int) {
        // The plate number is sent as a string under plate: 1 becomes plate=1 in both the Umeng
        // map and the custom map.
        onEvent(context, eventName, hashMapOf("plate" to plate.toString()))
    }

    /**
     * 打点方法，商品详情进入提取方法
     *
     * @param context    Context
     * @param eventName  事件
     * @param skuId      商品详情
     */
    fun onEventWithSKU(context: Context, eventName: String, skuId: String) {
        onEvent(context, eventName, hashMapOf("skuId" to skuId))
    }

    /**
     * 自动打点PV
     *
     * @param rcv           RecyclercView
     * @param callback      打点逻辑回调
     */
    fun setRecyclerViewAutoPV(rcv: RecyclerView, callback: AnalyseRecyclerViewCallback) {
        // Held only by this listener, so each position is reported once per call to this method;
        // calling it again starts with an empty set.
        val shownPosition = arrayListOf<Int>()
        // Removes every scroll listener on the RecyclerView, not only one added here, so repeated
        // setup does not stack reporters.
        rcv.clearOnScrollListeners()
        rcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // RecyclerView also calls this with dx and dy of 0 after a layout that changes the
            // visible range, so items on screen before any scroll can still be reported.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When AntiShake.isFast2Click() returns true, the whole callback is skipped; items
                // fully visible only during that call are reported on a later scroll if they are
                // still fully visible.
                if (AntiShake.isFast2Click()) {
                    return
                }

                // With a layout manager of neither type, both positions stay 0 and only position 0
                // is reported.
                val layout = recyclerView.layoutManager

                var firstPosition = 0

                var lastPosition = 0

                when (layout) {
                    is LinearLayoutManager -> {
                        //获取可视的第一个view
                        firstPosition = layout.findFirstCompletelyVisibleItemPosition()
                        //获取可视的最后一个view
                        lastPosition = layout.findLastCompletelyVisibleItemPosition()
                    }
                    is GridLayoutManager -> {
                        //获取可视的第一个view
                        firstPosition = layout.findFirstCompletelyVisibleItemPosition()
                        //获取可视的最后一个view
                        lastPosition = layout.findLastCompletelyVisibleItemPosition()
                    }
                }

                // The find-completely-visible methods return RecyclerView.NO_POSITION (-1) when no
                // item is fully on screen, for example a single item taller than the list, and
                // then nothing is reported.
                if (firstPosition < 0 || lastPosition < 0) {
                    return
                }

                // Inclusive range: fully visible positions 3 to 6 report 3, 4, 5 and 6, each only
                // the first time it appears.
                for (position in firstPosition..lastPosition) {
                    if (!shownPosition.contains(position)) {
                        L.d("===yp=打点==", "position==$position")
                        shownPosition.add(position)
                        //添加逻辑打点不再initView创建也不是被动打点，直接通过rcv的滑动来打点
                        callback.onEvent(position)
                    }
                }
            }
        })
    }

}
