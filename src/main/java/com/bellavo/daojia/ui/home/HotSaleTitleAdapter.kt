/*
 * Shows a pinned header row of tabs, one per HomeListType, inside a vlayout DelegateAdapter.
 * Creating a holder clears a flag, and the first bind after that builds the tab views, sets up the
 * click listener and then selects the remembered tab. A tab click stores the new index in
 * mCurrentPosition, tells the registered OnHotSaleListener and logs an analytics event. Because
 * mCurrentPosition belongs to the adapter and not the holder, a newly created header selects the
 * last chosen tab again.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.ui.home.model.HomeListType
import com.bellavo.daojia.ui.widget.PagerIndicator
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.ScreenUtil

class HotSaleTitleAdapter(private val mContext: Context, private var mHomeListTypes: List<HomeListType>) :
    DelegateAdapter.Adapter<HotSaleTitleAdapter.ViewHolder>() {

    // Tabs are built only once per created view holder
    private var mIsInitAlready = false
    /**
     * Index of the selected tab. It starts at 0 and only processTabClick changes it.
     */
    private var mCurrentPosition = 0
    private var mOnHotSaleListener: OnHotSaleListener? = null



    /**
     * The sticky helper keeps this single row pinned at the top while the list below scrolls.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = StickyLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_hot_sale_title, parent, false)
        ).apply {
            // A fixed 45dp height replaces the layout params from inflation.
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2Px(45f)
            )
            // Clearing the flag makes sure the next bind builds tabs for this new holder.
            mIsInitAlready = false
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Tabs are built only once per holder, so later binds do not rebuild them, even if
        // mHomeListTypes changes.
        if (!mIsInitAlready) {
            mIsInitAlready = true
            initHotSaleTitle(holder, mHomeListTypes)
        }
    }

    override fun getItemViewType(position: Int): Int = 9

    /**
     * There is always exactly one row, whatever the list size; an empty list gives a row with no
     * tabs.
     */
    override fun getItemCount(): Int = 1

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tlHotSaleTitle: PagerIndicator = view.findViewById(R.id.pi_hot_sale_title)
    }

    interface OnHotSaleListener {
        fun onHotSaleChanged(homeListType: HomeListType)
    }


    fun setOnHotSaleListener(onHotSaleListener: OnHotSaleListener?) {
        this.mOnHotSaleListener = onHotSaleListener
    }

    private fun initHotSaleTitle(holder: ViewHolder, listType: List<HomeListType>) {
        holder.tlHotSaleTitle.setTabViewFactory(object : PagerIndicator.TabViewFactory {
            override fun addTabs(tabContainer: ViewGroup?, currentTab: Int) {

                val size = listType.size
                // The container is cleared first, so calling addTabs again does not add a second
                // set of tabs.
                tabContainer!!.removeAllViews()
                for (i in 0 until size) {
                    val view: View? = LayoutInflater.from(mContext)
                            .inflate(R.layout.hot_sale_title_tab, tabContainer, false)
                    val tvTitle: TextView? = view?.findViewById(R.id.tv_title)
                    val imageView: ImageView? = view?.findViewById(R.id.iv_tag)
                    tvTitle!!.text = listType[i].title
                    // The tag image is shown and loaded only when imageTag is non-null and
                    // non-empty; otherwise it is GONE.
                    if (listType[i].imageTag != null) {
                        if (listType[i].imageTag.length > 0) {
                            imageView!!.visibility = View.VISIBLE
                            GlideUtils.load(
                                    mContext,
                                    listType[i].imageTag,
                                    imageView
                            )
                        } else {
                            imageView!!.visibility = View.GONE
                        }
                    } else {
                        imageView!!.visibility = View.GONE
                    }
                    tabContainer.addView(view)
                }
            }
        })

        holder.tlHotSaleTitle.setOnClickTabListener(object : PagerIndicator.OnClickTabListener {
            override fun onClickTab(v: View?, index: Int) {
                processTabClick(listType, index)
            }
        })

        // The selection is posted, so it runs after this bind returns rather than during it.
        holder.tlHotSaleTitle.post {run{
            holder.tlHotSaleTitle.selectCurrentTab(mCurrentPosition)
        }}
    }

    private fun processTabClick(listType: List<HomeListType>,index: Int) {
        // Clicking the current tab does nothing, so there is no repeated callback and no duplicate
        // event. For example, with tab 0 selected, clicking tab 2 sets the position to 2, notifies
        // with listType[2] and logs plate "2".
        if (mCurrentPosition == index) return
        mCurrentPosition = index
        mOnHotSaleListener?.onHotSaleChanged(listType.get(index))
        val map: MutableMap<String, String> = mutableMapOf()
        map["contentId"] = listType.get(index).contentId.toString()
        map["plate"] = index.toString()
        AnalyseManager.onEvent(mContext, "v2_hot_floor_tab_click", map)
    }
}
