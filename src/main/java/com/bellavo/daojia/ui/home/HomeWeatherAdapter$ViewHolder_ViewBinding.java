/*
 * Looks up the date text, weather icon and temperature text of a HomeWeatherAdapter.ViewHolder by
 * id and writes them into the holder's fields. unbind nulls them again and throws if called a
 * second time.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class HomeWeatherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWeatherAdapter.ViewHolder target;

  public HomeWeatherAdapter$ViewHolder_ViewBinding(HomeWeatherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Construction fails if any of the three ids is missing from the layout or has another view
    // class.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWeatherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivWeather = null;
    target.tvTemperature = null;
  }
}
