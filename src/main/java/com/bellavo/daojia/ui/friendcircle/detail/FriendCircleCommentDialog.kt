/*
 * Shows one top-level comment of a post in a full-screen dialog, pages its second-level replies
 * into a RecyclerView and lets the user send a reply. The constructor does all setup: it fills the
 * header from firstComment, wires pull-to-refresh to page 1 and load-more to currentPage, then
 * fetches page 1. getComments writes currentPage and isEnd, and load-more reads currentPage back,
 * so the next request follows from the last response. followComment is the comment a sent reply
 * targets. It starts as firstComment, changes when a list row or the reply area is tapped, and
 * returns to firstComment after a successful send.
 */
package com.bellavo.daojia.ui.friendcircle.detail

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.bellavo.daojia.R
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.friendcircle.FriendCircleUtil
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleListModel
import com.bellavo.daojia.ui.friendcircle.model.PostComment
import com.bellavo.daojia.ui.view.CircleImageView
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.EdittextLengthFilter
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.T

import java.util.HashMap

/**
 * firstComment is not kept as a property; the refresh, load-more, send and reply listeners capture
 * it. postId is read again on each send.
 */
class FriendCircleCommentDialog constructor (val mContext: Context, var postId: Int, firstComment: PostComment) : Dialog(mContext, R.style.TransparentDialog) {


