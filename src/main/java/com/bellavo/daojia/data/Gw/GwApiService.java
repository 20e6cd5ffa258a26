/*
 * Declares the client side of a single gateway endpoint for a Retrofit-generated implementation.
 * Each method sends an HTTP POST to the same relative path, "request", and picks the backend
 * operation only through its "api" header. Bodies are untyped maps that the registered converter
 * serializes, so callers must supply the exact keys each operation expects. Replies come back as
 * RxJava Observables of GwBaseResp. Most wrap a GwResultModel, while a few use DgResult or a bare
 * response type, so callers unwrap each reply according to its declared type.
 */
package com.bellavo.daojia.data.Gw;

import com.bellavo.daojia.data.response.AccountBalanceResp;
import com.bellavo.daojia.data.response.AddCartResp;
import com.bellavo.daojia.data.response.ApplayForRefundResp;
import com.bellavo.daojia.data.response.BargainPriceResp;
import com.bellavo.daojia.data.response.BindBankData;
import com.bellavo.daojia.data.response.BuyAgainResponse;
import com.bellavo.daojia.data.response.CategoryItemDetail;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.CommonResourceResp;
import com.bellavo.daojia.data.response.ContentResource;
import com.bellavo.daojia.data.response.DgResult;
import com.bellavo.daojia.data.response.FirstClassCategoryList;
import com.bellavo.daojia.data.response.GiftCardResp;
import com.bellavo.daojia.data.response.GroupGoodsResp;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.data.response.HomeGroupV2Resp;
import com.bellavo.daojia.data.response.HotSaleResp;
import com.bellavo.daojia.data.response.MineSharerInfo;
import com.bellavo.daojia.data.response.MineSumData;
import com.bellavo.daojia.data.response.MiniWxCodeResponse;
import com.bellavo.daojia.data.response.NewComResp;
import com.bellavo.daojia.data.response.NewGoodsItemResp;
import com.bellavo.daojia.data.response.NewUpDateMode;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.response.NomalGoodsResp;
import com.bellavo.daojia.data.response.OpeningCityResp;
import com.bellavo.daojia.data.response.OrderCreateBasicResponse;
import com.bellavo.daojia.data.response.OrderGoodsDetailResp;
import com.bellavo.daojia.data.response.OrderListResp;
import com.bellavo.daojia.data.response.OrderPreviewBasicResponse;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.response.OrderStatusCountResp;
import com.bellavo.daojia.data.response.OrderSubmitBasicResponse;
import com.bellavo.daojia.data.response.OrderTakeResp;
import com.bellavo.daojia.data.response.PaymentOrderResp;
import com.bellavo.daojia.data.response.PreProcessResp;
import com.bellavo.daojia.data.response.PublicKey;
import com.bellavo.daojia.data.response.QRcodeResp;
import com.bellavo.daojia.data.response.QuickSettlementBean;
import com.bellavo.daojia.data.response.RecommendResp;
import com.bellavo.daojia.data.response.RefundRecordListResp;
import com.bellavo.daojia.data.response.RequestBindBankStatus;
import com.bellavo.daojia.data.response.SearchGoodsResp;
import com.bellavo.daojia.data.response.SearchHotWordResp;
import com.bellavo.daojia.data.response.SearchShopResp;
import com.bellavo.daojia.data.response.SharePicInfo;
import com.bellavo.daojia.data.response.ShopListResp;
import com.bellavo.daojia.data.response.ShoppingCartListResp;
import com.bellavo.daojia.data.response.UpDate;
import com.bellavo.daojia.data.response.UserInfoResp;
import com.bellavo.daojia.data.response.WxLoginResp;
import com.bellavo.daojia.data.response.bindGiftCardResp;
import com.bellavo.daojia.data.response.isAppMarketAvaiable;
import com.bellavo.daojia.data.response.isShowPayCodeResp;
import com.bellavo.daojia.ui.address.model.NearbyAddressList;
import com.bellavo.daojia.ui.address.model.RecentlyAddressList;
import com.bellavo.daojia.ui.cart.CartDeleteResponse;
import com.bellavo.daojia.ui.cart.NeighborBuyResponse;
import com.bellavo.daojia.ui.coupons.model.CouponsGetListBean;
import com.bellavo.daojia.ui.coupons.model.HomeWindowsCouponAsyncGetBean;
import com.bellavo.daojia.ui.coupons.model.HomeWindowsCouponBean;
import com.bellavo.daojia.ui.coupons.model.HomeWindowsCouponQueryAsyncGetBean;
import com.bellavo.daojia.ui.friendcircle.model.FileUploadInfo;
import com.bellavo.daojia.ui.friendcircle.model.FirstLevelPostComment;
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleCommentResult;
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome;
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleLike;
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleListModel;
import com.bellavo.daojia.ui.friendcircle.model.PostComment;
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireBean;
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireGoodsBean;
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireOrderBean;
import com.bellavo.daojia.ui.home.model.NewUserExclusiveResponse;
import com.bellavo.daojia.ui.home.model.NewUserWelfareResponse;
import com.bellavo.daojia.ui.home.model.SingleCouponHintResponse;
import com.bellavo.daojia.ui.home.model.SkyEyeAndCommonResource;
import com.bellavo.daojia.ui.marketpeferential.MarketGoodsBean;
import com.bellavo.daojia.ui.order.model.OrderCouponResponse;
import com.bellavo.daojia.ui.storequalification.BusinessLicenseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Because the URL never varies, the header string is the only thing that routes a call. Copying a
 * method and forgetting to change its header silently calls the wrong operation. commonResource
 * and queryIndexConfigSkyEye share one operation name but deserialize its reply into different
 * models. maskUserInfo, getPublicKey and getNonce send no body at all. The Observable return type
 * needs an RxJava call adapter registered on the Retrofit instance. With that adapter, each
 * subscription issues its own request, so subscribing twice posts twice, which matters for
 * non-idempotent calls such as createOrder, orderSubmit or cartAddGoods.
 */
