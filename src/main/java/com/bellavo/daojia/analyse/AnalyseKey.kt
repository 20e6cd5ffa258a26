package com.bellavo.daojia.analyse

/**
 * Every key is a const val, so its string is copied into each call site at compile time. The
 * string, not the constant name, is the event name that gets reported, and editing it starts a
 * different event.
 */
class AnalyseKey {
    companion object {
        /**
         * Page-view keys share no suffix. This one has none, while others end in "_pv" or "_PV",
         * so a key cannot be built from a base name plus a suffix.
         */
        const val HOME_PV = "v2_home" //首页Pv

        // v2
        const val V2_HOT_BANNER_PV = "v2_hot_banner_PV" // 热销title Banner_pv
        /**
         * Keep the case exactly as written. The banner PV key above ends in upper-case "PV" and
         * this one in lower-case, and a string in a different case is a different key.
         */
        const val V2_HOT_BANNER_CLICK = "v2_hot_banner_click" //热销title banner_click
        /**
         * The reported string says "floor_tab" while the constant name says title. The value is
         * what appears in reports.
         */
        const val HOT_SALE_TITLE_CLICK = "v2_hot_floor_tab_click" //热销区 左侧类型点击
        const val GOOD_DETAIL_PV = "v2_goods_detail" //商品详情pv
        const val GOOD_DETAIL_CART_CLICK = "v2_goods_detail_cart_click" //商品详情加入购物车
        const val GOOD_DETAIL_RECOMMEND_PV = "v2_goods_detail_recommend_pv" //商品详情 底部/推荐 PV
        const val GOOD_DETAIL_RECOMMEND_CLICK = "v2_goods_detail_recommend_click" //商品详情 底部/推荐点击
        const val GOOD_DETAIL_RECOMMEND_CART_CLICK =
            "v2_goods_detail_recommend_cart_click" // 商品详情 底部/推荐 购物车 点击
        const val GOOD_DETAIL_SHARE_CLICK = "v2_goods_detail_share_click" // 商品详情分享图片点击次数
        const val CART_PV = "v2_cart" // 购物车pv
        /**
         * The string does not follow the constant name. The constant can be renamed freely, but
         * changing the string moves this cart event to a new key.
         */
        const val CART_CHANGE_ADDRESS_CLICK = "v2_cart_self_raisingg_click" // 购物车 凑单去加购的点击
        const val CART_FREE_SHIPPING_CLICK = "v2_cart_freeshipping_click" // 购物车 包邮 banner点击次数
        /**
         * This is a separate key from GO_TO_PAY_CLICK ("v2_topay_click") further down. Both are
         * cart-to-pay events but they are reported under different names.
         */
        const val CART_TO_PAY = "v2_cart_to_pay" // 购物车的去支付
        const val CART_DELETE_CLICK = "v2_cart_delete_click" // 购物车删除点击

        //v2 支付页 存在免邮
        const val GO_TO_PAY_FREE_SHIP_CLICK = "v2_commodity_to_payment_click"
        /**
         * This is the free-shipping page view for the pay page. It has its own string, distinct
         * from PAY_PY's "v2_pay_pv", so the caller must pick one explicitly.
         */
        const val PAY_FREE_SHIP_PY = "v2_commodity_payment_pv"

        // 免邮 支付成功 去下单
        const val PAY_SUCCESS_FREE_SHIP_ORDER_CLICK = "v2_commodity_payoff_order_click"

        // 免邮 支付成功 回到附近
        const val PAY_SUCCESS_FREE_SHIP_GO_HOME_CLICK = "v2_commodity_payoff_around_click"

        // 免邮 支付成功 banner pv
        const val PAY_SUCCESS_FREE_SHIP_PV = "v2_commodity_payoff_pv"

        // 免邮 支付成功 banner 商品PV
        const val PAY_RESULT_RECOMMEND_FREE_SHIP_PV = "v2_commodity_payoff_recommend_pv"

        // 免邮 支付成功 banner 商品点击
        const val PAY_RESULT_RECOMMEND_FREE_SHIP_CLICK = "v2_commodity_payoff_recommend_click"

        //v2弹窗Pv1、弹窗点击 2
        const val POPUP_PV = "v2_popup_pv"
        const val POPUP_CLICK = "v2_popup_click"

        //v2 全局导航bar
        const val NAVIGATION_PV = "v2_navigation_pv"
        const val NAVIGATION_CLICK = "v2_navigation_click"

        //v2 会员卡 全局banner pv 1
        const val CARD_PV = "v2_card_pv"

        //v2 会员卡 全局banner 秒杀 2
        const val CARD_SECKILL_CLICK = "v2_card_seckill_click"

        //v2 会员卡 全局banner 双十一会场 3
        const val CARD_MARKET_CLICK = "v2_card_market_click"

        //v2顶部滚动图
        const val BANNER_CLICK = "v2_banner_click"

        //v2 我的banner点击
        const val V2_MY_BANNER_CLICK = "v2_my_banner_click"

        //v2 新人弹窗广告
        const val V2_NEW_USER_AD_CLICK = "v2_newuserad_click"

        //我的市场 余额明细
        const val MINE_BALANCE_CLICK = "v2_my_balance_click"

        //我的市场 优惠券
        const val MINE_COUPON_CLICK = "v2_my_coupon_click"

        //v2 甄选分类 购物车点击
        const val CLASSIFICATION_CART_CLICK = "v2_classification_cart_click"

        // api接口错误
        const val V2_API_GATEWAY_ERROR = "v2_apigateway_error"
        const val V2_WEBVIEW_ERROR_REPORT = "v2_webview_error_report"

        // 道+ 会员窗口
        const val CARD_RECHARGE_CLICK = "v2_my_card_recharge_click"
        const val MINE_ORDER__TO_BE_RAISED_CLICK = "v2_my_order_toberaised_click"
        const val MINE_ORDER_TO_BE_PAID_CLICK = "v2_my_order_tobepaid_click"
        const val MINE_ORDER_GOODS_TO_BE_RECEIVED_CLICK =
            "v2_my_order_goodstobereceived_click"
        const val MINE_ORDER_AFTER_SALE_CLICK = "v2_my_order_aftersale_click"
        const val MINE_ORDER_COMPLETED_CLICK = "v2_my_order_completed_click"
        const val MINE_ORDER_MORE_CLICK = "v2_my_order_more_click"
        const val CLASSIFICATION_PV = "v2_classification_pv" //v2 甄选分类pv
        const val CLASSIFICATION_FIRST_CLICK = "v2_classification_class_a_click" //v2 甄选一级分类点击
        /**
         * The second-level click uses the bare "v2_classification_click" while the first level
         * uses "class_a". Neither string can be derived from the other.
         */
        const val CLASSIFICATION_SEC_CLICK = "v2_classification_click" //v2 甄选二级分类点击
        const val CLASSIFICATION_BANNER_CLICK = "v2_classification_banner_click" //v2 甄选banner点击
        const val CLASSIFICATION_SKU_CLICK = "v2_classification_sku_click" //v2 甄选商品点击
        const val CLASSIFICATION_SEARCH_CLICK = "v2_classification_search_click" //v2 甄选搜索点击
        const val LOGIN_PV = "v2_login_pv" //V2登录页
        /**
         * The name ends in PY, but the reported value ends in "pv".
         */
        const val PAY_PY = "v2_pay_pv" //V2支付页面
        const val ORDER_ANOTHER_ONE_CLICK = "v2_order_another_one_click" //订单列表V2再来一单点击
        const val ORDER_DETAIL_PV = "v2_order_details_pv" //订单详情V2PV
        const val ORDER_DETAIL_ANOTHER_ONE_CLICK =
            "v2_order_details_another_one_click" //订单详情V2再来一单点击
        const val ORDER_PV = "v2_order_pv" //我的订单V2Pv
        /**
         * Despite the PV name, the value is "v2_pay_result" with no "pv" in it, as is
         * PAY_RESULT_RECOMMEND_PV below.
         */
        const val PAY_SUCCESS_PV = "v2_pay_result" //订单成功页面V2Pv
        const val HOT_FLOOR_CLICK = "v2_hot_floor_click" //热销商品售卖区 点击
        const val HOT_FLOOR_CART_CLICK = "v2_hot_floor_cart_click" //热销商品售卖区 购物车 点击
        const val HOT_FLOOR_PV = "v2_hot_floor_pv" //热销商品售卖区 PV
        const val INVITATION_CLICK = "v2_my_invitation_click" //V2我的=邀新福利
        const val ABOUT_US_CLICK = "v2_my_about_us_click" //V2我的=关于我们
        const val CUSTOMER_SERVICE_CLICK = "v2_my_customer_service_click" //V2我的=我的客服
        const val MINE_PV = "v2_my_pv" //V2我的pv
        const val MINE_PAYMENT_CLICK = "v2_my_membership_payment_click" //V2我的=会员支付
        const val PAY_RESULT_RECOMMEND_PV = "v2_pay_result_recommend" //支付成功页推荐商品Pv
        const val PAY_RESULT_RECOMMEND_CLICK =
            "v2_pay_result_recommend_click" //支付成功页推荐商品点击
        const val PAY_RESULT_RECOMMEND_CART_CLICK =
            "v2_pay_result_recommend_cart_click" //支付成功页推荐商品 购物车 点击
        const val PAYMENT_PSW_CLICK = "v2_my_payment_password_click" //V2我的=支付密码
        const val SETTLEMENT_CLICK = "v2_my_settlement_click" //V2我的=订单结算
        const val SHARE_STORE_CLICK = "v2_share_store_click" //v2 分享页面
        const val SHIPPING_ADDRESS_CLICK = "v2_my_shipping_address_click" //V2我的=收货地址
        const val SWITCH_STORE_CLICK = "v2_my_switch_store_click" //V2我的=切换门店
        const val TABBAR_CLICK = "v2_tabbar_click" //V2底部TAB栏点击次数
        const val TIANYAN_CLICK = "v2_tianyan_click" //V2天眼点击次数

        // 启动页pv
        const val LUNCH_ACTIVITY_PV = "v2_launch_page_pv"

        // 开屏点击次数
        const val LUNCH_ACTIVITY_CLICK = "v2_launch_page_click"

        // 直播PV
        const val LIVE_PV = "v2_live_broadcastr_pv"

        // 直播分享
        const val LIVE_SHARE_CLICK = "v2_live_broadcastr_share_click"

        // 商品列表点击
        const val LIVE_ITEM_CLICK = "v2_live_broadcastr_chart_click"

        // 进入直播间
        const val LIVE_ENTER_CLICK = "v2_live_broadcastr_room_click"

        // 拼团分区点击
        const val V2_SHOWCASE_CLICK = "v2_showcase_click"


        // 分组点击
        const val HOME_GROUP_CLICK = "v2_home_group_click"

        // 分组商品点击
        const val HOME_GROUP_SKU_CLICK = "v2_home_group_sku_click"

        // 分销 账户表单 PV
        const val DISTRIBUTION_ACCOUNTFORM_PV = "v2_distribution_accountform_pv"

        // 首页搜索
        const val HOME_SEARCH_CLICK = "v2_home_page_search_click"
        // 小区风云榜 MORE
        const val V2_HOME_NEIGHBOR_MORE_CLICK = "v2_home_neighbor_more_click"
        // 小区风云榜 商品点击
        const val V2_HOME_NEIGHBOR_GOODS_CLICK = "v2_home_neighbor_goods_click"
        // 小区风云榜 购物车点击
        const val V2_HOME_NEIGHBOR_CART_CLICK = "v2_home_neighbor_cart_click"
        // 详情页搜索点击
        const val GOODS_DETAIL_SEARCH_CLICK = "v2_picked_up_details_search_click"

        // 五教+优惠券点击
        const val V2_HOME_COUPONS_CLICK = "v2_home_collect_coupons"

        // 分区一级分类点击
        const val V2_CATEGORY_SETTLEMENT_CLICK = "v2_category_settlement"

        // 小区风云榜 MORE
        const val V2_CART_NEIGHBOR_MORE_CLICK = "v2_cart_neighbor_more_click"
        // 小区风云榜 商品点击
        const val V2_CART_NEIGHBOR_GOODS_CLICK = "v2_cart_neighbor_goods_click"
        // 小区风云榜 购物车点击
        const val V2_CART_NEIGHBOR_CART_CLICK = "v2_cart_neighbor_cart_click"

        // v2 主页结算
        const val V2_HOME_SETTLEMENT_CLICK = "v2_home_settlement"

        // v2 购物车去支付点击
        const val GO_TO_PAY_CLICK = "v2_topay_click"

        // v2 广场详情点击
        const val  V2_POST_DETAIL_CLICK = "V2_post_detail_click"

        // v2 发布页点赞
        const val  V2_POST_LIKE_CLICK = "V2_post_like_click"

        // v2 发布页发布按钮
        const val  V2_POST_RELEASE_CLICK = "V2_post_release_click"

        // v2 发布页速览
        const val  V2_POST_QUICK_VIEW_CLICK = "V2_post_quickview_click"

        // v2 发布页评论
        const val  V2_POST_COMMENT_CLICK = "V2_post_comment_click"

        // v2 发送评论
        const val  V2_DETAIL_REPLY_CLICK = "V2_detail_reply_click"

        // v2 广场分享点击
        const val  V2_POST_SHARE_CLICK = "V2_post_share_click"

        // v2 我的发布
        const val  V2_POST_MY_RELEASE_CLICK = "V2_post_myrelease_click"

        // v2 删除我的发布
        const val  V2_MY_RELEASE_DELETE_CLICK = "V2_myrelease_delete_click"

        //v2 发布点击
        const val  V2_RELEASE_SUBMIT_CLICK = "V2_release_submit_click"
        //v2 添加位置点击
        const val  V2_RELEASE_PLACE_CLICK = "V2_release_place_click"
    }
}
