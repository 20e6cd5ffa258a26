/*
 * Loads the home screen's data from the gateway API and hands it to the Home.View. Each request
 * reads the chosen city code and shop id from AppPrefs, falling back to fixed defaults, and builds
 * a parameter map. It runs the request through an RxHelper transformer and subscribes with an
 * RxSubscribe whose callbacks call back into the view. getMainListData fires eight requests at
 * once and collects their results into one HomeMainListInfo, which the view receives once every
 * request has ended. getHotSale pages a product list and keeps isPageEnd and currentTypeId between
 * calls, so once a response marks the end, no later page is fetched until page 1 is asked for
 * again.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.BargainPriceResp;
import com.bellavo.daojia.data.response.ContentResource;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.data.response.HomeGroupV2Resp;
import com.bellavo.daojia.data.response.HotSaleResp;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.response.SearchHotWordResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.Home;
import com.bellavo.daojia.ui.home.model.HomeMainListInfo;
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireBean;
import com.bellavo.daojia.ui.home.model.NewUserExclusiveResponse;
import com.bellavo.daojia.ui.home.model.SingleCouponHintResponse;
import com.bellavo.daojia.ui.home.model.SkyEyeAndCommonResource;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.T;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<Home.View> implements Home.Presenter {

    /**
     * Tab id of the most recent hot-sale request; it is set when the request goes out, not when
     * the reply returns.
     */
    public long currentTypeId;
    /**
     * Copied from the last hot-sale response's page info; while true, getHotSale ignores every
     * call except one for page 1, which clears it.
     */
    private boolean isPageEnd = false;

    public HomePresenter(Activity activity, Home.View view) {
        super(activity, view);
    }

    @Override
    public void getHotSale(int page, long typeId) {
        // A type id of 0 sends nothing, and no view callback fires for that call.
        if (typeId == 0)
            return;
        // Page 1 starts a fresh list, so the end flag left by an earlier tab or refresh is cleared
        // before it is checked.
        if (page == 1)
            isPageEnd = false;
        if (isPageEnd)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        map.put("page", page + "");
        map.put("pageSize", "20");
        currentTypeId = typeId;
        map.put("hotFloorTab", String.valueOf(typeId));
        // firstScreen is 1 only when this tab is the first entry of the view's tab list. For
        // example, tabs with contentIds [5, 8] give 1 for typeId 5 and 0 for typeId 8, and a null
        // or empty list gives 0.
        if (mView != null && mView.getHomeListTypes() != null && !mView.getHomeListTypes().isEmpty() && mView.getHomeListTypes().get(0).contentId == currentTypeId) {
            map.put("firstScreen", "1");
        } else {
            map.put("firstScreen", "0");
        }
        GwApi.get().queryLimitedTimeHotSale(map).compose(RxHelper.<HotSaleResp>handleResultGw()).subscribe(new RxSubscribe<HotSaleResp>(mContext, mView) {
            @Override
            public void _onNext(HotSaleResp hotSaleResp) {
                // addPage runs even when the response is null. isPageEnd keeps its old value when
                // the response or its page info is null.
                mView.addPage(page);
                if (hotSaleResp != null && hotSaleResp.getPageInfo() != null) {
                    isPageEnd = hotSaleResp.getPageInfo().getIsEnd();
                }
                mView.showHotSale(hotSaleResp, page);
            }

            @Override
            public void _onError(String msg) {
                T.show(msg);
                // On failure the view still gets showHotSale, with null for that page, so every
                // sent request ends in one showHotSale call.
                mView.showHotSale(null, page);
            }
        });
    }

    @Override
    public void getSearchHotWords() {
        Map<String, String> map = new HashMap<>();
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        // shipType: 配送类型
        map.put("shipType", "1");
        // searchWordsType: 搜索热词类型
        map.put("searchWordsType", "1");

        GwApi.get().searchHotWordList(map)
                .compose(RxHelper.<SearchHotWordResp>handleResultGw2())
                .subscribe(new RxSubscribe<SearchHotWordResp>(mContext, mView) {

                    // Holds the bottom words between _onNext and the terminal callback; it stays
                    // null when the response or its list is empty.
                    private List<SearchHotWordResp.HotWord> mHotWords;

                    @Override
                    public void _onNext(SearchHotWordResp searchHotWordResp) {
                        if (searchHotWordResp != null && !ListUtil.isEmpty(searchHotWordResp.getBottomWords())) {
                            mHotWords = searchHotWordResp.getBottomWords();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                        // On error the view gets whatever _onNext stored, which is null unless a
                        // result arrived first.
                        mView.showHotWords(mHotWords);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.showHotWords(mHotWords);
                        }
                    }
                });
    }

    /**
     * Each of the eight requests below is only built as an Observable; the merge at the end
     * subscribes to all of them together.
     */
    public void getMainListData() {
        String cityCode = AppPrefs.getInstance().getString("home_city_code", "C350100");
        String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");


        Map<String, Object> mapTemp = new HashMap<>();
        mapTemp.put("cityCode", cityCode);
        mapTemp.put("shopId", shopId);
        Observable<HomeFloorResp> homeFloorResp = GwApi.get().queryIndexConfig(mapTemp).compose((RxHelper.<HomeFloorResp>handleResultGw2()));

        Map<String, Object> newUserMap = new HashMap<>();
        newUserMap.put("cityCode", cityCode);
        newUserMap.put("shopId", shopId);
        Observable<NewUserExclusiveResponse> newUserResp = GwApi.get().getNewUserExclusive(newUserMap).compose((RxHelper.<NewUserExclusiveResponse>handleResultGw2()));

        Map<String, Object> bargainPriceMap = new HashMap<>();
        bargainPriceMap.put("cityCode", cityCode);
        bargainPriceMap.put("shopId", shopId);
        Observable<BargainPriceResp> bargainPriceResp = GwApi.get().bargainPriceActivity(bargainPriceMap).compose(RxHelper.<BargainPriceResp>handleResultGw2());
        // A single common-resource call asks for these three config types and returns one
        // ContentResource.
        List<String> configTypeList = new ArrayList<>();
        configTypeList.add("hotFloorTab");
        configTypeList.add("windowForHomePage");
        configTypeList.add("bannerForHotFloor20");
        Map<String, Object> commonResourceMap = new HashMap<>();
        commonResourceMap.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        commonResourceMap.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        commonResourceMap.put("configType", configTypeList);
        Observable<ContentResource> commonResourceResp = GwApi.get().newCommonResource(commonResourceMap)
                .compose(RxHelper.<ContentResource>handleResultGw2());

        Map<String, Object> skyEyeAndCommonMap = new HashMap<>();
        List<String> typeList = new ArrayList<>();
        typeList.add("skyEye");
        skyEyeAndCommonMap.put("configType", typeList);
        skyEyeAndCommonMap.put("cityCode", cityCode);
        skyEyeAndCommonMap.put("shopId", shopId);

        Observable<SkyEyeAndCommonResource> skyEyeAndCommonResponse = GwApi.get().queryIndexConfigSkyEye(skyEyeAndCommonMap)
                .compose(RxHelper.<SkyEyeAndCommonResource>handleResultGw2());

        Map<String, Object> twoGroupMap = new HashMap<>();
        twoGroupMap.put("cityCode", cityCode);
        twoGroupMap.put("shopId", shopId);
        twoGroupMap.put("isIndex", true);
        Observable<HomeGroupV2Resp> twoGroupResponse = GwApi.get().queryGroupListV2(twoGroupMap)
                .compose(RxHelper.<HomeGroupV2Resp>handleResultGw2());

        Map<String, Object> merchantsSolitaire = new HashMap<>();
        merchantsSolitaire.put("shopId", shopId);
        merchantsSolitaire.put("cityCode", cityCode);
        Observable<MerchantsSolitaireBean> merchantsSolitaireBeanObservable = GwApi.get().querySolitaireConfig(merchantsSolitaire)
                .compose(RxHelper.<MerchantsSolitaireBean>handleResultGw2());

        // 今日鲜市
        Map<String,Object> marketMap= new HashMap<>();
        marketMap.put("shopId",shopId);
        // Asks the market request for 6 entries.
        marketMap.put("size",6);
        Observable<ContentResource.ContentList> marketObservable = GwApi.get().wetMarket(marketMap)
                .compose(RxHelper.<ContentResource.ContentList>handleResultGw2());

        // mergeArrayDelayError passes results on in arrival order, not in the listed order. It
        // holds back any error until every source has finished, so one failed request does not
        // stop the others from filling HomeMainListInfo.
        Observable.mergeArrayDelayError(homeFloorResp, newUserResp, bargainPriceResp, commonResourceResp, skyEyeAndCommonResponse, twoGroupResponse, merchantsSolitaireBeanObservable,marketObservable).subscribe(new RxSubscribe<Object>(mContext, mView) {
            // One HomeMainListInfo per call. Each result type fills its own slot, and slots for
            // requests that failed stay unset.
            HomeMainListInfo homeMainListInfo = new HomeMainListInfo();

            @Override
            public void _onNext(Object model) {
                // All sources are merged as Object, so results are told apart by runtime type. A
                // result matching none of these types is dropped.
                if (model instanceof HomeFloorResp) {
                    homeMainListInfo.setHomeFloorResp((HomeFloorResp) model);
                } else if (model instanceof NewUserExclusiveResponse) {
                    homeMainListInfo.setNewUserExclusiveResponse((NewUserExclusiveResponse) model);
                } else if (model instanceof BargainPriceResp) {
                    homeMainListInfo.setBargainPriceResp((BargainPriceResp) model);
                } else if (model instanceof ContentResource) {
                    homeMainListInfo.setContentResource((ContentResource) model);
                } else if (model instanceof SkyEyeAndCommonResource) {
                    homeMainListInfo.setSkyEyeAndCommonResource((SkyEyeAndCommonResource) model);
                } else if (model instanceof HomeGroupV2Resp) {
                    //2拼拼团
                    homeMainListInfo.setHomeGroupV2Resp((HomeGroupV2Resp) model);
                } else if (model instanceof MerchantsSolitaireBean) {
                    homeMainListInfo.setMerchantsSolitaireBean((MerchantsSolitaireBean) model);
                } else if (model instanceof ContentResource.ContentList){
                    homeMainListInfo.setMarketContent((ContentResource.ContentList) model);  // 今日鲜市
                }
            }

            @Override
            public void _onError(String msg) {
                T.show(msg);
                if (mView != null) {
                    // On error the view still receives the partly filled info. Because errors are
                    // delayed, this happens only after the other requests have ended, so the page
                    // is drawn from whatever did arrive.
                    mView.processRefreshMainView(homeMainListInfo);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null)
                    mView.processRefreshMainView(homeMainListInfo);
            }
        });
    }

    /**
     * The subscriber gets null instead of the view and both callbacks are empty, so the reply and
     * any error are dropped.
     */
    public void recordSelectedShop(String merchantId, String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("cityCode", cityCode);
        GwApi.get().recordSelectedShop(map).compose(RxHelper.<NoResp>handleResultGw2()).subscribe(new RxSubscribe<NoResp>(mContext, null) {

            @Override
            public void _onNext(NoResp noDTO) {

            }

            @Override
            public void _onError(String msg) {
            }
        });
    }

    /**
     * The subscriber is built without the view, so each callback checks mView itself. The view
     * gets the hint on success and null on error.
     */
    public void getSingleCouponHint() {
        String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        GwApi.get().getSingleCouponHint(map).compose(RxHelper.<SingleCouponHintResponse>handleResultGw2())
                .subscribe(new RxSubscribe<SingleCouponHintResponse>(mContext, null) {

                    @Override
                    public void _onNext(SingleCouponHintResponse response) {
                        if (mView == null) return;
                        mView.processSingleCouponHint(response);
                    }

                    @Override
                    public void _onError(String msg) {
                        if (mView == null) return;
                        mView.processSingleCouponHint(null);

                    }
                });
    }
}
