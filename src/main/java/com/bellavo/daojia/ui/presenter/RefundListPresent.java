/*
 * Presenter that fetches one page of refund records: getRefundList sends ship type, page number
 * and page size as integers to the gateway, passes the RefundRecordListResp result to the view's
 * onSuccess, and shows any error message as a toast.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.RefundRecordListResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.RefundList;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.Map;

public class RefundListPresent extends BasePresenter<RefundList.View> implements RefundList.Presenter {

    public RefundListPresent(Activity context, RefundList.View view) {
        super(context, view);
    }

    @Override
    public void getRefundList(int dataStatus, int mPageSize, int mPage) {

        // The dataStatus argument is sent under the key shipType; page and pageSize are passed
        // through unchanged, so paging is entirely up to the caller.
        Map<String, Integer> map = new HashMap<>();
        map.put("shipType", dataStatus);
        map.put("page", mPage);
        map.put("pageSize", mPageSize);

        GwApi.get().RefundList(map)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<RefundRecordListResp>(mContext, mView) {
                    @Override
                    public void _onNext(RefundRecordListResp resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }
}
