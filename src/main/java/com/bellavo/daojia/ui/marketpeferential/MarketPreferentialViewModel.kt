/*
 * Holds the LiveData that the market preferential screen observes and fills it from gateway calls
 * made through GwApi. Tab configuration goes to liveDataTab, and each page of goods goes to
 * liveDataHot or liveDataGoods depending on the caller's flag. tabNotice and cardAdd carry no
 * data: each post of an empty string is only a signal. All values are set with postValue, so
 * results can arrive on any thread, and LiveData delivers only the latest of several quick posts
 * to observers.
 */
package com.bellavo.daojia.ui.marketpeferential

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.ContentResource
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

class MarketPreferentialViewModel:ViewModel() {
    val liveDataTab: MutableLiveData<ContentResource> = MutableLiveData()
    //热销商品
    val liveDataHot: MutableLiveData<MarketGoodsBean> = MutableLiveData()
    //普通商品
    val liveDataGoods: MutableLiveData<MarketGoodsBean> = MutableLiveData()
    //Tab页通知
    val tabNotice: MutableLiveData<Any> = MutableLiveData()
    //购物车添加通知
    val cardAdd: MutableLiveData<Any> = MutableLiveData()


    /**
     * 获取菜市场营销活动Tab
     * [configType] ：接口内部所请求的配置项
     * wetMarketSaleTab:菜市场特惠Tab
     */
    fun getMarketPreferentialTab() {
        val configType = ArrayList<String>()
        configType.add("wetMarketSaleTab")


        val map = HashMap<String, Any>()
        // The shop id is read from stored preferences under home_shop_id, with a fixed fallback
        // when none has been saved.
        map["shopId"] = AppPrefs.getInstance().getString("home_shop_id","362")
        map["configType"] = configType

        GwApi.get().newCommonResource(map)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<ContentResource?>(null, null) {
                override fun _onNext(categories: ContentResource?) {
                    // The response is posted unchanged, even when it is null.
                    liveDataTab?.postValue(categories)
                }

                override fun _onError(message: String?) {
                    message?.let {
                        T.show(it)
                    }
                }
            })
    }

    /**
     * 分页获取菜市场特惠商品
     * [bizId] :业务类型
     * [pageNum] : 分页参数，起始页
     * [isFirst] :true 热销商品 false 普通商品
     */
    fun getMarketPreferentialGoods(bizId: String?, pageNum: Int?,isFirst:Boolean) {
        val map = HashMap<String, Any?>()
        map["shopId"] = AppPrefs.getInstance().getString("home_shop_id","362")
        map["page"] = pageNum
        // Each page holds 10 items. pageNum and bizId are sent as given, even when they are null.
        map["pageSize"] = 10
        map["bizId"] = bizId

        GwApi.get().queryWetMarketSaleItemList(map)
            .compose(RxHelper.handleResultGw())
            .subscribe(object : RxSubscribe<MarketGoodsBean?>(null, null) {
                override fun _onNext(categories: MarketGoodsBean?) {
                    // Null or unsuccessful responses are dropped without posting, and errors are
                    // ignored, so observers keep their previous value in both cases.
                    if(categories==null||!categories.success){
                        return
                    }
                    if(isFirst){
                        liveDataHot?.postValue(categories)
                    }else{
                        liveDataGoods?.postValue(categories)
                    }
                }

                override fun _onError(message: String?) {
                }
            })
    }



    fun changeNextTabNotice(){
        tabNotice.postValue("")
    }

    fun cardAddNotice(){
        cardAdd.postValue("")
    }
}
