/*
 * Grouped-goods contract: layoutPage takes no arguments, and the View receives a
 * List<GroupGoodsResp> plus a loading hook.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.GroupGoodsResp;

import java.util.List;

public interface GoodsList {
    interface View extends BaseIView {
        void onSuccess(List<GroupGoodsResp> resp);
        void showLoading();
    }

    interface Presenter {
        void layoutPage();
    }
}
