/*
 * Callbacks a CategoryBarView's host supplies for popup item clicks and the cheaper tap.
 */
package com.bellavo.daojia.ui.view

import com.chad.library.adapter.base.BaseQuickAdapter

interface CategoryBarViewListener {
    fun onPopItemCLickListener(view: CategoryBarView): BaseQuickAdapter.OnItemClickListener
    fun onCheaperClickListener()
}
