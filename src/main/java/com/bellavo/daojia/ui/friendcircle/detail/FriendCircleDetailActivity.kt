/*
 * Shows one friend-circle post passed in through the intent and lets the user read, like, share
 * and comment on it. initView wires the input box, comment list, like and share buttons. initData
 * then reads the extras and calls showDetail, which fills the header and media, reports the view
 * and requests page 1 of first-level comments. Comment pages arrive through showFirstLevelComment,
 * which reads the presenter's currentPage and isEnd to replace or append rows. A reply target is
 * stored in followComment and currentFirstPos when a comment is tapped, and cleared after a send
 * succeeds. SoftKeyBoardListener lifts the input box and scrolls the content while the keyboard is
 * open.
 */
package com.bellavo.daojia.ui.friendcircle.detail

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.ui.adapter.BannerImageAdapter
import com.bellavo.daojia.ui.friendcircle.FriendCircleUtil
import com.bellavo.daojia.ui.friendcircle.fragmentpage.FriendCircleAdapter
import com.bellavo.daojia.ui.friendcircle.fragmentpage.FriendCircleFragment
import com.bellavo.daojia.ui.friendcircle.model.FirstLevelPostComment
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.ui.friendcircle.model.PostComment
import com.bellavo.daojia.ui.view.MyScrollView
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.EdittextLengthFilter
import com.bellavo.daojia.utils.GlideImageLoader2
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.PhotoUtil
import com.bellavo.daojia.utils.T
import kotlinx.android.synthetic.main.activity_friend_circle_detail.*

@YpAnalyse(name = "发布详情")
class FriendCircleDetailActivity : BaseActivity<FriendCircleDetailPresenter>(), FriendCircleDetailContract.View {

    // Intent extra keys read in initData: DETAIL_DATA holds a serializable FriendCircleHome, and
    // IS_COMMENT set to true opens the keyboard once the screen is shown.
    companion object {
        const val DETAIL_DATA = "detailData"
        const val IS_COMMENT = "is_comment"
    }

    // The post on screen; when it is null, showDetail shows the empty layout, and the like
    // callbacks flip its isLike in place.
    var dataBean: FriendCircleHome? = null
    lateinit var mCommentAdapter: FriendCircleDetailAdapter

    // Height of the visible window frame, taken on the first global layout; 0 means not measured
    // yet, and later frames are compared with it to tell whether the keyboard is open.
    private var mWindowHeight = 0
    private var mSoftKeyBoardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var imgBanner: Banner<String, BannerImageAdapter>? = null

    // scrollDistance tracks the live scroll offset from the listener set in showDetail;
    // scrollDistanceHistory keeps the offset from when the keyboard opened, so it can be restored
    // when the keyboard closes.
    var scrollDistance = 0
    private var scrollDistanceHistory = 0
    // Set from the second argument of the adapter's onClick; on a level-2 send it is matched
    // against firstLevelComment.postCommentId, and -1 means there is no reply target.
    var currentFirstPos: Int = -1//当前回复评论的一级评论pos
    var followComment: PostComment? = null//当前正在回复谁

