/*
 * Loads data for the product detail screen: the item itself, search hot words, and one popup
 * content value. All three requests read the shop from saved preferences with a fixed fallback.
 * All three unwrap their results through RxHelper.handleResultGw2() before calling back into the
 * view.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.ContentResource;
import com.bellavo.daojia.data.response.NewGoodsItemResp;
import com.bellavo.daojia.data.response.SearchHotWordResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.GoodsDetails;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetails.View> implements GoodsDetails.Presenter {


    public GoodsDetailsPresenter(Activity context, GoodsDetails.View view) {
        super(context, view);
    }

    @Override
    public void queryItemDetail(String saleItemSkuId,String skuId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id","362"));
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code","C350100"));
        map.put("saleItemSkuId", saleItemSkuId);
        // The second argument, skuId, is sent under the key activityId.
        map.put("activityId", skuId);
        map.put("flag", "1");

        GwApi.get().queryItemDetail(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<NewGoodsItemResp>(mContext,null) {
                    @Override
                    public void _onNext(NewGoodsItemResp newGoodsItemResp) {
                        if (mView != null) {
                            mView.onSuccess(newGoodsItemResp);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.onError(msg);
                    }
                });
    }


    public void getSearchHotWords() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        map.put("shipType", "1");
        map.put("searchWordsType", "1");
        GwApi.get().searchHotWordList(map).compose(RxHelper.handleResultGw2()).subscribe(new RxSubscribe<SearchHotWordResp>(mContext,mView) {
            // Starts null and is set only when the response has non-empty bottom words, so
            // showHotWords may receive null when nothing was loaded.
            private List<SearchHotWordResp.HotWord> mHotWords;
            @Override
            public void _onNext(SearchHotWordResp searchHotWordResp) {

                if (searchHotWordResp != null && !ListUtil.isEmpty(searchHotWordResp.getBottomWords())){
                    mHotWords = searchHotWordResp.getBottomWords();
                }
                mView.showHotWords(mHotWords);
            }

            @Override
            public void _onError(String msg) {
                T.show(msg);
                mView.showHotWords(mHotWords);
            }
        });
    }

    @Override
    public void getWindows() {
        // configType holds a single entry, so only the wechatConfig group is requested.
        List<String> configType = new ArrayList<>();
        configType.add("wechatConfig");
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        params.put("configType", configType);
        GwApi.get().newCommonResource(params).compose(RxHelper.handleResultGw2()).subscribe(new RxSubscribe<ContentResource>(mContext,mView) {
            @Override
            public void _onNext(ContentResource contentResource) {
                // Passes the metaValue of the first wechatConfig content entry only when every
                // link in that chain is present and the list is non-empty; otherwise, and on
                // errors, the view is not called.
                if (contentResource != null && contentResource.getWechatConfig() != null && contentResource.getWechatConfig().getContentList() != null && contentResource.getWechatConfig().getContentList().size() >0 && mView != null){
                    mView.showWindows(contentResource.getWechatConfig().getContentList().get(0).getMetaValue());
                }
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }
}