    /**
     * Next page for load-more to request; getComments sets it to the requested page and moves it
     * past that page only when more pages remain.
     */
    private var currentPage = 1
    /**
     * Set true when the server reports the last page, when a response is null, or on error; while
     * true, load-more is disabled.
     */
    private var isEnd = false
    fun getCurrentPage(): Int {
        return currentPage
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    fun isEnd(): Boolean {
        return isEnd
    }

    fun setEnd(end: Boolean) {
        isEnd = end
    }

    /**
     * Passed to FriendCircleUtil.postComment as the reply target; init sets it to firstComment
     * before any send is possible.
     */
    private var followComment : PostComment ? = null

    fun getFollowComment(): PostComment? {
        return followComment
    }

    fun setFollowComment(followComment: PostComment?) {
        this.followComment = followComment
    }

    /**
     * Assigned further down in init; the send callback uses it only after a send succeeds.
     */
    lateinit var adapter : FriendCircleCommentDialogAdapter

 init {
        setContentView(R.layout.dialog_post_comment)
        setOnShowListener(object : DialogInterface.OnShowListener{
            override fun onShow(dialog: DialogInterface?) {
                val dialogWindow = this@FriendCircleCommentDialog.window
                // Stretches the dialog window to match its parent each time the dialog is shown.
                dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        })


        findViewById<SmartRefreshLayout>(R.id.srl_comment).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.srl_comment).setEnableLoadMore(true)
        // Lets load-more trigger even when the list is shorter than the view.
        findViewById<SmartRefreshLayout>(R.id.srl_comment).setEnableLoadMoreWhenContentNotFull(true)
        findViewById<SmartRefreshLayout>(R.id.srl_comment).setEnableNestedScroll(true)

        findViewById<SmartRefreshLayout>(R.id.srl_comment).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts at page 1, which replaces the adapter's list instead
                // of appending.
                getComments(firstComment.postCommentId.toString(), 1)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.srl_comment).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // currentPage already points past the last page loaded, so this requests the
                // following page.
                getComments(firstComment.postCommentId.toString(), currentPage)
            }


        })

        // Builds the input filter with a limit of 50 and the message that EdittextLengthFilter
        // receives.
        findViewById<EditText>(R.id.et_comment).filters = arrayOf<InputFilter>(EdittextLengthFilter(50, mContext, "最多输入50个字哦~"))

        findViewById<EditText>(R.id.et_comment).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME send action posts and consumes the event; other actions return
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    FriendCircleUtil.postComment(mContext, this@FriendCircleCommentDialog.postId, this@FriendCircleCommentDialog.followComment, findViewById<EditText>(R.id.et_comment).text.toString(),
                            object : FriendCircleUtil.OnCommentCallback {
                                override fun callback(success: Boolean, commentLevel: Int, postComment: PostComment?) {
                                    if (success) {
                                        // Only a level-2 result is added locally, at the end of
                                        // the list and without a re-fetch; other levels just reset
                                        // the input.
                                        if (commentLevel == 2 && postComment != null) {
                                            adapter.mData?.add(postComment)
                                            adapter.notifyDataSetChanged()
                                        }
                                        // Clears the text and points the next reply back at
                                        // firstComment, matching the state init leaves.
                                        findViewById<EditText>(R.id.et_comment).setText("")
                                        findViewById<EditText>(R.id.et_comment).hint = "回复：" + firstComment.nickName
                                        this@FriendCircleCommentDialog.followComment = firstComment
                                        this@FriendCircleCommentDialog.hideKeyboard()
                                        T.show("发送成功")
                                    } else {
                                        T.show("发送失败")
                                    }
                                }
                            })
                    return true
                }
                return false
            }
        })
        adapter = FriendCircleCommentDialogAdapter(mContext)

        // Tapping a comment in the list makes it the reply target and opens the keyboard.
        adapter.mOnCommentListener = (object : FriendCircleCommentDialogAdapter.OnCommentListener {
            override fun onClick(comment: PostComment) {
                findViewById<EditText>(R.id.et_comment).hint = "回复：" + comment.nickName
                followComment = comment
                showKeyboard()
            }
        })
        val layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rlv_comment_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rlv_comment_list).adapter = adapter

        findViewById<RelativeLayout>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        GlideUtils.load(mContext, firstComment.avatar, findViewById<CircleImageView>(R.id.iv_avatar))
        findViewById<TextView>(R.id.tv_name).text = firstComment.nickName
        findViewById<TextView>(R.id.tv_comment).text = firstComment.commentContent
        // A null createTime is passed to showTime as 0.
        findViewById<TextView>(R.id.tv_time).text = CommonUtil.showTime(firstComment.createTime?.toLong() ?: 0L)
        findViewById<LinearLayout>(R.id.ll_reply).setOnClickListener {
            findViewById<EditText>(R.id.et_comment).hint = "回复：" + firstComment.nickName
            followComment = firstComment
            showKeyboard()
        }
        // The initial state replies to firstComment and loads the first page of replies.
        findViewById<EditText>(R.id.et_comment).setText("")
        findViewById<EditText>(R.id.et_comment).hint = "回复：" + firstComment.nickName
        followComment = firstComment
        getComments(firstComment.postCommentId.toString(), 1)




    }

    /**
     * Makes the field focusable and focuses it before asking the input method to show, so the
     * keyboard attaches to this field.
     */
    private fun showKeyboard() {
        findViewById<EditText>(R.id.et_comment).isFocusable = true
        findViewById<EditText>(R.id.et_comment).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.et_comment).requestFocus()
        val imm = findViewById<EditText>(R.id.et_comment).getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(findViewById<EditText>(R.id.et_comment), 0)
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard() {
        // Focuses the field first, then hides the soft input using the field's window token.
        findViewById<EditText>(R.id.et_comment).isFocusable = true
        findViewById<EditText>(R.id.et_comment).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.et_comment).requestFocus()
        val imm = findViewById<EditText>(R.id.et_comment).getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_comment).windowToken, 0)
    }

    /**
     * Records the requested page before the call so a later load-more can continue from it; each
     * page asks for 20 items.
     */
    private fun getComments(postCommentId: String, page: Int) {
        currentPage = page
        val map = HashMap<String, Any>()
        val pager = FriendCircleHome.Pager()
        pager.page = currentPage
        pager.size = 20
        map["pager"] = pager
        map["postCommentId"] = postCommentId
        GwApi.get().getSecLevelPostComment(map)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<FriendCircleListModel<PostComment>>(mContext, null) {
                override fun _onNext(t: FriendCircleListModel<PostComment>?) {
                    // A null response counts as the end of the list, so load-more turns off.
                    isEnd = true
                    if (t != null) {
                        isEnd = t.isEnd
                    }
                    if (t != null) {
                        // Page 1 replaces the list, from the first load or a refresh; later pages
                        // are appended.
                        if (page == 1) {
                            adapter.mData = t.list
                        } else {
                            adapter.mData.addAll(t.list)
                        }
                        adapter.notifyDataSetChanged()

                        // Example: page 1 arrives with isEnd false, so currentPage becomes 2, and
                        // the next load-more requests page 2.
                        if (!isEnd()) {
                            currentPage++
                        }
                    }
                    // Both finish calls run because this handler cannot tell whether a refresh or
                    // a load-more started the request.
                    findViewById<SmartRefreshLayout>(R.id.srl_comment).setEnableLoadMore(!isEnd)
                    findViewById<SmartRefreshLayout>(R.id.srl_comment).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl_comment).finishLoadMore()
                }

                override fun _onError(message: String) {
                    T.show(mContext, message)
                    // After an error, load-more stays disabled until a later response on refresh
                    // or reopening sets isEnd to false again.
                    isEnd = true
                    findViewById<SmartRefreshLayout>(R.id.srl_comment).setEnableLoadMore(!isEnd)
                    findViewById<SmartRefreshLayout>(R.id.srl_comment).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl_comment).finishLoadMore()

                }
            })
    }


}
