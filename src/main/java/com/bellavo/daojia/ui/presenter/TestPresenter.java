/*
 * Presenter tied to TestApiView.View whose methods only build request data locally: test fills a
 * map with a store id and a date, and wxlogin puts the given code into a LoginReq.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.request.LoginReq;
import com.bellavo.daojia.ui.view.TestApiView;

import java.util.HashMap;
import java.util.Map;

public class TestPresenter extends BasePresenter<TestApiView.View> {
    public TestPresenter(Activity context, TestApiView.View view) {
        super(context, view);
    }

    public void test() {
        Map<String, String> map = new HashMap<>();
        map.put("storeId", "111");
        map.put("truncateDate", "2019-02-20");
    }

    public void wxlogin(String code) {
        LoginReq loginReq= new LoginReq();
        loginReq.setCode(code);
    }

    public void orderList(){


    }
}
