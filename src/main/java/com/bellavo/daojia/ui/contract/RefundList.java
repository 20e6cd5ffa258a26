/*
 * Paged refund-record contract: getRefundList takes page, page size and a status code as ints, and
 * the View receives one RefundRecordListResp.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.RefundRecordListResp;

public interface RefundList {
    interface View extends BaseIView {
        void onSuccess(RefundRecordListResp resp);

        void showLoading();
    }

    interface Presenter {
        void getRefundList(int page, int pageSize, int status);
    }


}
