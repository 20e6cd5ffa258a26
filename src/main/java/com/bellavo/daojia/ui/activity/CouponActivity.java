/*
 * Lists the user's coupons. initView asks CouponPresenter for the list, and onSuccess either shows
 * an empty placeholder or builds a vertical RecyclerView. Each row shows amount, name,
 * description, expiry and a status-dependent action. Tapping a row's action opens a target chosen
 * by the coupon's extra type: goods details, a promotion web page, or the main screen. Rows are
 * recycled, so each bind first restores the amount texts' original colours before possibly greying
 * them for coupons that cannot be used. The empty-state button calls MainActivity.show with index
 * 0.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.response.NewComResp;
import com.bellavo.daojia.ui.contract.CouponList;
import com.bellavo.daojia.ui.presenter.CouponPresenter;
import com.bellavo.daojia.ui.view.TitleBar;
import com.bellavo.daojia.utils.AntiShake;

import java.util.List;

public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponList.View {
    /**
     * The presenter this screen uses for loading. It is created in initPresenter and called in
     * initView, so initPresenter has to run first.
     */
    private CouponPresenter couponPresenter;
    private BaseQuickAdapter<NewComResp, BaseViewHolder> mAdapter;
    private List<NewComResp> goodses;
    @BindView(R.id.nav_view)
    TitleBar navView;
    @BindView(R.id.tv_pass_deadline)
    TextView tvPassDeadline;
    @BindView(R.id.rlv_coupon_list)
    RecyclerView rlvCouponList;
    @BindView(R.id.tv_gohome)
    TextView tvGohome;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    @Override
    protected void initPresenter() {
        couponPresenter = new CouponPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("优惠券");
        couponPresenter.getCouponList();
        StatisticalManager.onEvent(mContext, "coupon");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(List<NewComResp> goodses1) {
        // A null list and an empty list both show the placeholder; the list view is hidden, not
        // cleared.
        if (goodses1 == null || goodses1.size() < 1) {
            rlvCouponList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            rlvCouponList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // Each non-empty result builds a new adapter instead of updating the previous one.
            initCouponListView(goodses1);
        }
    }

    private void initCouponListView(List<NewComResp> goodses) {
        mAdapter = new BaseQuickAdapter<NewComResp, BaseViewHolder>(R.layout.item_coupon_layout, goodses) {
            @Override
            protected void convert(BaseViewHolder holder, NewComResp item) {
                if (!item.getPromotionExtraType().equals("1")) {
                    item.getPromotionExtraType().equals("2");
                }
                item.getPromotionUserType().equals("1");
                // promotionFee is read as hundredths: "1500" gives 15.0 and "99" gives 0.99.
                // Double.parseDouble throws on null or non-numeric text.
                holder.setText(R.id.tv_amount, String.valueOf(Double.parseDouble(item.getPromotionFee()) / 100))
                        .setText(R.id.tv_instru1, item.getPromotionName())
                        .setText(R.id.tv_instru2, item.getPromotionDesc())
                        .setText(R.id.tv_instru3, "有效期至：" + item.getPromotionEndDate());

                // Must run before the status branch. On a recycled row it undoes the grey set for
                // an earlier item, and the first call on a view only records its layout colours.
                resetTextColor(holder.getView(R.id.tv_sib_amb));
                resetTextColor(holder.getView(R.id.tv_amount));

                // Status "1" and "2" show the action label at full opacity. Every other value
                // hides the label, shows the deadline label, fades the row to 0.65 and greys the
                // amount texts.
                if (item.getPromotionStatus().equals("1")) { //未使用
                    holder.setText(R.id.tv_go_use, "去使用");
                    holder.setVisible(R.id.tv_go_use, true);
                    holder.setVisible(R.id.tv_deadline, false);
                    holder.setAlpha(R.id.rl_total_parent, 1.0f);
                } else if (item.getPromotionStatus().equals("2")) { //已使用
                    holder.setText(R.id.tv_go_use, "已使用");
                    holder.setVisible(R.id.tv_go_use, true);
                    holder.setVisible(R.id.tv_deadline, false);
                    holder.setAlpha(R.id.rl_total_parent, 1.0f);
                } else if (item.getPromotionStatus().equals("3")) {
                    holder.setVisible(R.id.tv_go_use, false);
                    holder.setVisible(R.id.tv_deadline, true);
                    holder.setAlpha(R.id.rl_total_parent, 0.65f);
                    holder.setTextColor(R.id.tv_sib_amb, Color.parseColor("#969696"));
                    holder.setTextColor(R.id.tv_amount, Color.parseColor("#969696"));
                } else {
                    holder.setVisible(R.id.tv_go_use, false);
                    holder.setVisible(R.id.tv_deadline, true);
                    holder.setAlpha(R.id.rl_total_parent, 0.65f);
                    holder.setTextColor(R.id.tv_sib_amb, Color.parseColor("#969696"));
                    holder.setTextColor(R.id.tv_amount, Color.parseColor("#969696"));
                }

                // A new listener on each bind replaces the previous one, so the captured item
                // matches the row's current data.
                holder.getView(R.id.tv_go_use).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops a tap that AntiShake flags for this view id.
                        if (AntiShake.getInstance().check(v.getId())) {
                            return;
                        }
                        // Any extra type other than "1", "2" or "3" does nothing.
                        switch (item.getPromotionExtraType()) {
                            case "1":
                                Intent intent = new Intent(CouponActivity.this, GoodsDetailsActivity.class);
                                intent.putExtra("isGroupDetail", false);
                                intent.putExtra("item_id", item.getPromotionTargetId());
                                startActivity(intent);
                                break;
                            case "2":
                                Intent intent2 = new Intent(CouponActivity.this, WebViewActivity.class);
                                // E.g. target id 42 gives H5_HOST_MARKET +
                                // "/promotion.html#/?activityId=42".
                                intent2.putExtra("webUrl",
                                        AppConstant.H5_HOST_MARKET + "/promotion.html#/?activityId=" + item.getPromotionTargetId());
                                startActivity(intent2);
                                break;
                            case "3":
                                Intent intent3 = new Intent(CouponActivity.this, MainActivity.class);
                                mContext.startActivity(intent3);
                                // Closes the coupon list after opening the main screen.
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        rlvCouponList.setAdapter(mAdapter);
        LinearLayoutManager ll = new LinearLayoutManager(mContext);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rlvCouponList.setLayoutManager(ll);
        // Passes the adapter the same list it was constructed with.
        mAdapter.setNewData(goodses);
    }

    private void resetTextColor(TextView tv) {
        // The tag is stored on each text view under the key R.id.tv_amount, so the two views keep
        // separate saved colours.
        Object saved = tv.getTag(R.id.tv_amount);
        if (saved == null) {
            // getTextColors returns the whole ColorStateList, so restoring it brings back the
            // colour for every state, not just the current one.
            tv.setTag(R.id.tv_amount, tv.getTextColors());
        } else {
            tv.setTextColor((ColorStateList) saved);
        }
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_coupon;
    }

    @OnClick(R.id.tv_gohome)
    public void onViewClicked() {
        MainActivity.show(mContext, 0);
    }
}
