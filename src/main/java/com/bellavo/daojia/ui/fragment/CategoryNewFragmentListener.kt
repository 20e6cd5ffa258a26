/*
 * Handles category bar events for a CategoryNewFragment. Popup item taps go to a listener bound to
 * the bar, while price-sort taps flip the presenter's sort order and query the selected second
 * category again.
 */
package com.bellavo.daojia.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellavo.daojia.ui.view.CategoryBarView
import com.bellavo.daojia.ui.view.CategoryBarViewListener

internal class CategoryNewFragmentListener(val fragment: CategoryNewFragment) : CategoryBarViewListener {
    override fun onPopItemCLickListener(categoryBarView: CategoryBarView): BaseQuickAdapter.OnItemClickListener {
        return CategoryPopItemClickListener(this, categoryBarView)
    }

    override fun onCheaperClickListener() {
        //重新排序时需要重头开始查询
        fragment.mPresenter.mRightCurrentPage = 1
        // Toggles sorts between 1 and 2; any other current value, such as 0, becomes 1.
        fragment.mPresenter.sorts = if (fragment.mPresenter.sorts == 1) 2 else 1
        // Only the first-level list is checked for being non-empty; fragment.index and secondIndex
        // must still be valid positions, or the indexing throws.
        if (fragment.mFirstCategoryData?.category != null && fragment.mFirstCategoryData?.category!!.isNotEmpty()) {
            fragment.mPresenter.requestSecondCategory(
                fragment.mFirstCategoryData!!.category[
                    fragment.index
                ].secondCategory[fragment.secondIndex].categoryId, fragment.mPresenter.sorts,
                fragment.mFirstCategoryData?.category!![fragment.index].categoryId
            )
        }
    }
}
