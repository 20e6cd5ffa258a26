package com.bellavo.daojia.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.bellavo.daojia.data.rxbus.RxBus;

/**
 * WeChat Pay's answer: its result code goes to the screens waiting on "wx_pay" ("0" paid, "-1" failed, "-2" cancelled).
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        RxBus.get().post("wx_pay", String.valueOf(resp.errCode));
        finish();
    }
}
