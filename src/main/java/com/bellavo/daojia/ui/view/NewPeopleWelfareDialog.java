/*
 * Dialog that lists new-user coupons and lets the user claim all of them with one tap. The
 * constructor fills a RecyclerView from the given list. The claim button turns every item into a
 * youhuiquanParam that holds its promotion id and user type. A logged-in user claims them through
 * a gateway request, followed by one statistics event per coupon. A guest is sent to LoginActivity
 * with the parameters attached. In both cases the dialog closes right away.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseDialog;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.NewComResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class NewPeopleWelfareDialog extends BaseDialog {


    /**
     * These fields are filled by ButterKnife.bind in getDefaultView and stay null until then.
     */
    @BindView(R.id.tv_new_pelple_welfare)
    TextView tvNewPelpleWelfare;
    @BindView(R.id.rlv_red_money)
    RecyclerView rlvRedMoney;
    @BindView(R.id.tv_one_key_receive)
    TextView tvOneKeyReceive;
    @BindView(R.id.rl_parent2)
    RelativeLayout rlParent2;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Used to start LoginActivity; the list setup and the analytics calls use the inherited
     * mContext instead.
     */
    Context contexts;
    private BaseQuickAdapter<NewComResp, BaseViewHolder> mAdapter;

    /**
     * Filled only when the claim button is pressed; each press appends one entry per listed coupon
     * to this same list.
     */
    private List<youhuiquanParam> youhuiquanParamList = new ArrayList<>();
    /**
     * Serves as the adapter's data, and the claim loop calls size() on it, so it must not be null.
     */
    private List<NewComResp> newComeListRespList;

    /**
     * initRedMoneyListView runs last because it needs both the stored list and an already bound
     * rlvRedMoney.
     */
    public NewPeopleWelfareDialog(Context context, List<NewComResp> newComeListRespList, int theme) {
        super(context, theme);
        this.contexts = context;
        this.newComeListRespList = newComeListRespList;
        initRedMoneyListView();
    }

    @Override
    protected View getDefaultView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_people_welfare, null);
        // Connects the annotated fields and the onViewClicked handler to this view through
        // NewPeopleWelfareDialog_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Replaces the click handler bound to the close icon, so the given listener runs instead of
     * onViewClicked; returns this for chaining.
     */
    public NewPeopleWelfareDialog setCancelBtnClickListener(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
        return this;
    }

    public NewPeopleWelfareDialog setChangeTvBtnClickListener(View.OnClickListener listener) {
        return this;
    }

    public NewPeopleWelfareDialog setCity(String city) {
        return this;
    }

    @OnClick({R.id.tv_one_key_receive, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one_key_receive:
                // Converts each coupon into the id and user-type pair that the claim request
                // expects; for example, three listed coupons give three entries.
                for (int i = 0; i < newComeListRespList.size(); i++) {
                    youhuiquanParam promotionId = new youhuiquanParam();
                    promotionId.setPromotionId(newComeListRespList.get(i).getPromotionId());
                    promotionId.setUserType(newComeListRespList.get(i).getPromotionUserType());
                    youhuiquanParamList.add(promotionId);
                }
                // Guests cannot claim directly, so the list travels to LoginActivity as a
                // Serializable Intent extra, and fromWhere marks this dialog as the origin.
                if (!UserInfoUtils.getUserIsLogin()) {
                    Intent intent1 = new Intent(contexts, LoginActivity.class);
                    intent1.putExtra("fromWhere", "NewPeopleWelfareDialog");
                    intent1.putExtra("youhuiquanParamList", (Serializable) youhuiquanParamList);
                    contexts.startActivity(intent1);
                    dismiss();
                } else {
                    receivePromotion(youhuiquanParamList);
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void initRedMoneyListView() {
        mAdapter = new BaseQuickAdapter<NewComResp, BaseViewHolder>(R.layout.item_new_come, newComeListRespList) {

            @Override
            protected void convert(BaseViewHolder helper, NewComResp item) {
                // Fees are in hundredths and are shown with two decimals; for example, a fee of
                // 1250 is shown as 12.50.
                helper.setText(R.id.tv_amount, String.format("%.2f", Double.valueOf(item.getPromotionFee()).doubleValue() / 100d))
                        .setText(R.id.tv_title, item.getPromotionName())
                        .setText(R.id.tv_title_fu, item.getPromotionDesc());

            }
        };
        rlvRedMoney.setAdapter(mAdapter);
        // The LinearLayoutManager lays the coupons out as a vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvRedMoney.setLayoutManager(linearLayoutManager);
        mAdapter.setNewData(newComeListRespList);
    }

    /**
     * 领取新人礼包
     *
     * @param youhuiquanParamList 优惠券参数
     */
    private void receivePromotion(List<youhuiquanParam> youhuiquanParamList) {
        // The gateway receives the whole list under the single key promotion.
        Map<String, Object> promotion = new HashMap<>();
        promotion.put("promotion", youhuiquanParamList);
        GwApi.get().oneKeyGetNewComeWelfare(promotion)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<String>(null, null) {
                    @Override
                    public void _onNext(String s) {
                        T.show("领取成功");
                        //友盟统计--优惠券领取
                        MobclickAgent.onEvent(NewPeopleWelfareDialog.this.mContext, "__receive_coupon");
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });
        // Sends one coupon_get event per coupon right after subscribing, whatever the claim's
        // outcome. A failure in one event is swallowed so the remaining events still go out.
        for (int i = 0; i < youhuiquanParamList.size(); i++) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("source_id", "home");
                hashMap.put("coupon_id", youhuiquanParamList.get(i).getPromotionId());
                StatisticalManager.onEvent(mContext, "coupon_get", hashMap);
            } catch (Exception e) {
            }
        }
    }

    @lombok.Data
    public static class youhuiquanParam implements Parcelable, Serializable {
        public String promotionId;
        public String userType;


        /**
         * Reads the fields in the same order writeToParcel writes them, promotionId then userType;
         * changing one order without the other swaps the values.
         */
        protected youhuiquanParam(Parcel in) {
            promotionId = in.readString();
            userType = in.readString();
        }

        public youhuiquanParam() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(promotionId);
            dest.writeString(userType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable so single instances and arrays can be rebuilt from a Parcel.
         */
        public static final Creator<youhuiquanParam> CREATOR = new Creator<youhuiquanParam>() {
            @Override
            public youhuiquanParam createFromParcel(Parcel in) {
                return new youhuiquanParam(in);
            }

            @Override
            public youhuiquanParam[] newArray(int size) {
                return new youhuiquanParam[size];
            }
        };
    }
}
