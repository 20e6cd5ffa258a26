/*
 * Refund-application contract: the View receives either an ApplayForRefundResp or a phone number,
 * while the Presenter's void methods start the preview, submit, file-token and dialog actions.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.ApplayForRefundResp;

import java.util.Map;

public interface ApplyRefund {
    interface View extends BaseIView {
        /**
         * A call to onSuccess with a bare null does not compile, because it matches both overloads
         * and neither String nor ApplayForRefundResp is more specific.
         */
        void onSuccess(ApplayForRefundResp resp);

        void onSuccess(String phoneNumber);

        /**
         * The default body is empty, so an implementation need not override it.
         */
        default void onNetError() {
        }
    }

    interface Presenter {
        //退款预览
        void preViewRefundOrder(String orderId, String shopId);

        //退款提交
        void submitRefundOrder(Map<String, Object> map);

        //获取上传文件TOKEN
        void getFileToken(String type);

        //展示提示框
        void showAlertDialog(String phoneNumber);
    }
}
