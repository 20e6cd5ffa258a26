/*
 * Shows the cities returned by the opening-city request and returns the one the user taps to the
 * launching screen. initView starts the request and shows the city name saved under
 * home_city_name. The response callback stores the list and builds the adapter, and the row click
 * reads from that same list. The choice is written into the launching intent's extras as
 * selCityName, selCityCode, selRealCode and merchantScope. merchantScope is also saved to
 * preferences before the screen closes with RESULT_OK.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.OpeningCityResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:
 * 1 选择城市列表
 */
@YpAnalyse(name = "选择城市页")
public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.rv_list_view)
    RecyclerView mListView;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    /**
     * Set only from a successful response; row clicks index into it by adapter position.
     */
    private List<OpeningCityResp> list;
    private BaseQuickAdapter<OpeningCityResp, BaseViewHolder> mAdapter;


    @Override
    protected int inflateContentView() {
        return R.layout.activity_select_city;
    }

    /**
     * There is no presenter here, because the city list is requested directly through GwApi in
     * getOpeningCityList.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("城市选择");
        getOpeningCityList();
        // The request above is asynchronous, so the saved city name appears before the list
        // arrives.
        tvCityName.setText(AppPrefs.getInstance().getString("home_city_name", ""));
    }

    @Override
    protected void initData() {

    }

    private void initPickListView() {
        // Rebuilt each time a response arrives. Each row shows the city name and also registers a
        // child click target on iv_add_cart.
        mAdapter = new BaseQuickAdapter<OpeningCityResp, BaseViewHolder>(R.layout.item_select_shop, list) {
            @Override
            protected void convert(BaseViewHolder helper, OpeningCityResp item) {
                helper.setText(R.id.tv_city_name, item.getName()).addOnClickListener(R.id.iv_add_cart);
            }
        };
        mListView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When AntiShake.check returns true for this view id, the click is ignored and
                // nothing is sent back to the caller.
                if (AntiShake.getInstance().check(view.getId())) {
                    return;
                }
                OpeningCityResp openCityListResp = list.get(position);
                Intent intent = getIntent();
                // Writes into the launching intent's own extras, so the caller receives its
                // original keys back together with the selected city.
                Bundle bundle = intent.getExtras();
                bundle.putString("selCityName", openCityListResp.getName());
                bundle.putString("selCityCode", openCityListResp.getCode());
                bundle.putString("selRealCode", openCityListResp.getRealCode());
                bundle.putString("merchantScope", openCityListResp.getMerchantScope());
                // merchantScope is also saved under home_merchantscope, so it lasts beyond this
                // one result.
                AppPrefs.getInstance().putString("home_merchantscope", openCityListResp.getMerchantScope());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAdapter.setNewData(list);
    }

    /**
     * 获取开通城市列表
     */
    public void getOpeningCityList() {
        Map<String, Object> params = new HashMap<>();
        params.put("merchantScope", "99");//商户类型
        GwApi.get().getOpeningCityList(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<OpeningCityResp>>(null, null) {
                    @Override
                    public void _onNext(List<OpeningCityResp> list) {
                        // Skips the update if the response arrives after the screen has begun
                        // finishing or has been destroyed, so no adapter is attached to a dead
                        // view.
                        if (!isFinishing() && !isDestroyed()) {
                            SelectCityActivity.this.list = list;
                            initPickListView();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        // On failure only the message is shown; the list stays empty and there is
                        // nothing to select.
                        T.show(msg);
                    }
                });
    }
}
