/*
 * Shows the notice last saved by AnnouncementApi. It reads the title and content keys from
 * AppPrefs in initView and writes them into two TextViews; it has no presenter or data loading of
 * its own.
 */
package com.bellavo.daojia.ui.notice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bellavo.daojia.R
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.ui.presenter.EmptyPresent
import com.bellavo.daojia.utils.AppPrefs

class NoticePageActivity : BaseActivity<EmptyPresent>() {
    override fun inflateContentView(): Int {
        return R.layout.activity_notice_page
    }

    override fun initPresenter() {}
    override fun initData() {}
    override fun initView(savedInstanceState: Bundle?) {
        val title = AppPrefs.getInstance().getString("noticeMessageTtile", "")
        val content = AppPrefs.getInstance().getString("noticeMessageContent", "")
        // The nullable cast lets the page skip a view the layout lacks instead of throwing.
        val titleText = findViewById<View>(R.id.noticePageTitle) as TextView?
        if (null != titleText) titleText.text = "" + title
        val contentTxt = findViewById<View>(R.id.noticePageContent) as TextView?
        if (null != contentTxt) contentTxt.text = "" + content
    }
}