    override fun initPresenter() {
        mPresenter = FriendCircleDetailPresenter(this, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarFullTransparent(true)
        nav_view.setTitle("发布详情")

        // The listener goes on fl_edit, and onDestroy removes it from that same view.
        addSoftKeyBoardListener(fl_edit)
        et_comment.filters = arrayOf<InputFilter>(EdittextLengthFilter(50, this, "最多输入50个字哦~"))
        // Only IME_ACTION_SEND is consumed. It returns true even when dataBean is null and nothing
        // is posted, and false when isAllowTo refuses, so the IME keeps its default handling.
        et_comment.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!FriendCircleFragment.isAllowTo(mContext as Activity)) return@setOnEditorActionListener false
                dataBean?.let {
                    showLoading()
                    FriendCircleUtil.postComment(this, it.postId, followComment, et_comment.text.toString(),
                            object : FriendCircleUtil.OnCommentCallback {
                                override fun callback(success: Boolean, commentLevel: Int, postComment: PostComment?) {
                                    hideLoading()
                                    if (success) {
                                        ll_comment_empty.visibility = View.GONE
                                        rcv_recommend.visibility = View.VISIBLE

                                        // A new top-level comment goes in at index 0 with an empty
                                        // reply list, so it shows at the top without a reload.
                                        if (commentLevel == 1) {//发布一级评论
                                            val comment: FirstLevelPostComment =
                                                    FirstLevelPostComment()
                                            comment.firstLevelComment = postComment
                                            comment.secondLevelComment = ArrayList<PostComment>()

                                            mCommentAdapter.mData.add(0, comment)
                                            mCommentAdapter.notifyDataSetChanged()
                                        } else if (commentLevel == 2) {//发布二级评论
                                            // A return here leaves the text, hint, followComment
                                            // and keyboard as they are, and shows no toast, even
                                            // though the post succeeded.
                                            if (currentFirstPos == -1) return

                                            val comment = mCommentAdapter.mData.firstOrNull {
                                                it.firstLevelComment.postCommentId == currentFirstPos
                                            } ?: return

                                            val pos = mCommentAdapter.mData.indexOf(comment)
                                            if (pos < 0 || pos >= mCommentAdapter.mData.size) return
                                            // The reply is only added locally while the parent
                                            // holds fewer than three replies; with three already,
                                            // the list stays unchanged.
                                            if (mCommentAdapter.mData[pos].secondLevelComment.size < 3) {
                                                mCommentAdapter.mData[pos].secondLevelComment.add(postComment)
                                                mCommentAdapter.notifyItemChanged(pos)
                                            }
                                        }

                                        // Resets the reply state, so the next send is a top-level
                                        // comment again.
                                        et_comment.setText("")
                                        et_comment.setHint("说点什么…")
                                        followComment = null
                                        currentFirstPos = -1

                                        hideKeyboard()

                                        T.show("发送成功")
                                    } else {
                                        T.show("发送失败")
                                    }
                                }
                            })
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // startBanner does nothing while this stays null.
        imgBanner = findViewById(R.id.banner)

        // onClick records the reply target and opens the keyboard. onMoreClick opens the comment
        // dialog only when the activity is not destroyed.
        mCommentAdapter = FriendCircleDetailAdapter(mContext, object : FriendCircleDetailAdapter.OnCommentListener {
            override fun onClick(comment: PostComment, pos: Int) {
                if (!FriendCircleFragment.isAllowTo(mContext as Activity)) return
                followComment = comment//要对这条评论回复
                currentFirstPos = pos//要对这个一级评论下面的二级评论回复
                et_comment.hint = "回复：${comment.nickName}"

                showKeyboard()

                AnalyseManager.onEvent(mContext, "V2_detail_reply_click")
            }

            override fun onMoreClick(comment: PostComment) {
                if (!FriendCircleFragment.isAllowTo(mContext as Activity)) return
                dataBean?.let {
                    FriendCircleCommentDialog(mContext, it.postId, comment).apply {
                        if (!CommonUtil.activityIsDestroy(mContext)) show()
                    }
                }
            }
        })
        rcv_recommend.layoutManager = LinearLayoutManager(mContext)
        rcv_recommend.adapter = mCommentAdapter

        // The post is copied into a local so it can be smart-cast inside the callbacks. Each
        // callback sets isLike, the icon, the colour and the count from the count it receives.
        iv_like_layout.setOnClickListener {
            //点赞
            val dataBean = dataBean

            if (!FriendCircleFragment.isAllowTo(mContext as Activity)) return@setOnClickListener
            if (dataBean != null) {
                if (dataBean.isLike) {
                    FriendCircleUtil.requestUnLike(mContext, dataBean.postId, dataBean.type,
                            object : FriendCircleUtil.OnLikeCallback {
                                override fun callback(count: Long) {
                                    dataBean.isLike = false
                                    iv_like.setImageResource(R.drawable.ic_friend_zan_normal)
                                    tv_like_num.setTextColor(mContext.resources.getColor(R.color.color_474245))
                                    tv_like_num.text = FriendCircleAdapter.countRoundUp(count)
                                }
                            })
                } else {
                    FriendCircleUtil.requestLike(mContext, dataBean.postId, dataBean.type,
                            object : FriendCircleUtil.OnLikeCallback {
                                override fun callback(count: Long) {
                                    dataBean.isLike = true
                                    iv_like.setImageResource(R.drawable.ic_friend_zan)
                                    tv_like_num.setTextColor(mContext.resources.getColor(R.color.color_ff4400))
                                    tv_like_num.text = FriendCircleAdapter.countRoundUp(count)
                                }
                            })

                    // The analytics event is sent only when liking, not when unliking.
                    // this.dataBean is the same object as the local.
                    AnalyseManager.onEvent(mContext, "V2_post_like_click", mutableMapOf(
                            "postID" to this.dataBean?.postId.toString(),
                            "type" to this.dataBean?.type.toString(),
                            "Plate" to "2"))
                }
            }
        }
        // Share runs even when dataBean is null, passing null id and type.
        iv_share_layout.setOnClickListener {
            FriendCircleAdapter.toWxShare(mContext, srl_smart_refersh, dataBean?.postId, dataBean?.type)

            AnalyseManager.onEvent(mContext, "V2_post_share_click", mutableMapOf(
                    "postID" to dataBean?.postId.toString(),
                    "type" to dataBean?.type.toString(),
                    "Plate" to "2"))
        }

        tv_finish.setOnClickListener {
            finish()
        }
    }

    // showKeyboard is posted to the input view so it runs after the view is laid out and can take
    // focus.
    override fun initData() {
        var isComment = false
        if (intent != null) {
            isComment = intent.getBooleanExtra(IS_COMMENT, false)
            dataBean = intent.getSerializableExtra(DETAIL_DATA) as FriendCircleHome?
        }
        if (isComment) {
            et_comment.post {
                showKeyboard()
            }
        }
        showDetail()
    }

    // For type 1 the input box, refresh, load more and comment section are hidden, and the crown
    // shows. Like and share show only when status is 2. The input box needs both type not 1 and
    // status 2.
    private fun showDetail() {
        val dataBean = dataBean
        if (dataBean == null) {
            ll_empty.visibility = View.VISIBLE
            sv.visibility = View.GONE
            fl_edit.visibility = View.GONE
            return
        } else if (dataBean != null) {
            ll_empty.visibility = View.GONE
            sv.visibility = View.VISIBLE
            fl_edit.visibility = if (this.dataBean?.type != 1 && this.dataBean?.status == 2) View.VISIBLE else View.GONE

            // Keeps scrollDistance current for SoftKeyBoardListener.
            sv.setOnMyScrollListener(object : MyScrollView.MyScrollViewListener {
                override fun onMyScrollView(scrollY: Int, oldScrollY: Int, fromUser: Boolean) {
                    scrollDistance = scrollY
                }
            })
            iv_like_layout.visibility = if (dataBean.status == 2) View.VISIBLE else View.GONE
            iv_share_layout.visibility = if (dataBean.status == 2) View.VISIBLE else View.GONE
            srl_smart_refersh.setEnableLoadMore(dataBean.type != 1)
            srl_smart_refersh.setEnableRefresh(dataBean.type != 1)
            // Lets load more fire even when the first page does not fill the screen.
            srl_smart_refersh.setEnableLoadMoreWhenContentNotFull(true)
            srl_smart_refersh.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    processRefresh()
                }
            })
            srl_smart_refersh.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    processLoadMore()
                }
            })

            // Both media views are hidden first. A video wins over images when both are present,
            // and only the first video is used.
            fl_video.visibility = View.GONE
            sl_img.visibility = View.GONE

            if (!dataBean.video.isNullOrEmpty()) {
                //视频
                fl_video.visibility = View.VISIBLE
                Glide.with(mContext).load(dataBean.video[0]).placeholder(R.mipmap.yp_default_img).into(iv_video_img)
                fl_video.setOnClickListener {
                    PhotoUtil.watchVideo(this, dataBean.video[0])
                }
            } else if (!dataBean.image.isNullOrEmpty()) {
                //图片
                sl_img.visibility = View.VISIBLE
                startBanner(dataBean.image)
            }

            if (dataBean.type == 1) {
                iv_crown.visibility = View.VISIBLE
                ll_all_comment.visibility = View.GONE
            } else {
                iv_crown.visibility = View.GONE
                ll_all_comment.visibility = View.VISIBLE
            }

            tv_jingxuan.visibility = View.GONE

            if (!TextUtils.isEmpty(dataBean.title)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = dataBean.title
            } else {
                tv_title.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(dataBean.text)) {
                tv_text.visibility = View.VISIBLE
                tv_text.text = dataBean.text
            } else {
                tv_text.visibility = View.GONE
            }
            GlideUtils.load(mContext, dataBean.avatar, iv_avatar)
            tv_name.text = dataBean.nickName
            tv_like_num.text = FriendCircleAdapter.countRoundUp(dataBean.likeCount)
            tv_time.text = dataBean.publishTimeFormat
            if (dataBean.isLike) {
                iv_like.setImageResource(R.drawable.ic_friend_zan)
                tv_like_num.setTextColor(mContext.resources.getColor(R.color.color_ff4400))
            } else {
                iv_like.setImageResource(R.drawable.ic_friend_zan_normal)
                tv_like_num.setTextColor(mContext.resources.getColor(R.color.color_474245))
            }

            // Reports the view, then loads page 1 of the comments; for type 1, processRefresh
            // sends no request.
            mPresenter.viewReport(dataBean.postId, dataBean.type)//上报浏览量

            processRefresh()
        }
    }

    // A refresh always asks for page 1. showFirstLevelComment sees currentPage == 1 and replaces
    // the list.
    private fun processRefresh() {
        val dataBean = dataBean
        if (dataBean != null && dataBean.type != 1) {
            mPresenter.getFirstLevelComment(dataBean.postId, 1)
        }
    }

    // Passes the presenter's currentPage as it stands. The same value decides replace or append in
    // showFirstLevelComment, so the presenter must keep it in step with the request.
    private fun processLoadMore() {
        val dataBean = dataBean
        if (dataBean != null) {
            mPresenter.getFirstLevelComment(dataBean.postId, mPresenter.currentPage)
        }
    }

    // Both refresh and load more are finished whichever one is running. Load more is turned off
    // once the presenter reports isEnd.
    override fun showFirstLevelComment(data: MutableList<FirstLevelPostComment>?) {
        srl_smart_refersh.finishRefresh()
        srl_smart_refersh.finishLoadMore()
        //设置刷新完全
        srl_smart_refersh.setEnableLoadMore(!mPresenter.isEnd)

        if (!data.isNullOrEmpty()) {
            ll_comment_empty.visibility = View.GONE
            rcv_recommend.visibility = View.VISIBLE
            if (mPresenter.currentPage == 1) {
                // The list passed in becomes the adapter's data itself, so later local inserts
                // change that same list.
                mCommentAdapter.mData = data
                mCommentAdapter.notifyDataSetChanged()
            } else {
                mCommentAdapter.mData.addAll(data)
                mCommentAdapter.notifyDataSetChanged()
            }
        } else {
            // An empty later page leaves the current rows; only an empty page 1 shows the empty
            // view.
            if (mPresenter.currentPage == 1) {
                ll_comment_empty.visibility = View.VISIBLE
                rcv_recommend.visibility = View.GONE
            }
        }
    }

    // Focus is requested before showSoftInput, because the IME only attaches to a focused view.
    fun showKeyboard() {
        et_comment.isFocusable = true
        et_comment.isFocusableInTouchMode = true
        et_comment.requestFocus()
        val inputManager = et_comment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(et_comment, 0)
    }

    // Focus stays on the input, and only the keyboard is closed, using the input's window token.
    fun hideKeyboard() {
        et_comment.isFocusable = true
        et_comment.isFocusableInTouchMode = true
        et_comment.requestFocus()
        val inputManager = et_comment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(et_comment.getWindowToken(), 0)
    }

    // Sets up the image banner and its counter. Pages are zero-based, so position 2 of 5 images
    // shows "3/5", and one image hides the counter. A click previews the full list from the tapped
    // index. Any exception is printed and ignored.
    private fun startBanner(imgs: List<String>) {
        try {
            if (imgBanner != null) {
                val adapter = BannerImageAdapter(mContext, imgs.toMutableList())
                imgBanner?.setAdapter(adapter)
                if (imgs.size == 1) {
                    tv_banner_count.visibility = View.GONE
                } else {
                    tv_banner_count.visibility = View.VISIBLE
                    tv_banner_count.text = "1/" + imgs.size
                }

                imgBanner?.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        tv_banner_count.text = (position + 1).toString() + "/" + imgs.size

                    }

                })
                adapter.setImageLoader(GlideImageLoader2())


                adapter.onImgClickListener = (object : BannerImageAdapter.OnImgClickListener {
                    override fun onClick(url: String, pos: Int) {
                        PhotoUtil.previewPictureEasy(this@FriendCircleDetailActivity, pos, imgs.toMutableList())
                    }

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun inflateContentView(): Int {
        return R.layout.activity_friend_circle_detail
    }

    // Does nothing when no listener was ever added.
    private fun removeSoftKeyBoardListener(root: View) {
        if (mSoftKeyBoardListener != null) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(mSoftKeyBoardListener)
        }
    }

    private fun addSoftKeyBoardListener(view: View) {
        mSoftKeyBoardListener = SoftKeyBoardListener(view)
        view.viewTreeObserver.addOnGlobalLayoutListener(mSoftKeyBoardListener)
    }

    // Watches the visible frame height to place the input box above the keyboard. For example, a
    // first frame of 1920 is stored; a later 1100 opens the keyboard, sets the margin to 820 and,
    // after 100 ms, scrolls to scrollDistance + 820. When the frame returns to 1920, the margin
    // goes back to 0 and the saved offset is restored. A height change while the keyboard is
    // already shown is ignored.
    inner class SoftKeyBoardListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val currentRect = Rect()
            window?.decorView?.getWindowVisibleDisplayFrame(currentRect)
            val currentWindowHeight = currentRect.height()
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            val oldBottomMargin = layoutParams.bottomMargin
            if (mWindowHeight == 0) {
                mWindowHeight = currentWindowHeight
                layoutParams.bottomMargin = 0
            } else {

                if (mWindowHeight != currentWindowHeight) {
                    if (!isShowKeyboard) {
                        val softKeyboardHeight = mWindowHeight - currentWindowHeight
                        layoutParams.bottomMargin = softKeyboardHeight
                        isShowKeyboard = true

                        scrollDistanceHistory = scrollDistance

                        // The scroll is posted after the new margin has been laid out.
                        sv.postDelayed(object : Runnable {
                            override fun run() {
                                sv.scrollY = scrollDistance + softKeyboardHeight
                            }
                        }, 100)//延迟滚动
                    }
                } else {
                    if (isShowKeyboard) {
                        layoutParams.bottomMargin = 0
                        isShowKeyboard = false

                        sv.scrollY = scrollDistanceHistory
                    }
                }
            }
            // Written back only when the margin changed: writing requests a layout, which calls
            // this listener again, so writing on every pass would lay out without end.
            if (layoutParams.bottomMargin != oldBottomMargin) view.layoutParams = layoutParams
        }

    }

    // True from a detected drop in frame height until the height equals mWindowHeight again; it
    // keeps each transition from running twice.
    private var isShowKeyboard = false


    // The listener is removed from fl_edit, the view it was added to in initView.
    override fun onDestroy() {
        super.onDestroy()
        removeSoftKeyBoardListener(fl_edit)
    }
}
