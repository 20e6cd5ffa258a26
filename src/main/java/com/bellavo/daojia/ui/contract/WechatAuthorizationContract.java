/*
 * Authorization contract with a View that adds nothing beyond BaseIView and a Presenter holding
 * bindUserInfo(type) and getWechatAuthorization.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;

public interface WechatAuthorizationContract {

    interface View extends BaseIView {

    }

    interface Presenter {
        void bindUserInfo(String type);
        void getWechatAuthorization();
    }
}
