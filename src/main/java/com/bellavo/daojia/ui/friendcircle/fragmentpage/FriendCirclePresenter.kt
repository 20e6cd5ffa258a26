/*
 * Loads one page of friend-circle posts from the gateway API for the stored home shop and passes
 * the list to the view. getList records the requested page and sends it with the shop id, a page
 * size of 20 and a size value of 3. On reply it updates isEnd and currentPage, which callers read
 * to decide whether and which page to load next.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleListModel
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

class FriendCirclePresenter(mActivity: Activity, mView: FriendCircleContract.View) :
    BasePresenter< FriendCircleContract.View>(mActivity, mView), FriendCircleContract.Presenter {

    /**
     * Set from the reply's isEnd, and forced to true on error so the view sees no further page.
     */
    var isEnd: Boolean = false
    /**
     * Advances only after a reply that is not the end: getList(1) with more data leaves it at 2,
     * ready for the next load.
     */
    var currentPage:Int = 1

    companion object{
        const val   FITST_LV1_COMMENT = 3
    }


    /**
     * 获取详情列表数据
     */
    override fun getList(page: Int) {

        currentPage = page

        val map = HashMap<String, Any>()
        map["size"] = FITST_LV1_COMMENT
        val pager = FriendCircleHome.Pager()
        pager.page = currentPage
        pager.size = 20
        map["pager"] = pager
        //shopi id
        val homeShopId = AppPrefs.getInstance().getString("home_shop_id", "")
        map["shopId"] = homeShopId

        GwApi.get()
                .getFriendCircleList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<FriendCircleListModel<FriendCircleHome>>(mContext, mView) {
                    override fun _onNext(resp: FriendCircleListModel<FriendCircleHome>) {
                         isEnd = true
                        if (mView != null) {
                             isEnd = resp.isEnd
                            mView.showList(resp.list)
                            // Incremented after showList, so the view still sees the page number
                            // this list belongs to.
                            if(!isEnd){
                                currentPage++
                            }
                        }
                    }

                    override fun _onError(message: String) {
                        T.show(mContext, message)
                        if (mView != null) {
                            // A failed load is reported as the end of data with a null list, so
                            // the view stops paging instead of retrying.
                            isEnd = true
                            mView.showList(null)
                        }
                    }
                })
    }



}
