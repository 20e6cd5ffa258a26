/*
 * Lets the user search for a shop or place and returns the chosen result to the launching screen.
 * City data arrive in the launch extras and are held in fields. Pressing search on the keyboard
 * sends realCode, cityName and the query text to SelectStoresPresenter, whose onSuccess callback
 * stores the results and builds the list. Tapping a row writes either a JSON shop record or a bare
 * latitude/longitude pair into the launching intent's extras, sets RESULT_OK and closes the
 * screen.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.GsonBuilder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.SearchShopResp;
import com.bellavo.daojia.ui.contract.SelectStores;
import com.bellavo.daojia.ui.presenter.SelectStoresPresenter;
import com.bellavo.daojia.utils.T;

import java.util.List;

@YpAnalyse(name = "地址搜索页")
public class SearchStoresActivity extends BaseActivity<SelectStoresPresenter> implements SelectStores.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list_view)
    RecyclerView mListView;
    /**
     * Created in initPresenter; the search listener calls it directly, so it has to be set before
     * the user can submit a query.
     */
    private SelectStoresPresenter presenter;
    private BaseQuickAdapter<SearchShopResp, BaseViewHolder> mAdapter;
    /**
     * Holds the latest non-empty search result. Item clicks index into it by adapter position, so
     * it must stay the same list the adapter was built from.
     */
    private List<SearchShopResp> searchShopRespList;
    /**
     * These three are copied from the launch extras and stay null when there are no extras or the
     * key is absent.
     */
    private String cityCode;
    private String cityName;
    private String realCode;

    @Override
    protected int inflateContentView() {
        return R.layout.activity_search_stores;
    }

    @Override
    protected void initPresenter() {
        presenter = new SelectStoresPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("选择门店");

        Bundle bundle = getIntent().getExtras();
        // Without extras, the search is still sent, with null realCode and cityName.
        if (bundle != null) {
            cityCode = bundle.getString("cityCode");
            cityName = bundle.getString("cityName");
            realCode = bundle.getString("realCode");
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the keyboard's search action or for a hardware Enter key. The event is
                // null when the action comes from the soft keyboard, hence the null check before
                // reading its key code.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    presenter.getShopReadSearchShopList(realCode, cityName, etSearch.getText().toString());
                    // Returning true consumes the action; any other action returns false and is
                    // left to the editor's default handling.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void initPickListView() {
        // A new adapter is built on every non-empty search, bound to the current result list. Each
        // row shows the shop name with its address underneath.
        mAdapter = new BaseQuickAdapter<SearchShopResp, BaseViewHolder>(R.layout.item_address_info, searchShopRespList) {
            @Override
            protected void convert(BaseViewHolder helper, SearchShopResp item) {
                helper.setText(R.id.tv_title, item.getName()).setText(R.id.tv_sub_title, item.getAddress());
            }
        };
        mListView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into searchShopRespList because the adapter was created
                // from that same list.
                SearchShopResp searchShopResp = searchShopRespList.get(position);
                CityNearByShopResp info = new CityNearByShopResp();
                //flag为true，直接选择门店
                if (searchShopResp.isFlag()) {

                    // Builds a shop record from the search hit. The city fields are copied only
                    // when non-empty, so a missing or empty value leaves that field unset on the
                    // new object.
                    info.setId(searchShopResp.getId());
                    if (cityCode != null && cityCode.length() > 0) {
                        info.setCityCode(cityCode);
                    }
                    if (cityName != null && cityName.length() > 0) {
                        info.setCityName(cityName);

                    }
                    if (realCode != null && realCode.length() > 0) {
                        info.setRealCode(realCode);
                    }
                    info.setShopLat(searchShopResp.getLatitude());
                    info.setShopLng(searchShopResp.getLongitude());
                    info.setShopAddress(searchShopResp.getAddress());
                    info.setShopName(searchShopResp.getName());
                    info.setDistance(searchShopResp.getDistance());
                    info.setMerchantScope(searchShopResp.getMerchantScope());
                    // Every shop chosen here is returned with status "1".
                    info.setStatus("1");

                    Intent intent = getIntent();
                    // Reuses the launching intent and its extras, so the caller gets its own keys,
                    // such as cityCode, back along with the new ones. A fresh Bundle is made only
                    // when there were no extras.
                    Bundle mBundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                    // The shop goes back as a Gson JSON string under shopInfo. isShop tells the
                    // caller which of the two result shapes to read.
                    mBundle.putString("shopInfo", new GsonBuilder().create().toJson(info));
                    mBundle.putBoolean("isShop", true);
                    intent.putExtras(mBundle);
                    // -1 is Activity.RESULT_OK.
                    setResult(-1, intent);
                } else {
                    // A hit without the flag is returned only as its latitude and longitude
                    // strings, with isShop set to false.
                    Intent intent = getIntent();
                    Bundle mBundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                    mBundle.putString("latitude", searchShopResp.getLatitude());
                    mBundle.putString("longitude", searchShopResp.getLongitude());
                    mBundle.putBoolean("isShop", false);
                    intent.putExtras(mBundle);
                    setResult(-1, intent);
                }
                finish();
            }
        });
        mAdapter.setNewData(searchShopRespList);
    }

    /**
     * This screen uses only the search-result callback, so this one and the other contract
     * callbacks are left empty.
     */
    @Override
    public void onNearBySuccess(List<CityNearByShopResp> respList) {

    }

    @Override
    public void onMyShopSuccess(List<CityNearByShopResp> shopResps) {

    }

    @Override
    public void onSuccess(List<SearchShopResp> respList) {
        // An empty result leaves the previous list and adapter on screen and only shows a toast.
        if (respList.size() > 0) {
            searchShopRespList = respList;
            initPickListView();
        } else {
            T.show("地址输入有误,请重新输入");
        }
    }

    @Override
    public void onSuccess(String cityCode, String realCode, String cityName) {

    }
}
