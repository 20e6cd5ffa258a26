/*
 * Binds each Good from an order preview into an image, a name and a line of attribute values. The
 * ViewHolder looks up its three views once, and convert only fills them on each bind.
 */
package com.bellavo.daojia.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.OrderPreviewResp
import com.bellavo.daojia.utils.GlideUtils

/**
 * 订单页 结算页 不支持库存组件
 */
class OrderNonsupportAdapter :
    BaseQuickAdapter<OrderPreviewResp.Good, OrderNonsupportAdapter.ViewHolder>(R.layout.item_order_nonsupport_product) {

    override fun convert(holder: ViewHolder, item: OrderPreviewResp.Good) {
        GlideUtils.load(mContext, item.imgUrl, holder.ivProductIcon)
        holder.ivProductName.text = item.itemName
        if (item.attributes != null) {
            var text = ""
            item.attributes.forEach {
                // A space follows each value, so attributes with values Red and L give "Red L ",
                // with a trailing space.
                text += "${it.value} "
            }
            // The sku text is filled from attributes when non-null and cleared otherwise.
            holder.ivProductSku.text = text
        } else {
            holder.ivProductSku.text = ""
        }
    }

    /**
     * Finds the views once when the holder is created, and convert reuses these fields on every
     * bind.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val ivProductIcon: ImageView = view.findViewById(R.id.iv_product_icon)
        val ivProductName: TextView = view.findViewById(R.id.tv_product_name)
        val ivProductSku: TextView = view.findViewById(R.id.tv_product_sku)
    }
}
