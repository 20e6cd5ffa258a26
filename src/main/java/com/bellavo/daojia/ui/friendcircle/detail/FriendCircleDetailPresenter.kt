/*
 * Loads pages of a post's top-level comments and reports a view of a post through GwApi, applying
 * RxHelper.handleResultGw2 before results reach the RxSubscribe callbacks. Paging state lives in
 * isEnd and currentPage. Each load first sets currentPage to the caller's page, and a successful
 * page that is not the last advances it. The next call can then pass currentPage. Both successes
 * and failures reach the view through showFirstLevelComment, and null stands for a failed load.
 */
package com.bellavo.daojia.ui.friendcircle.detail

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.NoResp
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.friendcircle.model.FirstLevelPostComment
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleListModel
import com.bellavo.daojia.utils.T

class FriendCircleDetailPresenter(mActivity: Activity,
                                  mView: FriendCircleDetailContract.View)
    : BasePresenter<FriendCircleDetailContract.View>(mActivity, mView), FriendCircleDetailContract.Presenter {

    /**
     * Set to true on a failure or on a response with no data, so callers can stop asking for more
     * pages.
     */
    var isEnd = false
    var currentPage: Int = 1
    //获取一级评论
    override fun getFirstLevelComment(postId: Int, page: Int) {
        // Replaces any page an earlier success advanced to; the page the caller passes always
        // wins.
        currentPage = page
        val params: MutableMap<String, Any> = HashMap()
        // The request carries two separate sizes: 3 at the top level and 20 inside the pager.
        params["size"] = 3
        val pager = FriendCircleHome.Pager()
        pager.page = currentPage
        pager.size = 20
        params["pager"] = pager
        params["postId"] = postId
        GwApi.get().getFirstLevelPostComment(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<FriendCircleListModel<FirstLevelPostComment>>(mContext, mView) {
                    override fun _onNext(resp: FriendCircleListModel<FirstLevelPostComment>?) {
                        // Set to true before the checks, so a null view or response leaves paging
                        // stopped.
                        isEnd = true
                        if (mView == null || resp == null) {
                            return
                        }
                        isEnd = resp.isEnd
                        mView.showFirstLevelComment(resp.list)
                        // Example: page 1 comes back with isEnd false, so currentPage becomes 2.
                        // If isEnd is true, currentPage stays 1.
                        if (!isEnd) {
                            currentPage++
                        }


                    }

                    // Shows the message as a toast, then sends null to the view with isEnd true so
                    // the view can treat it as a failed, final load.
                    override fun _onError(message: String?) {
                        T.show(mContext, message)
                        if (mView != null) {
                            isEnd = true
                            mView!!.showFirstLevelComment(null)
                        }
                    }
                })
    }

    override fun viewReport(postId: Int, type: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["postId"] = postId
        params["postType"] = type
        // The outcome is only printed; neither success nor failure changes presenter state or the
        // view.
        GwApi.get().viewReport(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<NoResp?>(mContext, mView) {
                    override fun _onNext(t: NoResp?) {
                        println("_onNext=$t")
                    }

                    override fun _onError(message: String?) {
                        println("message=$message")
                    }
                })
    }

}