public interface GwApiService {

    /**
     * 查询更新
     *
     * @param body
     * @return
     */
    @Headers("api:ypsx.fe.appmanage.queryUpdate")
    @POST("request")
    Observable<GwBaseResp<NewUpDateMode>> checkUpdate(@Body Map body);

    /**
     * @param body
     * @return 常用地址接口
     */
    @Headers("api:store.shop.getRecentShopList")
    @POST("request")
    Observable<GwBaseResp<RecentlyAddressList>> getRecentlyAddress(@Body Map body);

    /**
     * @param body
     * @return 获取该运营商配置的城市
     */
    @Headers("api:store.shop.getOpeningCity")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<OpeningCityResp>>>> getOpeningCityList(@Body Map body);


    /**
     * @param body
     * @return 修改用户落点信息接口 和常用地址接口
     */
    @Headers("api: usercenter.PickupPointService.modifyUserPoint")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>> recordSelectedShop(@Body Map body);


    /**
     * @param body
     * @return 获取用户地址接口
     */
    @Headers("api:store.shop.getUserLatestShop")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<CityNearByShopResp>>>> getUserLatestShop(@Body Map body);


    /**
     * @param body
     * @return 获取门店信息接口
     */
    @Headers("api:store.shop.getShopById")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<CityNearByShopResp>>> getShopById(@Body Map body);

    /**
     * @param body
     * @return 首页楼层配置
     */
    @Headers("api: store.index.queryIndexConfig")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<HomeFloorResp>>> queryIndexConfig(@Body Map body);

    /**
     * @param body
     * @return 公共资源配置
     */
    @Headers("api: store.postal.queryIndexConfig")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<CommonResourceResp>>> commonResource(@Body Map body);


    /**
     * @param body
     * @return 天眼配置
     */
    @Headers("api: store.postal.queryIndexConfig")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<SkyEyeAndCommonResource>>> queryIndexConfigSkyEye(@Body Map body);

