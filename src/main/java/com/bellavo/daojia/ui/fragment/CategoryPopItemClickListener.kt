/*
 * Reacts to a tap in the category bar's popup list by switching the fragment's second category,
 * then closing the popup.
 */
package com.bellavo.daojia.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.ui.view.CategoryBarView

internal class CategoryPopItemClickListener(
    private val listener: CategoryNewFragmentListener,
    private val categoryBarView: CategoryBarView
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // The adapter position is passed straight through as the second-category index.
        listener.fragment.changeSecCategory(position)
        categoryBarView.ifOpenSecondCategory(false)
    }
}
