/*
 * Shows one header row with today's date and, when weather data exists, a temperature and an icon,
 * as a one-item section of a vlayout DelegateAdapter. The date is read from the device calendar at
 * each bind, not from the WeatherInfo. The WeatherInfo is fixed at construction, and a null value
 * hides both weather views.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.home.model.WeatherInfo;

import java.util.Calendar;

public class HomeWeatherAdapter extends DelegateAdapter.Adapter<HomeWeatherAdapter.ViewHolder> {

    private final WeatherInfo mWeatherInfo;
    private Context mContext;

    public HomeWeatherAdapter(Context context, WeatherInfo weatherInfo) {
        mContext = context;
        mWeatherInfo = weatherInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single full-width item, matching getItemCount's fixed count of 1.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_weather, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeWeatherAdapter.ViewHolder holder, int position) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, and the two ints add before joining the text, so March 5
        // gives 2 + 1 = 3 and then "3月5日".
        holder.tvDate.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        //天气信息为空时，不显示icon 和 温度
        if (mWeatherInfo != null) {
            holder.tvTemperature.setText(mWeatherInfo.getTemperature());
            // Both views are made visible first, because a recycled row may still have them hidden
            // from an earlier bind. Type 0 then hides the icon again.
            holder.tvTemperature.setVisibility(View.VISIBLE);
            holder.ivWeather.setVisibility(View.VISIBLE);
            /**
             1:晴天
             2：下雨
             3：下雪
             */
            int type = mWeatherInfo.getType();
            // A type outside 0 to 3 leaves the icon visible with whatever image it already had.
            if (type == 0) {//没有匹配到天气
                holder.ivWeather.setVisibility(View.GONE);
            } else if (type == 1) {//晴天
                holder.ivWeather.setImageResource(R.drawable.ic_sunshine);
            } else if (type == 2) {//下雨
                holder.ivWeather.setImageResource(R.drawable.ic_rain);
            } else if (type == 3) {//下雪
                holder.ivWeather.setImageResource(R.drawable.ic_snow);
            }
        } else {
            holder.tvTemperature.setVisibility(View.GONE);
            holder.ivWeather.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The header always has exactly one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same view type is returned for the only row.
        return 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_weather)
        ImageView ivWeather;
        @BindView(R.id.tv_temperature)
        TextView tvTemperature;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
