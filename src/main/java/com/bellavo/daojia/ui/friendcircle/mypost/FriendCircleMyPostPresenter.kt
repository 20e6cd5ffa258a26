/*
 * Drives the "my posts" list in the friend circle and deletes single posts, handing results to the
 * contract's View. getList requests one page from the gateway and stores the page it asked for in
 * currentPage. When the server says more pages exist, it moves currentPage to the next page and
 * records isEnd. deletePost tells the View whether the delete worked. After a successful delete it
 * posts a "friendStatusChange" event on RxBus so other screens can drop the post.
 */
package com.bellavo.daojia.ui.friendcircle.mypost

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.NoResp
import com.bellavo.daojia.data.rxbus.RxBus
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleListModel
import com.bellavo.daojia.ui.friendcircle.model.FriendStatusChangeBean
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

/**
 * 【圈子_我的帖子】presenter
 *
 * @property currentPage Int
 * @property isEnd Boolean
 */
class FriendCircleMyPostPresenter(mActivity: Activity, mView: FriendCircleMyPostContract.View) : BasePresenter<FriendCircleMyPostContract.View>(mActivity, mView), FriendCircleMyPostContract.Presenter {
	/**
	 * Starts false and is set to true when a response is null, an error occurs, or the server
	 * reports the last page.
	 */
	var isEnd: Boolean = false
	/**
	 * After a successful non-final load this holds the next page to request, for example 2 after
	 * getList(1).
	 */
	var currentPage = 1
	
	/**
	 * 分页参数，page从第一页开始
	 * @param page Int
	 * @return Unit
	 */
	override fun getList(page: Int) {
		// The page passed in replaces any earlier value, so a caller can restart from page 1.
		currentPage = page
		
		val params = HashMap<String, Any>()
		params["size"] = 3
		val pager = FriendCircleHome.Pager()
		pager.page = currentPage
		// The pager requests 20 posts per page for page currentPage.
		pager.size = 20
		params["pager"] = pager
		
		// Uses the stored home shop id, or the empty default when none is saved.
		val shopId = AppPrefs.getInstance().getString("home_shop_id", "")
		params["shopId"] = shopId
		
		GwApi.get().getMyPostList(params).compose(RxHelper.handleResultGw2())
				.subscribe(object : RxSubscribe<FriendCircleListModel<FriendCircleHome>>(mContext, mView) {
					override fun _onNext(resp: FriendCircleListModel<FriendCircleHome>?) {
						// Set to true before the checks, so a null response ends paging.
						isEnd = true
						if (mView != null) {
							if (resp != null) {
								isEnd = resp.isEnd
								mView.showList(resp.list)
								// Only moves forward when more pages remain, so currentPage stays
								// on the last page once it is reached.
								if(!isEnd){
									currentPage++
								}
							}
						}
					}

					override fun _onError(message: String) {
						T.show(mContext, message)
						if (mView != null) {
							// Ends paging on failure and passes null so the View learns the load
							// finished without data.
							isEnd = true
							mView.showList(null)
						}
					}

				})
	}

	/**
	 * 删除帖子
	 * @param postId Int
	 * @return Unit
	 */
	override fun deletePost(postId: Int, position: Int) {
		val params = HashMap<String, Any>()
		params.put("postId", postId)
		GwApi.get().deletePost(params).compose(RxHelper.handleResultGw2<NoResp>())
				.subscribe(object : RxSubscribe<NoResp>(mContext, mView) {
					override fun _onNext(resp: NoResp?) {
						if (mView != null) {
							T.show("删除成功")
							// The View hears of success before the RxBus event is posted to other
							// pages.
							mView.deletePostResult(true)
							//同步其他页面的状态
							RxBus.get().post("friendStatusChange", FriendStatusChangeBean(
									postId = postId,
									isDelete = true
							))
						}
					}

					override fun _onError(message: String) {
						T.show(mContext, message)
						if (mView != null) {
							mView.deletePostResult(false)
						}
					}

				})
	}
}
