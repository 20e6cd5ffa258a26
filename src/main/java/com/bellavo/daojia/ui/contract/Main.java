/*
 * Main-screen contract whose View only adds a loading hook; the Presenter's void methods cover the
 * update check, the notification-permission check, the welfare list, the nearest-shop lookup by
 * coordinates and starting location.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;

public interface Main {
    interface View extends BaseIView {
        void showLoading();

    }

    interface Presenter {
        /**
         * 判断app是否需要更新
         */
        void getUpdateInfo();

        /**
         * 判断通知权限是否已经打开
         */
        void isNotifyPermissionOpen();

        /**
         * 请求福利
         */
        void getWelfareList(boolean needAutoClear);

        /**
         * 请求最近门店接口
         *
         * @param latitude
         * @param longitude
         */
        void getNearestShopList(double latitude, double longitude);

        /**
         * 开启定位
         */
        void startLocation();
    }
}
