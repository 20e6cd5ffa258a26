/*
 * Shows a horizontal, scrollable strip of second-level categories. It also holds a "cheaper" sort
 * toggle and an arrow that opens every category in a dropdown popup. The host must call setAdapter
 * before setSecondCategoryList, and must assign mCategoryBarViewListener before the user taps the
 * cheaper text or the arrow, because both are lateinit. The list stored by setSecondCategoryList
 * and the index stored by setSecondIndex drive both the strip's scrolling and the popup.
 * secondCategoryOpen and the arrow's rotation track whether the popup is up.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.FirstClassCategoryList
import com.bellavo.daojia.utils.CommonUtil

/**
 * 二级分类导航
 */
class CategoryBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var mContext: Context
    lateinit var mCategoryListView2: RecyclerView
    lateinit var mIvMoreCategroy: ImageView
    /**
     * Must be set by the host. It supplies the popup's item click listener and handles the cheaper
     * tap.
     */
    lateinit var mCategoryBarViewListener: CategoryBarViewListener
    /**
     * True while the popup is meant to be open. The arrow's click toggles it, and the popup's
     * dismiss listener resets it.
     */
    var secondCategoryOpen = false
    lateinit var mAdapter: BaseQuickAdapter<FirstClassCategoryList.SecondCategory, BaseViewHolder>
    /**
     * Last list passed to setSecondCategoryList. While it is null or empty, showAllCategoryList
     * opens nothing.
     */
    var mSecondCategory: List<FirstClassCategoryList.SecondCategory>? = null
    private var mPopUpWindow: CategoryPopUpWindow? = null
    /**
     * Previous selection, used by setSecondIndex to pick a scroll direction and passed to each new
     * popup.
     */
    var mSecondIndex: Int = 0
    lateinit var mTvSecondCategory: TextView
    lateinit var mTvCheaper: TextView

    init {
        mContext = context
        initView()
    }

    fun initView() {
        // Inflated without a parent and then added, so layout_ attributes on the layout's root are
        // not applied.
        val view = inflate(context, R.layout.layout_category_bar, null)
        mCategoryListView2 = view.findViewById(R.id.category_list_view2)
        mIvMoreCategroy = view.findViewById(R.id.iv_more_categroy)
        mTvSecondCategory = view.findViewById(R.id.tv_second_category)
        mTvCheaper = view.findViewById(R.id.tv_cheaper)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mCategoryListView2.layoutManager = linearLayoutManager
        mIvMoreCategroy.setOnClickListener {
            ifOpenSecondCategory(!secondCategoryOpen)
        }
        addView(view)

        mTvCheaper.setOnClickListener {
            mCategoryBarViewListener.onCheaperClickListener()
        }
    }

    /**
     * Sort value 2 tints the cheaper text with color_a14eff. Any other value restores
     * color_474245.
     */
    fun changeSortType(sort: Int) {
        if (sort == 2) {
            mTvCheaper.setTextColor(mContext.resources.getColor(R.color.color_a14eff))
        } else {
            mTvCheaper.setTextColor(mContext.resources.getColor(R.color.color_474245))
        }
    }

    /**
     * 是否展开二级分类全列表
     */
    fun ifOpenSecondCategory(ifOpen: Boolean) {
        // Opening builds and shows a new popup. Closing dismisses it only if one is showing.
        if (ifOpen) {
            showAllCategoryList()
            secondCategoryOpen = true
            mIvMoreCategroy.rotation = 180f
        } else {
            dismissPopUpWindow()
            secondCategoryOpen = false
            mIvMoreCategroy.rotation = 0f
        }
    }

    /**
     * 设置第二级列表数据适配器
     */
    fun setAdapter(adapter: BaseQuickAdapter<FirstClassCategoryList.SecondCategory, BaseViewHolder>) {
        mAdapter = adapter
        mCategoryListView2.adapter = mAdapter
    }

    /**
     * 加载二级分类数据
     */
    fun setSecondCategoryList(secondCategory: List<FirstClassCategoryList.SecondCategory>) {
        mSecondCategory = secondCategory
        // An empty list is stored, but it leaves the adapter data and the arrow's visibility
        // unchanged.
        if (secondCategory.isNotEmpty()) {
            val integer = secondCategory.size
            // Three or fewer categories hide the arrow: size 3 gives GONE, size 4 gives VISIBLE.
            if (integer <= 3) {
                mIvMoreCategroy.visibility = View.GONE
            } else {
                mIvMoreCategroy.visibility = View.VISIBLE
            }

            // Requires setAdapter to have been called first.
            mAdapter.setNewData(secondCategory)
        }
    }

    /**
     * 设置当前选中的二级分类
     */
    fun setSecondIndex(secondIndex: Int) {
        // The stored index is updated even when no list is loaded.
        if (mSecondCategory != null && (mSecondCategory as MutableList<FirstClassCategoryList.SecondCategory>).isNotEmpty()) {
            if (secondIndex == 0) {
                mCategoryListView2.scrollToPosition(0)
            } else {
                val index = (mSecondCategory as MutableList<FirstClassCategoryList.SecondCategory>).size - 1
                // index is the last position. A middle selection scrolls one item past it in the
                // direction of travel, so a neighbour stays visible. With 6 items, moving from 2
                // to 4 scrolls to 5, and moving from 4 to 2 scrolls to 1. Any value outside 1 to
                // index-1 is passed to scrollToPosition unchanged.
                if (1 <= secondIndex && index > secondIndex) {
                    if (mSecondIndex > secondIndex) {
                        mCategoryListView2.scrollToPosition(secondIndex - 1)
                    } else {
                        mCategoryListView2.scrollToPosition(secondIndex + 1)
                    }
                } else {
                    mCategoryListView2.scrollToPosition(secondIndex)
                }
            }
        }
        mSecondIndex = secondIndex
    }

    /**
     * 加载全部分类数据
     */
    private fun showAllCategoryList() {
        if (mSecondCategory == null || (mSecondCategory as MutableList<FirstClassCategoryList.SecondCategory>).isEmpty()) {
            return
        }
        val location = IntArray(2)
        mCategoryListView2.getLocationOnScreen(location)
        val y = location[1]
        val screeY = CommonUtil.getScreenHeight(mContext) - y
        // The popup height is the space below the strip minus 50dp. For example, screen 1920,
        // strip top 400, strip height 120 and 50dp = 150px give 1920 - 400 - 120 - 150 = 1250.
        val showHeight = screeY - mCategoryListView2.height - CommonUtil.dip2px(50f)
        // A fresh popup and click listener are made on every open, so each popup gets the current
        // list and selection.
        val onItemClickListener = mCategoryBarViewListener.onPopItemCLickListener(this)
        mPopUpWindow = CategoryPopUpWindow(mContext, mSecondCategory, mSecondIndex, showHeight, onItemClickListener)
        // Showing is skipped when the activity behind the context is finishing.
        if (!CommonUtil.isActivityFinish(CommonUtil.getActivityFromContextWrap(mContext)) && mPopUpWindow != null) {
            mPopUpWindow!!.showAsDropDown(mCategoryListView2, 0, 0)
        }
        // Dismissal by any route, not only ifOpenSecondCategory(false), resets the flag and the
        // arrow, so the next arrow tap opens again.
        mPopUpWindow?.setOnDismissListener {
            secondCategoryOpen = false
            mIvMoreCategroy.rotation = 0f
        }
    }

    /**
     * 隐藏二级分类全列表弹窗
     */
    private fun dismissPopUpWindow() {
        // The isShowing check makes closing a no-op when no popup exists or it is already
        // dismissed.
        if (mPopUpWindow != null && mPopUpWindow!!.isShowing) {
            mPopUpWindow?.dismiss()
        }
    }
}