    /**
     * @param body
     * @return 根据店铺批次获取分组列表
     */
    @Headers("api: store.index.queryGroupList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<GroupGoodsResp>>>> queryGroupList(@Body Map body);


    /**
     * @param body
     * @return 通过门店获取商品类别
     */
    @Headers("api:store.category.queryCategoryListV2")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FirstClassCategoryList>>> queryCategoryList(@Body Map body);

    /**
     * @param body
     * @return 获取二级类别商品列表
     */
    @Headers("api:store.index.pageQueryLayoutDetail")
    @POST("request")
    Observable<GwBaseResp<NomalGoodsResp>> secondListCategory(@Body Map body);

    /**
     * @param body
     * @return 获取二级类别商品列表
     */
    @Headers("api:store.category.queryCategoryItemList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<CategoryItemDetail>>> queryCategoryItemList(@Body Map body);


    /**
     * @param body 这是自提点
     * @return 根据运营商商户获取附近自提点
     */
    @Headers("api:store.shop.queryAllocateAndNearByShop")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NearbyAddressList>>> getNearByAddress(@Body Map body);


    /**
     * @param body
     * @return 根据运营商商户获取最近的自提点
     */
    @Headers("api:store.shop.getShopListV2")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<ShopListResp>>> getNearestShopListV2(@Body Map body);


    /**
     * @param body
     * @return 通过关键字获取自提点列表
     */
    @Headers("api:store.shop.queryShopByName")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NearbyAddressList>>> searchAddress(@Body Map body);

    /**
     * @param body
     * @return 首页搜索框关键词获取
     */
    @Headers("api: store.item.querySearchWordsList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<SearchHotWordResp>>> searchHotWordList(@Body Map body);

    /**
     * @param body
     * @return 输入门店ID, 获取门店下商品联想词(热词)
     */
    @Headers("api: store.item.searchItemNameList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<String>>>> searchItemNameList(@Body Map body);

    /**
     * @param body
     * @return 输入门店ID, 获取门店下商品列表
     */
    @Headers("api: store.item.searchItemListByName")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<SearchGoodsResp>>> searchItemListByName(@Body Map body);


    /**
     * @param body
     * @return 搜索门店
     */
    @Headers("api:store.shop.searchShop")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<SearchShopResp>>>> shopReadSearchShop(@Body Map body);


    /**
     * @param body
     * @return 获取建群详情
     */
    @Headers("api:store.group.usergroupshare")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<OrderStatusCountResp>>> shareDetail(@Body Map body);


    /**
     * @param body
     * @return 社区团购商品列表
     */
    @Headers("api: store.index.queryGroupListV2")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<HomeGroupV2Resp>>> queryGroupListV2(@Body Map body);


    /**
     * @param body
     * @return 限时热卖
     */
    @Headers("api: store.index.queryLimitedTimeHotSale")
    @POST("request")
    Observable<GwBaseResp<HotSaleResp>> queryLimitedTimeHotSale(@Body Map body);


    /**
     * @param body
     * @return 获取商品详情
     */
    @Headers("api:store.item.queryItemDetail")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NewGoodsItemResp>>> queryItemDetail(@Body Map body);


    /**
     * @param body
     * @return 获取推荐商品列表
     */
    @Headers("api:store.item.pageQueryItemRecommendList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<RecommendResp>>> queryRecommendList(@Body Map body);


    /**
     * @param body
     * @return 查询商品证照
     */
    @Headers("api:store.item.queryBusinessLicenseUrl")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<BusinessLicenseBean>>> queryBusinessLicenseUrl(@Body Map body);


    /**
     * @param body
     * @return 爆品优选
     */
    @Headers("api:store.item.pageQueryWetMarketSaleItemList")
    @POST("request")
    Observable<GwBaseResp<MarketGoodsBean>> queryWetMarketSaleItemList(@Body Map body);


    /**
     * @param body
     * @return 购物车列表
     */
    @Headers("api:store.cart.list")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<ShoppingCartListResp>>> cartList(@Body Map body);


    /**
     * @param body
     * @return 购物车商品数量
     */
    @Headers("api:store.cart.count")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<String>>> cartCount(@Body Map body);


    /**
     * @param body
     * @return 如果用户的购物车已有相同的商品，则商品数量累加并返回。
     */
    @Headers("api:store.cart.addGoods")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<AddCartResp>>> cartAddGoods(@Body Map body);


    /**
     * @param body
     * @return 设置购物车商品数量
     */
    @Headers("api:store.cart.putGoodsNum")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<AddCartResp>>> cartPutGoodsNum(@Body Map body);


    /**
     * @param body
     * @return 删除购车中指定的商品
     */
    @Headers("api:store.cart.delGoods")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<CartDeleteResponse>>> cartDeleteGoods(@Body Map body);


    /**
     * @param body
     * @return 选择购物车的商品
     */
    @Headers("api:store.cart.selectGoods")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>> cartSelectGoods(@Body Map body);


    /**
     * @param body
     * @return 取消选择购物车的商品
     */
    @Headers("api:store.cart.deselectGoods")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>> cartDeselectGoods(@Body Map body);

    /**
     * @param body
     * @return 点击去结算
     */
    @Headers("api:store.cart.mini")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<QuickSettlementBean>>> getQuickSelement(@Body Map body);


    /**
     * @param body
     * @return 订单生成接口
     */
    @Headers("api: store.order.createOrder")
    @POST("request")
    Observable<GwBaseResp<OrderCreateBasicResponse>> createOrder(@Body Map body);

    /**
     * @param body
     * @return 首页菜市场资源
     */
    @Headers("api:merida.resource.homepage.wetmarket")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<ContentResource.ContentList>>> wetMarket(@Body Map body);


    /**
     * @param body
     * @return 再来一单，将订单商品加入购物车
     */
    @Headers("api:store.cart.comeAgainOrderToCart")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<BuyAgainResponse>>> buyAgain(@Body Map body);

    /**
     * @param body
     * @return 单品优惠提示
     */
    @Headers("api:store.promotion.querySinglePromotionTips")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<SingleCouponHintResponse>>> getSingleCouponHint(@Body Map body);


    /**
     * @param body
     * @return 新人专享
     */
    @Headers("api: store.activity.queryNewUserSpecialUseLayout")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NewUserExclusiveResponse>>> getNewUserExclusive(@Body Map body);


    /**
     * @param body
     * @return 新人福利
     */
    @Headers("api:store.promotion.queryNewUserPromotionV2")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NewUserWelfareResponse>>> getNewUserWelfare(@Body Map body);

    /**
     * @param body
     * @return   商家接龙
     */
    @Headers("api:store.index.querySolitaireConfig")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<MerchantsSolitaireBean>>> querySolitaireConfig(@Body Map body);

    /**
     * @param body
     * @return   分页查询活动商品
     */
    @Headers("api:store.activity.pageQueryActivityItem")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<String>>> pageQueryActivityItem(@Body Map body);

    /**
     * @param body
     * @return   商家接龙商品列表
     */
    @Headers("api:store.item.pageQueryItemListByActivityId")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<MerchantsSolitaireGoodsBean>>> pageQueryItemListByActivityId(@Body Map body);

    /**
     * @param body
     * @return   获取商家接龙订单列表
     */
    @Headers("api:store.order.pageQuerySolitaireOrderListByActivityId")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<MerchantsSolitaireOrderBean>>> pageQuerySolitaireOrderListByActivityId(@Body Map body);


    /**
     * @param body
     * @return  查询配置的优惠活动
     */
    @Headers("api:store.promotion.queryConfigPromotion")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<OrderCouponResponse>>> getCouponInfo(@Body Map body);


    /**
     * @param body
     * @return  订单预览接口
     */
    @Headers("api:store.order.preViewOrder")
    @POST("request")
    Observable<GwBaseResp<OrderPreviewBasicResponse>> orderPreview(@Body Map body);


    /**
     * @param body
     * @return  查询固定支付方式
     */
    @Headers("api:store.order.queryPayTypeList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<OrderPreviewResp.payType>>>> queryPayTypeList(@Body Map body);

    /**
     * @param body
     * @return  提交订单
     */
    @Headers("api:store.order.submitOrder")
    @POST("request")
    Observable<GwBaseResp<OrderSubmitBasicResponse>> orderSubmit(@Body Map body);


    /**
     * @param body
     * @return  保存支付状态
     */
    @Headers("api: store.order.paymentOrder")
    @POST("request")
    Observable<GwBaseResp<PaymentOrderResp>> paymentOrder(@Body Map body);


    /**
     * @param body
     * @return  查询我的礼品卡
     */
    @Headers("api: store.user.queryGiftCardList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<GiftCardResp>>>> queryGiftCardList(@Body Map body);


    /**
     * @param body
     * @return  绑定礼品卡
     */
    @Headers("api:store.user.bindGiftCard")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<bindGiftCardResp>>> bindGiftCard(@Body Map body);


    /**
     * @param body
     * @return  获取券列表
     */
    @Headers("api:store.user.couponList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<NewComResp>>>> getCouponList(@Body Map body);


    /**
     * @param body
     * @return 获取生成的支付二维码的值
     */
    @Headers("api:store.order.generatePayCode")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<QRcodeResp>>> getQRcode(@Body Map body);


    /**
     * @param body
     * @return 是否显示付款码
     */
    @Headers("api:store.user.isShowPayCode")
    @POST("request")
    Observable<GwBaseResp<isShowPayCodeResp>> isShowPayCode(@Body Map body);


    /**
     * @param body
     * @return 查询用户可用优惠券的总张数
     */
    @Headers("api:store.user.validCouponCount")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<String>>> getCouponCount(@Body Map body);

    /**
     * @param body
     * @return  更新手机号
     */
    @Headers("api: usercenter.user.updateMobile")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<UserInfoResp>>> updateMobile(@Body Map body);

    /**
     * @param body
     * @return  获取商品参加限时折扣的活动
     */
    @Headers("api: store.index.bargainPriceActivity")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<BargainPriceResp>>>bargainPriceActivity (@Body Map body);


    /**
     * @param body
     * @return  查询用户钱包
     */
    @Headers("api: store.user.queryUserAccountBalance")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<AccountBalanceResp>>>queryUserAccountBalance (@Body Map body);


    /**
     * @param body
     * @return  绑定开户
     */
    @Headers("api:elsa.share.openAccount")
    @POST("request")
    Observable<GwBaseResp<BindBankData>>bindId (@Body Map body);


    /**
     * @param body
     * @return  查询开户状态
     */
    @Headers("api:elsa.share.queryOpenAccountResult")
    @POST("request")
    Observable<GwBaseResp<RequestBindBankStatus>>requestBankStatus (@Body Map body);

    /**
     * @param body
     * @return  产品独立化的切换
     */
    @Headers("api:store.app.appMarketSwitch")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<isAppMarketAvaiable>>>appMarketSwitch (@Body Map body);


    /**
     * @param body
     * @return  修改最后登录时间
     */
    @Headers("api: userceneter.LastLoginInfoService.modifyLastLoginInfo")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>>modifyLastLoginInfo (@Body Map body);


    /**
     * @param body
     * @return  订单列表
     */
    @Headers("api:store.order.queryOrderList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<OrderListResp>>>orderList (@Body Map body);

    /**
     * @param body
     * @return  收货
     */
    @Headers("api:store.order.confirmReceipt")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>>confirmReceipt (@Body Map body);

    /**
     * @param body
     * @return  取消订单
     */
    @Headers("api:store.order.cancelOrder")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<Boolean>>>orderCancel (@Body Map body);

    /**
     * @param body
     * @return  查询自提点排队信息
     */
    @Headers("api:store.order.pickUpList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<OrderTakeResp>>>orderTakeList (@Body Map body);

    /**
     * @param body
     * @return  订单详情
     */
    @Headers("api:store.order.queryOrderDetail")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<OrderGoodsDetailResp>>>orderDetail (@Body Map body);

    /**
     * @param body
     * @return  预览退货詳情
     */
    @Headers("api:store.postsale.preViewRefundOrder")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<ApplayForRefundResp>>>preViewRefundOrder (@Body Map body);


    /**
     * @param body
     * @return  提交退款申请
     */
    @Headers("api:store.postsale.submitRefundOrder")
    @POST("request")
    Observable<GwBaseResp<GwResultModel>>submitRefundOrder (@Body Map body);

    /**
     * @param body
     * @return  检查版本更新
     */
    @Headers("api:appcenter.update.checkVersion")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<UpDate>>>forceUpdate (@Body Map body);

    /**
     * @param body
     * @return  获取退款列表
     */
    @Headers("api:store.postsale.queryRefundRecordList")
    @POST("request")
    Observable<GwBaseResp<RefundRecordListResp>>RefundList (@Body Map body);

    /**
     * @param body
     * @return  获取统计数量订单状态
     */
    @Headers("api:store.order.statusCount")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<OrderStatusCountResp>>>orderStatusCount (@Body Map body);

    /**
     * @param body
     * @return  领取优惠
     */
    @Headers("api:store.promotion.receivePromotion")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<String>>>oneKeyGetNewComeWelfare (@Body Map body);
    /**
     * @param body
     * @return  获取客服电话
     */
    @Headers("api: store.postsale.getCustomerService")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<Map<String, String>>>>getCustomerService (@Body Map body);


    /**
     * @return  获取MasK值
     */
    @Headers("api: usercenter.UserInfoService.maskUserInfo")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<Map>>>maskUserInfo();

    /**
     * @param body
     * @return  行为预处理
     */
    @Headers("api: usercenter.behavior.preProcess")
    @POST("request")
    Observable<GwBaseResp<PreProcessResp>>preProcess(@Body Map body);


    /**
     * @return  获取公钥
     */
    @Headers("api:usercenter.pay.getPublicKey")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<PublicKey>>>getPublicKey();


    /**
     * @return  获取Nonce
     */
    @Headers("api:usercenter.pay.getNonce")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<PublicKey>>>getNonce();


    /**
     * @param body
     * @return  查询可参与优惠/满减的接口
     */
    @Headers("api:store.promotion.listPromotionByItem")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<CouponsGetListBean>>>listPromotionByItem(@Body Map body);


    /**
     * @param body
     * @return  异步请求获取优惠券
     */
    @Headers("api:marketing.couponService.asyncGetCoupon")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<HomeWindowsCouponAsyncGetBean>>>asyncGetCoupon(@Body Map body);


    /**
     * @param body
     * @return  查询异步领券结果
     */
    @Headers("api:marketing.couponService.queryAsyncGetCoupon")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<HomeWindowsCouponQueryAsyncGetBean>>>queryAsyncGetCoupon(@Body Map body);


    /**
     * @param body
     * @return  查询优惠券列表
     */
    @Headers("api:marketing.couponService.queryCouponList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<List<HomeWindowsCouponBean>>>>queryCouponList(@Body Map body);


    /**
     * @param body
     * @return  微信登录
     */
    @Headers("api: userceneter.login.wxOAuthLogin")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<WxLoginResp>>>wxLoginNew(@Body Map body);


    /**
     * @param body
     * @return  微信授权绑定
     */
    @Headers("api: userceneter.login.wxOAuthBind")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<WxLoginResp>>>bindUserInfo(@Body Map body);


    /**
     * @param body
     * @return  手机号登录
     */
    @Headers("api: userceneter.login.mobileLogin")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<WxLoginResp>>>mobileLogin(@Body Map body);


    /**
     * @param body
     * @return  语音验证码
     */
    @Headers("api: usercenter.sms.callVerifyCode")
    @POST("request")
    Observable<GwBaseResp<GwResultModel>>callVerifyCode(@Body Map body);


    /**
     * @param body
     * @return  发送短信
     */
    @Headers("api:usercenter.sms.sendVerifyCode")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<Map>>>sendVerifyCode(@Body Map body);


    /**
     * @param body
     * @return  上传埋点数据
     */
    @Headers("api:dot.base.push")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>>uploadAnalyse(@Body Map body);


    /**
     * @param body
     * @return  根据资源key查询内容
     */
    @Headers("api:merida.resource.queryContentsByResourceIdKeys")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<ContentResource>>>newCommonResource(@Body Map body);


    /**
     * @param body
     * @return  查询活动信息
     */
    @Headers("api:store.activity.queryActivityInfo")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<String>>>queryActivityInfo(@Body Map body);


    /**
     * @param body
     * @return  保存热度值
     */
    @Headers("api: merida.resource.saveHits")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>>saveHits(@Body Map body);


    /**
     * @param body
     * @return  获取热卖商品列表
     */
    @Headers("api:store.item.queryHotSaleItemList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NeighborBuyResponse>>>getNeighborBuy(@Body Map body);


    /**
     * @param body
     * @return  获取文件上传凭证
     */
    @Headers("api:community.file.getUploadToken")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FileUploadInfo>>>getFileUploadInfo(@Body Map body);


    /**
     * @param body
     * @return  发布动态
     */
    @Headers("api:community.post.create")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>>publishPost(@Body Map body);


    /**
     * @param body
     * @return  获取动态列表
     */
    @Headers("api:community.post.queryPostList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FriendCircleListModel<FriendCircleHome>>>>getFriendCircleList(@Body Map body);


    /**
     * @param body
     * @return  获取分享人信息
     */
    @Headers("api:elsa.share.getShareUserInfo")
    @POST("request")
    Observable<GwBaseResp<DgResult<MineSharerInfo>>>getMineSharerInfo(@Body Map body);

    /**
     * @param body
     * @return  获取今日汇总数据
     */
    @Headers("api:elsa.share.getTodaySum")
    @POST("request")
    Observable<GwBaseResp<DgResult<MineSumData>>>getMineSumData(@Body Map body);





    /**
     * @param body
     * @return  获取我的动态列表
     */
    @Headers("api:community.post.myPostList")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FriendCircleListModel<FriendCircleHome>>>>getMyPostList(@Body Map body);


    /**
     * @param body
     * @return  删除动态
     */
    @Headers("api:community.post.delete")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>>deletePost(@Body Map body);


    /**
     * @param body
     * @return  获取一级评论
     */
    @Headers("api:community.post.queryLevel1PostComment")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FriendCircleListModel<FirstLevelPostComment>>>>getFirstLevelPostComment(@Body Map body);


    /**
     * @param body
     * @return  获取二级评论
     */
    @Headers("api:community.post.queryLevel2PostComment")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FriendCircleListModel<PostComment>>>>getSecLevelPostComment(@Body Map body);


    /**
     * @param body
     * @return  这是点赞
     */
    @Headers("api:community.post.like")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FriendCircleLike>>>friendCircleLike(@Body Map body);


    /**
     * @param body
     * @return  这是取消点赞
     */
    @Headers("api:community.post.unlike")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FriendCircleLike>>>friendCircleUnLike(@Body Map body);


    /**
     * @param body
     * @return  评论
     */
    @Headers("api:community.post.comment")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<FriendCircleCommentResult>>>friendCircleComment(@Body Map body);


    /**
     * @param body
     * @return  上报浏览
     */
    @Headers("api:community.post.viewReport")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<NoResp>>>viewReport(@Body Map body);


    /**
     * @param body
     * @return  获取文件token
     */
    @Headers("api:store.token.getFileToken")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<String>>>getFileToken(@Body Map body);


    /**
     * @param body
     * @return  获取商品分享图
     */
    @Headers("api:store.item.queryItemSharePic")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<SharePicInfo>>>queryItemSharePic(@Body Map body);


    /**
     * @param body
     * @return  获取二维码
     */
    @Headers("api:store.token.getMiniWxCodeUnlimit")
    @POST("request")
    Observable<GwBaseResp<GwResultModel<MiniWxCodeResponse>>>getMiniWxCodeUnLimit(@Body Map body);

}
