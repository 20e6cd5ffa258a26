/*
 * Supplies a one-row vlayout section that shows the current pickup-point name, a share button and
 * a code button. All click handlers are attached once in onCreateViewHolder and read shared
 * preferences only when clicked. onBindViewHolder only refreshes the displayed name, so the label
 * reflects the stored value as of the last bind. A tap on the row sends logged-out users to login,
 * then checks location access, then opens the recent-address screen.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.ui.activity.BalancePayActivity;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.address.RecentlyAddressActivity;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.LocationOpen;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.WxShareUtil;

public class HomeLocationAdapter extends DelegateAdapter.Adapter<HomeLocationAdapter.ViewHolder> {

    private Context mContext;


    public HomeLocationAdapter(Context context) {
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        return helper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location, parent, false));
        // Caps the name width at the screen width minus 200dp. For example, if 200dp is 600px on a
        // 1080px-wide screen, the cap is 480px.
        viewHolder.tvLocation.setMaxWidth(CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(200));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoUtils.getUserIsLogin()) {//未登录跳转登录页面
                    AppManager.start(mContext, LoginActivity.class);
                    return;
                }
                // When the location check returns false the tap ends here, and the address screen
                // is not opened.
                if (!LocationOpen.INSTANCE.checkLocationSwich(mContext,mContext.getResources().getString(R.string.locationStr2))) {
                    return ;
                }
                Intent intent=new Intent(mContext, RecentlyAddressActivity.class);
                mContext.startActivity(intent);
            }
        });
        viewHolder.llShareShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city code and shop id both default to empty strings. So when nothing is
                // stored, the share path is still built, with empty parameters.
                String cityCode=AppPrefs.getInstance().getString("home_city_code","");
                String userName = "/pages/index/index?shopId="+ AppPrefs.getInstance().getString("home_shop_id","") + "&cityCode=" + cityCode;//自提点分享
                // The bitmap is recycled right after shareWxXcx returns, so that call must be
                // finished with the bitmap by then.
                Bitmap defaultBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.home_shar_pic);
                WxShareUtil.getInstance(mContext).shareWxXcx(defaultBitmap, false, userName, "示例商城");
                defaultBitmap.recycle();
                AnalyseManager.INSTANCE.onEvent(mContext,"v2_share_store_click");
            }
        });
        // The code button needs no login check here; it goes straight to BalancePayActivity.start.
        viewHolder.shareCode.setOnClickListener(v-> BalancePayActivity.start(mContext));
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Falls back to the placeholder label when no pickup point has been stored.
        String currLocation=AppPrefs.getInstance().getString("home_short_name","选择自提点");
        holder.tvLocation.setText(currLocation);
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return HomeItemType.LOCATION;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_share_shop)
        LinearLayout llShareShop;
        @BindView(R.id.shareCode)
        TextView shareCode;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
