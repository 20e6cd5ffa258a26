/*
 * Shows a selectable list of shops for one city, built from two presenter results: the user's
 * latest shops and the city's first and nearby shops. initView reads the city extras, requests
 * both lists and sets up the adapter. Each success callback stores its list and calls setShopData,
 * which merges whatever has arrived, tags each entry with a type and hands the result to the
 * adapter. Tapping a row either returns the shop as JSON through setResult or saves it locally,
 * depending on that type, and the info button opens a shop detail page.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.SearchShopResp;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.contract.SelectStores;
import com.bellavo.daojia.ui.presenter.SelectStoresPresenter;
import com.bellavo.daojia.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class StoresListActivity extends BaseActivity<SelectStoresPresenter> implements
    SelectStores.View {

  @BindView(R.id.rv_list_view)
  RecyclerView mListView;
  private SelectStoresPresenter presenter;
  private BaseQuickAdapter<CityNearByShopResp, BaseViewHolder> mAdapter2;

  @Override
  protected int inflateContentView() {
    return R.layout.activity_select_stores;
  }

  /**
   * cityNearByShopRespList is the merged list shown by the adapter and indexed by the click
   * handlers; list1 holds the latest-shop result and list2 the nearby result.
   */
  private List<CityNearByShopResp> cityNearByShopRespList, list1, list2;
  private String cityCode;
  private String cityName;
  /**
   * Set while binding a row that matches shopId, and reset on every other row and before each new
   * data set.
   */
  private boolean isShowBlue = false;
  private String realCode;
  private String shopId;

  @Override
  protected void initPresenter() {
    presenter = new SelectStoresPresenter(this, this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    navView.setTitle("选择门店");
    // The id stored under "home_shop_id", empty by default, decides which row is drawn as
    // selected.
    shopId =
        AppPrefs.getInstance().getString("home_shop_id", "");
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      cityCode = bundle.getString("cityCode");
      cityName = bundle.getString("cityName");
      realCode = bundle.getString("realCode");
      // The nearby request is made only when extras are present; the latest-shop request below
      // runs in every case.
      presenter.getCityFirstShopAndNearByShopList(realCode);
    }
    initPickListView();
    presenter.getUserLatestShop();
  }

  @Override
  protected void initData() {

  }

  private void initPickListView() {
    mAdapter2 = new BaseQuickAdapter<CityNearByShopResp, BaseViewHolder>(
        R.layout.item_shop_info,
        cityNearByShopRespList) {
      @Override
      protected void convert(BaseViewHolder helper, CityNearByShopResp item) {

        helper.setText(R.id.shop_name, item.getShopName())
            .addOnClickListener(R.id.tv_shop_info)
            .setText(R.id.tv_sub_title, item.getShopAddress());

        // Types 1 and 2 mark latest shops and 3 the first nearby shop (see setShopData). Only a
        // type 1 or 2 row at adapter position 0 shows the often-shop header, while a type-3 row
        // shows the name-title header wherever it sits.
        if (item.getType() <= 2 && helper.getAdapterPosition() == 0) {
          helper.getView(R.id.ll_often_shop).setVisibility(View.VISIBLE);
          helper.getView(R.id.ll_shop_name_title).setVisibility(View.GONE);
        } else if (item.getType() == 3) {
          helper.getView(R.id.ll_shop_name_title).setVisibility(View.VISIBLE);
          helper.getView(R.id.ll_often_shop).setVisibility(View.GONE);
        } else {
          helper.getView(R.id.ll_often_shop).setVisibility(View.GONE);
          helper.getView(R.id.ll_shop_name_title).setVisibility(View.GONE);
        }

        // A distance of 0 hides the label but keeps its space. Above 1000 the distance is shown in
        // km with one decimal, so 1500 gives 1500 / 1000.0 = 1.5 and "1.5 km". Exactly 1000 stays
        // on the metre branch because the test is strict.
        if (item.getDistance() == 0) {
          helper.getView(R.id.tv_num_mi).setVisibility(View.INVISIBLE);
        } else {
          helper.getView(R.id.tv_num_mi).setVisibility(View.VISIBLE);
          if (item.getDistance() > 1000) {
            helper.setText(R.id.tv_num_mi, "距您" + String.format("%.1f", item.getDistance() / 1000.0) + " km");
          } else {
            helper.setText(R.id.tv_num_mi, "距您" + item.getDistance() + " m");
          }
        }

        TextView itemName = helper.getView(R.id.shop_name);
        // A highlighted row sets the flag and the next bound row clears it, so a matching row
        // bound directly after a highlighted row stays plain.
        if (item.getId().equals(shopId) && !isShowBlue) {
          helper.getView(R.id.iv_sel).setVisibility(View.VISIBLE);
          itemName.setTextColor(getResources().getColor(R.color.main));
          isShowBlue = true;
        } else {
          helper.getView(R.id.iv_sel).setVisibility(View.GONE);
          itemName.setTextColor(getResources().getColor(R.color.color_474245));
          isShowBlue = false;
        }
      }
    };
    mListView.setAdapter(mAdapter2);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    mListView.setNestedScrollingEnabled(false);
    mListView.setLayoutManager(layoutManager);

    mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the merged list rather than from the adapter, so position must match the list
        // last passed to setNewData.
        CityNearByShopResp item = cityNearByShopRespList.get(position);
        // Latest-shop rows (type 1 or 2) are only saved through ShopInfoManager, and the screen
        // stays open. Any other row is serialized to JSON under "shopInfo", with "isShop" set to
        // true, and handed back to the caller before the screen closes.
        if (item.getType() != 1 && item.getType() != 2) {
          // Return the chosen shop to the caller
          Intent intent = getIntent();
          Bundle bundle = intent.getExtras();
          Gson builder = new GsonBuilder().create();
          bundle.putString("shopInfo", builder.toJson(item));
          bundle.putBoolean("isShop", true);
          intent.putExtras(bundle);
          setResult(RESULT_OK, intent);
          finish();
        } else {
          ShopInfoManager.saveShopInfo(mContext, item);
        }
      }
    });


    mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CityNearByShopResp cityNearByShopResp = cityNearByShopRespList.get(position);
        // Sets the city name on the list item itself, before that item is serialized into the
        // detail-page URL.
        cityNearByShopResp.setCityName(cityName);
        if (view.getId() == R.id.tv_shop_info) {
          Gson builder = new GsonBuilder().create();
          PageRouter.openPageByUrl(mContext,
              "yp://nativeShopDetailsActivity?shop=" + builder.toJson(cityNearByShopResp));
        }
      }
    });
    mAdapter2.setNewData(cityNearByShopRespList);
  }

  @Override
  public void onNearBySuccess(List<CityNearByShopResp> models) {
    list2 = models;
    setShopData();
  }

  @Override
  public void onMyShopSuccess(List<CityNearByShopResp> models) {
    list1 = models;
    setShopData();
  }

  /**
   * Rebuilt from scratch whenever either callback fires, so the order in which the two results
   * arrive does not matter, and a list that has not arrived yet is skipped.
   */
  private void setShopData() {
    cityNearByShopRespList = new ArrayList<>();

    List<CityNearByShopResp> shopList = new ArrayList<>();
    if (list1 != null && list1.size() > 0) {
      for (int i = 0; i < list1.size(); i++) {
        CityNearByShopResp oftenShopResp = list1.get(i);
        // Only latest shops in the current cityCode are kept. Type 2 goes to index 0 of list1, not
        // of the kept rows, so if the first latest shop is in another city, no kept row gets type
        // 2.
        if (oftenShopResp.getCityCode().equals(cityCode)) {
          shopList.add(oftenShopResp);
          if (i == 0) {
            oftenShopResp.setType(2);
          } else {
            oftenShopResp.setType(1);
          }
        }
      }
    }
    if (list2 != null && list2.size() > 0) {
      for (int i = 0; i < list2.size(); i++) {
        CityNearByShopResp cityNearByShopResp = list2.get(i);
        // The first nearby shop is tagged 3 and the rest 100, which falls to the plain, headerless
        // branch in convert.
        if (i == 0) {
          cityNearByShopResp.setType(3);
        } else {
          cityNearByShopResp.setType(100);
        }

        shopList.add(cityNearByShopResp);
      }
    }
    cityNearByShopRespList.addAll(shopList);
    // Reset so the highlight check starts fresh for the new rows.
    isShowBlue = false;
    mAdapter2.setNewData(cityNearByShopRespList);

  }

  @Override
  public void onSuccess(List<SearchShopResp> models) {

  }

  @Override
  public void onSuccess(String msg, String data, String time) {

  }

}
