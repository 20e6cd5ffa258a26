/*
 * Builds the info window shown above a shop marker on the map. getInfoWindow first runs initData,
 * which reads the marker's title, position and attached shop response into fields. It then runs
 * initView, which inflates a new view from those fields. Because the two steps share fields,
 * initData must run before initView on each call. The second line shows distance text, a prompt to
 * turn on location, or a closed-store notice.
 */
package com.bellavo.daojia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.utils.AppPrefs;

public class InfoWinAdapter implements TencentMap.InfoWindowAdapter {
    private Context mContext= MyApplication.getContext();
    private TextView nameTV,addrTV;
    private String agentName;
    private String numMi;
    private Boolean isLocation=true;
    private LatLng latLng;
    private CityNearByShopResp model;
    private Boolean isOpen=true;

    @Override
    public View getInfoWindow(Marker marker) {

        initData(marker);
        return initView();
    }

    private void initData(Marker marker) {
        latLng=marker.getPosition();
        // The marker tag is expected to be a shop response or null. A null tag leaves the second
        // line empty and the text color unchanged.
        model= (CityNearByShopResp) marker.getTag();
        numMi="";
        // The stored home location flag defaults to true, so the prompt appears only when it has
        // been saved as false.
        isLocation=AppPrefs.getInstance().getBoolean("home_has_location",true);
        if (model!=null){
            try{
                // Distances above 1000 m show in km with one decimal, so 1500 gives "1.5 km",
                // while 350 gives "350 m". Values of zero or less show either the location prompt
                // or nothing.
                if (model.getDistance()>1000){
                    numMi="距您" +String.format("%.1f",(model.getDistance()/1000.0)) +" km";
                }else if (model.getDistance()<=0){
                    if(!isLocation){
                        numMi="请开启定位";
                    }else{
                        numMi="";
                    }
                }else{
                    numMi="距您" +model.getDistance() +" m";
                }
            } catch (Exception e) {

            }
            try{
                // Any status other than "1" replaces the distance text with the closed notice. A
                // null status leaves the distance text in place.
                if(model.getStatus()!=null && !model.getStatus().equals("1")){
                    numMi="该门店暂停营业";
                    isOpen=false;
                }else{
                    isOpen=true;
                }
            } catch (Exception e) {
                isOpen=true;
            }
        }
        // The marker title becomes the shop name on the first line.
        agentName=marker.getTitle();
    }

    private View initView() {
        // Inflating with no parent means the layout is not attached anywhere until the map shows
        // the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_marker, null);
        nameTV=view.findViewById(R.id.tv_name);
        addrTV=view.findViewById(R.id.tv_num_mi);
        // the info view is inflated anew each time, so the color goes on the fresh text view
        if (model!=null){
            addrTV.setTextColor(mContext.getResources().getColor(R.color.color_a14eff));
        }
        nameTV.setText(agentName);
        addrTV.setText(numMi);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

}
