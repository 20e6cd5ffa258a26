/*
 * Binds nearby shops (CityNearByShopResp) into item_ziti_address rows, showing labels, cover
 * image, name, address, a distance text and a status label. setData appends to the backing list
 * and refreshes the whole view, while clearData replaces the list with a new empty one. Each bind
 * attaches click handlers that capture that row's shop. The phone row opens a confirmation dialog
 * that leads to the dialer, and the enter button passes the shop to ShopInfoManager.saveShopInfo.
 */
package com.bellavo.daojia.ui.address.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.common.ShopInfoManager
import com.bellavo.daojia.data.response.CityNearByShopResp
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.StringUtils
import com.bellavo.daojia.utils.ViewAddToParent

class AddressAdapter(val mContext: Context) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {
    /**
     * Backing list that setData appends to, so calling setData again without clearData makes it
     * longer.
     */
    private var mList: MutableList<CityNearByShopResp> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_ziti_address, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    /**
     * Listeners are set again on every bind, so a recycled holder's clicks act on the shop now at
     * this position and not on the one it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList == null) return
        val data = mList!![position]
        ViewAddToParent.addLabelView(mContext, holder.getView<LinearLayout>(R.id.shop_label_layout),
                data.getStorageCapacityLabels())
        GlideUtils.load(mContext, data.getShopCover(), holder.getView<ImageView>(R.id.iv_img))
        holder.getView<TextView>(R.id.tv_shop_name).setText(data.getShopName())
        holder.getView<TextView>(R.id.tv_address).setText("地址：" + data.getShopAddress())
        holder.getView<LinearLayout>(R.id.ll_address_tel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The negative button has an empty handler, so it only closes the dialog.
                AlertDialog.Builder(mContext)
                        .setTitle("是否拨打电话")
                        .setNegativeButton("取消"
                        ) { dialogInterface, i -> }
                        .setPositiveButton("确定"
                        ) { dialogInterface, i ->
                            // Falls back to the general service number when the shop has none
                            val intent = Intent(Intent.ACTION_DIAL)
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            intent.data = Uri.parse("tel:" + if (TextUtils.isEmpty(data.getUnifiedServePhone())) "4000000000" else data.getUnifiedServePhone())
                            mContext.startActivity(intent)
                        }
                        .create().show()
            }
        })
        // tv_enter is set visible on every bind, so no row keeps it hidden after being recycled.
        holder.getView<TextView>(R.id.tv_enter).setVisibility(View.VISIBLE)
        var distance: String
        // Distance is a Float in metres, and the metre text truncates it, e.g. 850.7 gives
        // "距您850m". Only values above 1000 go through CommonUtil.deRound with 1000 and a km
        // suffix, so exactly 1000 still shows "1000m". A distance of exactly 0 gets a fixed text.
        if (data.getDistance() != 0f) {
            distance = "距您" + data.getDistance().toInt() + "m"
            if (data.getDistance() > 1000) {
                distance = "距您" + CommonUtil.deRound(data.getDistance().toInt(), 1000) + "km"
            }
        } else {
            distance = "距您0.1m"
        }
        holder.getView<TextView>(R.id.tv_distance).setText(StringUtils.setNumberColor(distance, R.color.color_ff4400, true))
        holder.getView<TextView>(R.id.tv_enter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Hands over the shop captured for this position when the row was bound.
                ShopInfoManager.saveShopInfo(mContext, data)
            }
        })
        // Status arrives as a string code. "1" to "4" each have their own label, while "0" and any
        // code not listed share the same label.
        when (data.getStatus()) {
            "0" -> holder.getView<TextView>(R.id.tv_status).setText("未知")
            "1" -> holder.getView<TextView>(R.id.tv_status).setText("营业中")
            "2" -> holder.getView<TextView>(R.id.tv_status).setText("停止营业")
            "3" -> holder.getView<TextView>(R.id.tv_status).setText("开业准备中")
            "4" -> holder.getView<TextView>(R.id.tv_status).setText("待处理")
            else -> holder.getView<TextView>(R.id.tv_status).setText("未知")
        }
    }

    /**
     * Appends rather than replaces, then notifyDataSetChanged rebinds every visible row.
     */
    fun setData(data: MutableList<CityNearByShopResp>) {
        mList!!.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Swaps in an empty list without notifying the adapter. The view refreshes at the
     * notifyDataSetChanged in a later setData.
     */
    fun clearData() {
        mList = ArrayList()
    }

    /**
     * Only forwards to BaseViewHolder, whose getView lookups onBindViewHolder relies on.
     */
    class ViewHolder : BaseViewHolder {
        constructor(view: View) : super(view)
    }
}
