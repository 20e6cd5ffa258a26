package com.bellavo.daojia.ui.contract;

import android.widget.TextView;

import com.bellavo.daojia.base.BaseIView;

import java.util.Map;

public interface Login {
    interface View extends BaseIView {
        void showLoading();

        /**
         * 有风险
         */
        void hasRisk();
    }

    /**
     * callVerifyCode and showAlertDialog take raw Maps with unchecked keys and
     * values. getPhoneCode hands an Android TextView to the presenter.
     */
    interface Presenter {
        /**
         * 微信登陆
         * @param wxCode 微信code
         */
        void wxLogin(String wxCode);
        /**
         * 跳转绑定手机号
         */
        void goBindPhone(Map<String, Object> params);

        /** 一键登陆手机号
         * @param accountNum 账号类型
         */
        void getLoginPhone(String phoneNum, String accountNum);

        /**
         * 拉起微信授权
         */
        void loginToWeiXin();

        /**
         * 获取验证码
         * @param type
         * @param area
         * @param phone
         * @param tv
         */
        void getPhoneCode(String type, String area, String phone, TextView tv);

        /**
         *  验证身份
         * @param params
         */
        void callVerifyCode(Map params);

        /**
         * 弹出隐私政策
         * @param is
         */
        void showAlertDialog(Map params, int is);
    }
}
