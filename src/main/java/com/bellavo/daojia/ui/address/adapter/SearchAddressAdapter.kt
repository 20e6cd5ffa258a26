/*
 * Lists shop search results, colouring the search text inside each shop name and showing the
 * address and a distance text. setData stores the query along with the results it appends. Callers
 * set mCityName and mRealCode, which are forwarded unchanged. A click asks AppManager to kill
 * NearbyAddressActivity and starts a new one with the shop's coordinates, city and address as
 * extras. It then tries to finish the activity behind mContext.
 */
package com.bellavo.daojia.ui.address.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.CityNearByShopResp
import com.bellavo.daojia.ui.address.NearbyAddressActivity
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.StringUtils

class SearchAddressAdapter(private val mContext: Context) : RecyclerView.Adapter<SearchAddressAdapter.ViewHolder>() {
    private var mList: MutableList<CityNearByShopResp> = ArrayList()
    /**
     * The query that changeTextColor colours inside each shop name. Each setData replaces it, so
     * rows appended earlier are coloured by the newest query when they are bound again.
     */
    private var targetText: String = ""
    /**
     * Stays empty unless the caller assigns it before a click, and is sent as the "city_name"
     * extra.
     */
    var mCityName: String=""
    var mRealCode :String=""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_search_address, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList == null) return
        val data = mList!![position]
        holder.getView<TextView>(R.id.tvShopName).setText(StringUtils.changeTextColor(data.getShopName(), targetText, R.color.color_ff4400, true))
        // String.valueOf turns a null address into the text "null" instead of failing.
        holder.getView<TextView>(R.id.tvAddress).setText(java.lang.String.valueOf(data.getShopAddress()))
        var distance: String
        // Same rule as the distance text in AddressAdapter: truncated metres, km only above 1000,
        // and a fixed text for 0. Here the text is not coloured.
        if (data.getDistance() != 0f) {
            distance = "距您" + data.getDistance().toInt() + "m"
            if (data.getDistance() > 1000) {
                distance = "距您" + CommonUtil.deRound(data.getDistance().toInt(), 1000) + "km"
            }
        } else {
            distance = "距您0.1m"
        }
        holder.getView<TextView>(R.id.tvDistance).setText(distance)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The kill request runs before the new instance is started, so it is not aimed at
                // the activity launched just below.
                AppManager.getInstance().killActivity(NearbyAddressActivity::class.java);
                val intent = Intent(mContext, NearbyAddressActivity::class.java)
                intent.putExtra("latitude_type", 2)
                intent.putExtra("latitude", data.getShopLat().toDouble())
                intent.putExtra("longitude", data.getShopLng().toDouble())
                intent.putExtra("city_name", mCityName)
                intent.putExtra("real_city_code", mRealCode)
                intent.putExtra("address", data.getShopAddress())
                mContext.startActivity(intent)
                // Finishing comes after startActivity. If no activity can be found from mContext,
                // the exception is printed and the new screen still opens.
                try {
                    CommonUtil.getActivityFromContextWrap(mContext).finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        });
    }

    /**
     * Appends the new results and replaces the query used for every row.
     */
    fun setData(data: MutableList<CityNearByShopResp>, text: String) {
        targetText = text
        mList!!.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Empties the same list in place without notifying, so the rows shown change only at the next
     * setData.
     */
    fun clearData() {
        if (mList != null && !mList!!.isEmpty()) {
            mList!!.clear()
        }
    }

    class ViewHolder : BaseViewHolder {
        constructor(view: View) : super(view)
    }
}
