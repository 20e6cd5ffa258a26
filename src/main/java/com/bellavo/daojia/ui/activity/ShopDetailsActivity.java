/*
 * Shows one shop received as JSON in the "city_near_shop" extra, parsed by Gson into
 * CityNearByShopResp. Name and address fill the text views, and the phone row appears only for a
 * phone of at least four characters. model is shared by initView and onClick and stays null when
 * the extra is absent. Clicks save the shop through ShopInfoManager, dial the phone after a
 * confirmation dialog, or close the page.
 */
package com.bellavo.daojia.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.utils.AntiShake;

/**
 * 门店详情
 */
@YpAnalyse(name = "门店详情页")
public class ShopDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.address_btn)
    ImageView addressBtn;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_tel_btn)
    LinearLayout llTelBtn;
    @BindView(R.id.tv_shop_ok)
    TextView tvShopOk;
    @BindView(R.id.tv_back_map)
    TextView tvBackMap;

    /**
     * Stays null when the intent has no extras or no "city_near_shop" string.
     */
    private CityNearByShopResp model;

    @Override
    protected int inflateContentView() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String modelJson = extras.getString("city_near_shop");
            if (modelJson != null) {
                Gson gson = new Gson();
                model = gson.fromJson(modelJson, CityNearByShopResp.class);
                tvShopName.setText(model.getShopName());
                tvAddress.setText(model.getShopAddress());
            }
        }
        // A phone such as "123" hides the row, while "1234" shows it; a null model or phone also
        // hides it.
        if (model != null && model.getPhone() != null && model.getPhone().length() >= 4) {
            llTelBtn.setVisibility(View.VISIBLE);
        } else {
            llTelBtn.setVisibility(View.GONE);
        }
        navView.setTitle("门店详情");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.ll_tel_btn, R.id.tv_back_map, R.id.tv_shop_ok, R.id.ll_user_nav})
    public void onClick(View view) {
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_shop_ok:
                // model is passed as is, so it is null when no shop came in the intent.
                ShopInfoManager.saveShopInfo(mContext, model);
                break;
            case R.id.ll_tel_btn:
                // Guards the dialog, whose positive button reads model.getPhone() again.
                if (model == null || model.getPhone() == null) {
                    return;
                }
                new AlertDialog.Builder(mContext).setTitle("呼叫")
                        .setMessage(model.getPhone())
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + model.getPhone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).create().show();
                break;
            case R.id.tv_back_map:
                finish();
                break;
            default:
                break;
        }
    }
}
