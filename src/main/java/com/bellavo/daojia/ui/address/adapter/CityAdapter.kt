/*
 * Shows opening cities in item_city rows and picks which of three text views is visible from each
 * city's localStatus. Clicks on cities whose status is 0 are reported to the
 * CityListDialog.OnCityChooseListener passed in at construction. setData appends and refreshes,
 * and clearData swaps in an empty list.
 */
package com.bellavo.daojia.ui.address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.OpeningCityResp
import com.bellavo.daojia.ui.address.CityListDialog

class CityAdapter(private val mContext: Context, val mListener: CityListDialog.OnCityChooseListener) : RecyclerView.Adapter<CityAdapter.ViewHolder>() {
    /**
     * The element type is nullable, but onBindViewHolder dereferences each element with !!, so
     * only non-null cities can be bound. setData accepts only a list of non-null cities.
     */
    private var mList: MutableList<OpeningCityResp?> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList == null) return
        val data = mList!![position]
        // Status 0 shows the name, 1 shows only tvOpen and 2 shows only tvNotOpen. Any other value
        // leaves all three views as the recycled holder last set them.
        when (data!!.localStatus) {
            0 -> {
                holder.getView<TextView>(R.id.tvCityName).setVisibility(View.VISIBLE)
                holder.getView<TextView>(R.id.tvNotOpen).setVisibility(View.GONE)
                holder.getView<TextView>(R.id.tvOpen).setVisibility(View.GONE)
                // Only status 0 writes the name text. In the other cases the name view is hidden,
                // so any old text stays out of sight.
                holder.getView<TextView>(R.id.tvCityName).setText(data.getName())
            }
            1 -> {
                holder.getView<TextView>(R.id.tvCityName).setVisibility(View.GONE)
                holder.getView<TextView>(R.id.tvNotOpen).setVisibility(View.GONE)
                holder.getView<TextView>(R.id.tvOpen).setVisibility(View.VISIBLE)
            }
            2 -> {
                holder.getView<TextView>(R.id.tvCityName).setVisibility(View.GONE)
                holder.getView<TextView>(R.id.tvNotOpen).setVisibility(View.VISIBLE)
                holder.getView<TextView>(R.id.tvOpen).setVisibility(View.GONE)
            }
        }
        // The status is read again when the row is clicked, so rows with status 1 or 2 ignore
        // clicks.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only cities with status 0 can be chosen
                if (data.getLocalStatus() == 0) {
                    mListener.onChosen(data)
                }
            }
        })
    }

    /**
     * Appends to the existing cities, then notifyDataSetChanged rebinds every row.
     */
    fun setData(data: MutableList<OpeningCityResp>) {
        mList!!.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Replaces the list without notifying the adapter. The view changes only at the next setData.
     */
    fun clearData() {
        mList = ArrayList()
    }

    class ViewHolder : BaseViewHolder {
        constructor(view: View) : super(view)
    }
}
