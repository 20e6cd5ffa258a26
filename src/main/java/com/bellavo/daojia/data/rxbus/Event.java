/*
 * Groups event names as string constants in the nested TAG class for the app's event bus; Event
 * itself declares nothing else here.
 */
package com.bellavo.daojia.data.rxbus;

/**
 * Eventbus的Event事件,与Event.TAG配合使用。
 */
public class Event {

    /**
     * All values are distinct strings, but a name does not always match its value (SEL_ADDRESS
     * holds sel_shop_address, WX_PAY_ holds wx_pay), so trace senders and receivers by the
     * constant rather than by guessing the string.
     */
    public static final class TAG {
        //其他：
        public static final String START_APP = "start_app";//第一次点击进入APP
        public static final String SEL_ADDRESS = "sel_shop_address";//地址选择（首页）
        public static final String TEST = "test";
        public static final String CHANGE_PRODUCT_CART_COUNT = "change_product_cart_count";//订单列表取消订单后，刷新商品详情数量
        public static final String SHOP_ADDRESS = "shop_address";//商店刷新
        public static final String WX_SHARE_RESULT = "wx_share_result";//分享成功结果
        public static final String WX_PAY_ = "wx_pay";//微信支付接口
        public static final String LOGIN_SUCCESS = "login_success";//APP登录成功
        /**
         * Unlike the other values, this one is camelCase rather than snake_case.
         */
        public static final String FRIEND_STATUS_CHANGE = "friendStatusChange";//用户或用户状态改变
        public static final String WX_LOGIN = "wx_login";//微信授权成功
        public static final String PASSWORD_KEYBOARD = "password_keyboard";
        public static final String SEL_SHOP = "sel_shop";//选中商店成功
        public static final String SEL_INDEX = "sel_index";//添加首页  调转导航页实式
        public static final String HOME_NAVIGATION_COUNT = "home_navigation_count";//首页导航栏
        public static final String SEL_SHOP_INFO = "sel_shop_info";//选中商店商品成功
        public static final String SET_CENTER_TITLE = "set_center_title";//设置中间导航title的文字和背景色
        public static final String ORDER_ERR_SHOW = "order_err_show";//账单遇到异常，弹框展示
        public static final String HOME_DOORWARN_DIALOG_SHOW = "home_doorwarn_dialog_show";//首页是否需要展示防挡门提示弹框
        public static final String CATEGORY_CHANGE = "category_change";//分类顶部移动
        public static final String SHOPPING_CART_COUNT = "shopping_cart_count";//购物车商品数量
        public static final String CAR_COUNTDOWN_OVER = "car_countdown_over";//倒计时结束

        public static final String LIMITED_TIME_PREFERENTIAL = "limited_time_preferential";//限时优惠倒计时

        public static final String RED_COUPON_LIST = "red_coupon_list";//红包优惠券准备雨点落下

        public static final String REFRESH_ORDER_LIST = "refresh_order_list";//刷新订单列表界面

        public static final String CLOSE_ORDER_PROGRESS = "close_order_progress";//关闭订单进度条

    }

}
