/*
 * Shows a feed of FriendCircleHome posts in a RecyclerView, with an optional header row at adapter
 * position 0 whose two buttons report to OnHeaderButtonClick. All rows read from the shared list
 * mData. setListAndRefreshView puts an empty placeholder at index 0 when showHeader is on, so list
 * index and adapter position match, and addListAndRefreshView appends pages to the end.
 * onBindViewHolder picks the official layout (type 1) or the user layout, and isHome switches
 * between the public feed and an own-posts view whose controls depend on status. Click listeners
 * read the holder's current adapter position when clicked, and setNotifyDataSetChanged applies
 * status-change events to mData on the main thread.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.R
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.ui.friendcircle.model.FriendStatusChangeBean
import com.bellavo.daojia.ui.view.CircleImageView
import com.bellavo.daojia.ui.widget.RatioImageView
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.ImgUtils
import com.bellavo.daojia.utils.WxShareUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * isHome and showHeader can change later through setHome and setShowHeader. Those setters only
 * assign the field, so rows show the new value only when they are next bound.
 */
class FriendCircleAdapter(val mContext: Context, private val onHeaderButtonClick: OnHeaderButtonClick, private var isHome: Boolean = true, private var showHeader:Boolean = true): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * When showHeader is on, index 0 holds a blank FriendCircleHome that stands in for the header,
     * so the post at list index i is drawn at adapter position i. A null list counts as zero rows.
     */
    var mData: MutableList<FriendCircleHome>? = null



    /**
     * Receives the post id and the adapter position read when the delete is confirmed. While this
     * is null, confirming a delete has no effect.
     */
    var mOnDeleteButtonClick: OnDeleteButtonClick? = null

    companion object{
        const val TAG = "FriendCircleAdapter"
        /**
         * Returned by getItemViewType. onCreateViewHolder treats any value other than TYPE_HEADER
         * as a normal post row.
         */
        const val TYPE_HEADER = 0
        const val TYPE_NORMAL = 1

        /**
         * Draws the given view into an RGB_565 bitmap with ImgUtils, then passes it to
         * WxShareUtil.shareWxXcx together with a page path built from postId and type. A null view
         * skips the whole share.
         */
        fun toWxShare(context: Context, view: View?, postId:Int? ,type:Int?){

            view?.let {
                val bm = ImgUtils.getBitmapFromView(it, Bitmap.Config.RGB_565)
                WxShareUtil.getInstance(context).shareWxXcx(bm,true,"/tdPages/publish/detail?postId=${postId}&type=${type}","快来看看我分享给你的精彩内容")
            }
        }

        /**
         * 传入long返回字符串，不大于0返回"0"，不足10万原样返回，否则返回"10w+"
         */
        fun countRoundUp(count:Long):String{
            // Worked cases: -5 and 0 give "0", 99999 gives "99999", and exactly 100000 already
            // gives "10w+".
            return if (count<=0) "0" else if (count<100000) "$count" else "10w+"
        }
    }


    /**
     * Called only from the delete dialog's callback, and only when the dialog reports choice 2.
     */
    interface OnDeleteButtonClick{
        fun onDelete(postId: Int, position: Int)
    }

    fun isHome(): Boolean {
        return isHome
    }
    fun setHome(isHome: Boolean) {
        this.isHome = isHome
    }

    fun getShowHeader(): Boolean {
        return showHeader
    }
    /**
     * Called by setNotifyDataSetChanged when a deletion leaves mData with no entries.
     */
    interface OnNotifyDataSetChanged{
        fun onDeleteEmpty()
    }

    /**
     * Both callbacks are wired once in onCreateViewHolder, because the header row carries no
     * per-item data.
     */
    interface OnHeaderButtonClick{
        fun onMyPostClick()
        fun onDoPostClick()
    }

    /**
     * Header listeners are attached here, when the holder is created. Normal rows get their
     * listeners in onBindViewHolder, because those listeners depend on the post being bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                //头布局
                val header = LayoutInflater.from(mContext).inflate(R.layout.item_friend_circle_header, parent, false)
                HeaderViewHolder(header).apply {
                    rlMyPost.setOnClickListener {
                        onHeaderButtonClick.onMyPostClick()
                    }
                    rlDoPost.setOnClickListener {
                        onHeaderButtonClick.onDoPostClick()
                    }
                }
            }
            else -> {
                //普通item布局
                val normal = LayoutInflater.from(mContext).inflate(R.layout.item_friend_circle_home, parent, false)
                ViewHolder(normal)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With showHeader off, position 0 is an ordinary post, so every row is TYPE_NORMAL.
        return if (showHeader && position == 0) TYPE_HEADER else TYPE_NORMAL
    }
    override fun getItemCount(): Int {
        // The count is the size of mData, placeholder included. No extra row is added for the
        // header, so the header occupies the placeholder's slot.
        return if(mData!= null ) mData?.size!! else 0
    }

    fun setShowHeader(show:Boolean){
        showHeader = show
    }

    /**
     * Both buttons are looked up at once, because onCreateViewHolder attaches listeners to them
     * straight away.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rlMyPost : RelativeLayout = view.findViewById(R.id.rl_my_post)
        val rlDoPost : RelativeLayout = view.findViewById(R.id.rl_do_post)

    }
    /**
     * Each view is found with findViewById on first access and then cached for the life of this
     * holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val circleItemBgLayout: RelativeLayout by lazy { view.findViewById<RelativeLayout>(R.id.circleItemBgLayout) }
        val circleItemBgShar: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.circleItemBgShar) }

        val circleItemHeadPic: CircleImageView by lazy { view.findViewById<CircleImageView>(R.id.circleItemHeadPic) }
        val circleItemName: TextView by lazy { view.findViewById<TextView>(R.id.circleItemName) }
        val circleItemTime: TextView by lazy { view.findViewById<TextView>(R.id.circleItemTime) }
        val circleItemCrown: ImageView by lazy { view.findViewById<ImageView>(R.id.circleItemCrown) }
        val circleItemTag: TextView by lazy { view.findViewById<TextView>(R.id.circleItemTag) }
        val circleItemDelete: RelativeLayout by lazy { view.findViewById<RelativeLayout>(R.id.circleItemDelete) }
        val circleItemStatus: TextView by lazy { view.findViewById<TextView>(R.id.circleItemStatus) }
        val circleItemShare: TextView by lazy { view.findViewById<TextView>(R.id.circleItemShare) } //发布在朋友圈
        val circleItemStatusNoPass: TextView by lazy { view.findViewById<TextView>(R.id.circleItemStatusNoPass) }

        //官方
        val circleItemOfficialLayout: RelativeLayout by lazy { view.findViewById<RelativeLayout>(R.id.circleItemOfficialLayout) }
        val circleItemOfficialLayoutPic: FrameLayout by lazy { view.findViewById<FrameLayout>(R.id.circleItemOfficialLayoutPic) }
        val circleItemOfficialRatioImageView: RatioImageView by lazy { view.findViewById<RatioImageView>(R.id.circleItemOfficialRatioImageView) }
        val circleItemOfficialVideoPlay: ImageView by lazy { view.findViewById<ImageView>(R.id.circleItemOfficialVideoPlay) } //视频播放图标
        val circleItemOfficialTitle: TextView by lazy { view.findViewById<TextView>(R.id.circleItemOfficialTitle) }
        val circleItemOfficialSubtTitle: TextView by lazy { view.findViewById<TextView>(R.id.circleItemOfficialSubtTitle) }
        //用户
        val circleItemUserLayout: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.circleItemUserLayout) }
        val circleItemUserLayoutVideo: FrameLayout by lazy { view.findViewById<FrameLayout>(R.id.circleItemUserLayoutVideo) }
        val circleItemUserRatioImageView: RatioImageView by lazy { view.findViewById<RatioImageView>(R.id.circleItemUserRatioImageView) }
        val circleItemUserTitle: TextView by lazy { view.findViewById<TextView>(R.id.circleItemUserTitle) }
        val circleItemUserRecyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.circleItemUserRecyclerView) }

        //地址
        val circleItemLocation: TextView by lazy { view.findViewById<TextView>(R.id.circleItemLocation) }
        val circleItemBrowseNum: TextView by lazy { view.findViewById<TextView>(R.id.circleItemBrowseNum) }
        val circleItemSharLabel: TextView by lazy { view.findViewById<TextView>(R.id.circleItemSharLabel) }

        //点赞评论数
        val circleItemLike: TextView by lazy { view.findViewById<TextView>(R.id.circleItemLike) }
        val circleItemComment: TextView by lazy { view.findViewById<TextView>(R.id.circleItemComment) }

        //评论
        val circleItemCommentMoreLayout: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.circleItemCommentMoreLayout) }
        val circleItemCommentMoreComment: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.circleItemCommentMoreComment) }
        val circleItemCommentMoreTo: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.circleItemCommentMoreTo) }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows need no binding, so only normal rows are filled in.
        if (getItemViewType(position) == TYPE_NORMAL) { // 普通item布局
            val realHolder: ViewHolder = holder as ViewHolder
            // A null mData ends the bind and leaves the recycled holder's old content in place.
            val friendCircleHome: FriendCircleHome = mData?.get(position) ?: return

            // The first post (position 1 under the header, 0 without it) alone gets the
            // rounded top. Every other row gets plain white, which also clears that shape from a
            // recycled holder.
            if (position == (if (showHeader) 1 else 0)) { //第一个白色背景
                realHolder.circleItemBgLayout.background = mContext.resources.getDrawable(R.drawable.shape_corner_6_white_top)
            } else {
                realHolder.circleItemBgLayout.background = ColorDrawable(mContext.resources.getColor(R.color.white))
            }
            //头像
            GlideUtils.load(mContext, friendCircleHome.avatar, realHolder.circleItemHeadPic)
            //昵称
            realHolder.circleItemName.text = friendCircleHome.nickName
            //时间
            realHolder.circleItemTime.text = "${friendCircleHome.publishTimeFormat}"

            //主页、、皇冠,只有主页才显示,type=1时才显示皇冠
            var isShowCrown = (friendCircleHome.type == 1)
            // isShowCrown also decides below whether the official layout or the user layout is
            // used.
            realHolder.circleItemCrown.visibility = if (isHome && isShowCrown) View.VISIBLE else View.GONE

            //标签
            val tag = friendCircleHome.tag
            // Both visibility and text are set on every bind, so a recycled holder never keeps the
            // previous post's tag.
            realHolder.circleItemTag.visibility = if (tag != null && tag.isNotEmpty()) View.VISIBLE else View.GONE
            realHolder.circleItemTag.text = if (tag != null && tag.isNotEmpty()) friendCircleHome.tag else ""

            //状态
            realHolder.circleItemStatus.visibility = if (!isHome && friendCircleHome.status == 1) View.VISIBLE else View.GONE

            //分享在朋友圈
            val shareClickListener = View.OnClickListener {
                // Reads the position at click time, as opposed to the bind-time position also
                // passed to navigation. The navigation block's receiver goes to
                // startActivityForResult with request code 10204 when the context is an Activity;
                // otherwise only a toast is shown. circleItemSharLabel uses this same listener.
                val currViewAdapterPosition = realHolder.adapterPosition
                navigation(mContext,position,currViewAdapterPosition, ARouterPath.FRIENDCIRCLETESTACT){
                    if(mContext is Activity){
                        mContext.startActivityForResult(this,10204)
                    } else {
                        showToast("跳转失败，数据异常")
                    }
                }
            }
            realHolder.circleItemShare.setOnClickListener(shareClickListener)
            // The share button appears only in the home feed.
            realHolder.circleItemShare.visibility = if (isHome) View.VISIBLE else View.GONE

            //未通过
            realHolder.circleItemStatusNoPass.visibility = if (!isHome && friendCircleHome.status == 3) View.VISIBLE else View.GONE

            //删除status=2 3
            realHolder.circleItemDelete.visibility = if (!isHome && (friendCircleHome.status == 2 || friendCircleHome.status == 3)) View.VISIBLE else View.GONE
            realHolder.circleItemDelete.setOnClickListener {

                // Only a dialog result of 2 starts the delete. Any other value falls through the
                // when and only returns false.
                showCustomDialog("是否删除", "取消", "删除") {
                    when (it) {
                        2 -> {
                            // Read when the delete is confirmed, so removals made since binding
                            // are reflected in the position passed to onDelete.
                            val currViewAdapterPosition = realHolder.adapterPosition
                            val postId = friendCircleHome.postId
                            mOnDeleteButtonClick?.onDelete(postId, currViewAdapterPosition)
                        }
                    }
                    false
                }
            }
            // Both layouts get their visibility set on every bind, because a recycled holder may
            // last have shown the other kind of post.
            if (isShowCrown) {//官方
                realHolder.circleItemOfficialLayout.visibility = View.VISIBLE
                realHolder.circleItemUserLayout.visibility = View.GONE

                realHolder.circleItemOfficialTitle.text = friendCircleHome.title
                realHolder.circleItemOfficialTitle.visibility = if (friendCircleHome.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                realHolder.circleItemOfficialSubtTitle.text = friendCircleHome.text
                realHolder.circleItemOfficialSubtTitle.visibility = if (friendCircleHome.text.isNullOrEmpty()) View.GONE else View.VISIBLE

                realHolder.circleItemComment.visibility = View.GONE

                val image = friendCircleHome.image
                val video = friendCircleHome.video
                // The media frame is hidden only when both lists are null or empty. Otherwise a
                // video takes precedence over images, only the first entry is loaded as the cover,
                // and the play icon shows only for video.
                if (image.isNullOrEmpty() && video.isNullOrEmpty()) {
                    realHolder.circleItemOfficialLayoutPic.visibility = View.GONE
                } else {
                    realHolder.circleItemOfficialLayoutPic.visibility = View.VISIBLE
                    if (!video.isNullOrEmpty()) {//视频
                        GlideUtils.load(mContext, video[0], realHolder.circleItemOfficialRatioImageView)
                        realHolder.circleItemOfficialVideoPlay.visibility = View.VISIBLE
                    } else if (!image.isNullOrEmpty()) {
                        GlideUtils.load(mContext, image[0], realHolder.circleItemOfficialRatioImageView)
                        realHolder.circleItemOfficialVideoPlay.visibility = View.GONE
                    }
                    // Hands the whole mData and the click-time position to AppBigImageManager,
                    // which picks out the post itself.
                    realHolder.circleItemOfficialLayoutPic.setOnClickListener {
                        val currViewAdapterPosition = realHolder.adapterPosition
                        AppBigImageManager.setupImage(mData,currViewAdapterPosition)
                    }
                }

            } else {//个人
                // The user layout shows either a video cover or an image grid, never both.
                realHolder.circleItemOfficialLayout.visibility = View.GONE
                realHolder.circleItemUserLayout.visibility = View.VISIBLE

                realHolder.circleItemUserTitle.text = friendCircleHome.text
                realHolder.circleItemUserTitle.visibility = if (friendCircleHome.text.isNullOrEmpty()) View.GONE else View.VISIBLE

                realHolder.circleItemComment.visibility = View.VISIBLE

                // Both media views are hidden first, and at most one is shown again below, so a
                // recycled holder drops the previous post's media.
                realHolder.circleItemUserRecyclerView.visibility = View.GONE
                realHolder.circleItemUserLayoutVideo.visibility = View.GONE
                val video = friendCircleHome.video
                val image = friendCircleHome.image
                // The video wins when both lists are filled, and only video[0] is loaded as the
                // cover.
                if (!video.isNullOrEmpty()) {//视频
                    realHolder.circleItemUserLayoutVideo.visibility = View.VISIBLE
                    GlideUtils.load(mContext, video[0], realHolder.circleItemUserRatioImageView)
                    realHolder.circleItemUserLayoutVideo.setOnClickListener {
                        val currViewAdapterPosition = realHolder.adapterPosition
                        // The final 0 matches the cover, which is taken from the first video
                        // entry.
                        AppBigVideoManager.setupVideo(mData,currViewAdapterPosition,0)
                    }
                }else if (!image.isNullOrEmpty()) {
                    realHolder.circleItemUserRecyclerView.visibility = View.VISIBLE
                    // 创建一个GridLayoutManager并设置列数
                    val gridLayoutManager = GridLayoutManager(mContext, 3 )
                    realHolder.circleItemUserRecyclerView.layoutManager = gridLayoutManager
                    val friendCircleImgAdapter = FriendCircleImgAdapter(mContext)
                    friendCircleImgAdapter.setOnImgClickListener { index, _ ->
                        val currViewAdapterPosition = realHolder.adapterPosition
                        AppBigImageManager.setupImage(mData,currViewAdapterPosition,index)

                    }
                    realHolder.circleItemUserRecyclerView.adapter = friendCircleImgAdapter
                    // The list is assigned after the adapter is attached, so the
                    // notifyDataSetChanged call that follows draws the images.
                    friendCircleImgAdapter.mData = image
                    friendCircleImgAdapter.notifyDataSetChanged()
                }
            }


            //评论
            val postComment = friendCircleHome.postComment
            // Both the comment block and the entry into the full comment list depend only on
            // whether postComment has entries.
            realHolder.circleItemCommentMoreLayout.visibility = if (!postComment.isNullOrEmpty()) View.VISIBLE else View.GONE
            realHolder.circleItemCommentMoreTo.visibility = if (!postComment.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The container is cleared on every bind. Without this, a recycled holder would keep
            // the previous post's comment rows and add new ones after them.
            realHolder.circleItemCommentMoreComment.removeAllViews()
            if (!postComment.isNullOrEmpty()) {
                for (comment in postComment) {
                    addComment(realHolder.circleItemCommentMoreComment, comment.nickName, comment.commentContent)
                }
            }

            //浏览量
            realHolder.circleItemBrowseNum.text = "${countRoundUp(friendCircleHome.viewCount)}人浏览"
            realHolder.circleItemBrowseNum.visibility = if (friendCircleHome.status == 2) View.VISIBLE else View.GONE
            // Reuses the share listener built above, so this label and circleItemShare lead to the
            // same screen.
            realHolder.circleItemSharLabel.setOnClickListener(shareClickListener)

            //分享
            realHolder.circleItemSharLabel.visibility = if (!isHome && friendCircleHome.status == 2) View.VISIBLE else View.GONE

            //点赞数量
            realHolder.circleItemLike.text = countRoundUp(friendCircleHome.likeCount)
            // The like count shows only for status 2. Its icon and colour are still set below
            // either way.
            realHolder.circleItemLike.visibility = if (friendCircleHome.status == 2) View.VISIBLE else View.GONE

            //评论数量
            realHolder.circleItemComment.text = countRoundUp(friendCircleHome.commentCount)

            // This is the final visibility for the comment count: it is hidden for type 1 and for
            // any status other than 2, whichever branch ran above.
            realHolder.circleItemComment.visibility = if (friendCircleHome.type!=1 && friendCircleHome.status == 2) View.VISIBLE else View.GONE

            // 地址
            if (friendCircleHome.location != null && !TextUtils.isEmpty(friendCircleHome.location?.desc)) {
                realHolder.circleItemLocation.visibility = View.VISIBLE
                realHolder.circleItemLocation.text = friendCircleHome.location?.desc
            } else {
                realHolder.circleItemLocation.visibility = View.GONE
            }
            //点赞情况
            if (friendCircleHome.isLike) {//点赞
                // Sets the starting look from isLike. toggleLike below changes it without a
                // rebind.
                realHolder.circleItemLike.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_friend_zan),null, null, null)
                realHolder.circleItemLike.setTextColor(mContext.resources.getColor(R.color.color_ff4400))
            } else {
                realHolder.circleItemLike.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_friend_zan_normal),null, null, null)
                realHolder.circleItemLike.setTextColor(mContext.resources.getColor(R.color.color_474245))
            }

            //点赞事件
            val likeClickListener = View.OnClickListener {
                // Reads the entry at the click-time position, so a click after rows shift updates
                // the right post. Clicks on a holder with no position are ignored.
                val currViewAdapterPosition = realHolder.adapterPosition
                if (currViewAdapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
                // Example: isLike false and likeCount 9 become isLike true and likeCount 10, shown
                // as "10" with the highlight colour. Because it only flips the state, running it a
                // second time restores the earlier state exactly.
                val item = mData!![currViewAdapterPosition]

                val toggleLike = {
                    val lik = item.isLike

                    item.isLike = !lik
                    realHolder.circleItemLike.setCompoundDrawablesWithIntrinsicBounds(if (!lik) {
                        mContext.resources.getDrawable(R.drawable.ic_friend_zan)
                    } else {
                        mContext.resources.getDrawable(R.drawable.ic_friend_zan_normal)
                    },null, null, null)


                    if (!lik) { //点赞
                        item.likeCount = item.likeCount+1
                        realHolder.circleItemLike.text = countRoundUp(item.likeCount)
                        realHolder.circleItemLike.setTextColor(mContext.resources!!.getColor(R.color.color_ff4400))
                    } else { //取消点赞
                        item.likeCount = item.likeCount-1
                        realHolder.circleItemLike.text = countRoundUp(item.likeCount)
                        realHolder.circleItemLike.setTextColor(mContext.resources!!.getColor(R.color.color_474245))
                    }
                }
                // The change is applied to the item and the row at once, before the request runs.
                toggleLike.invoke()
                // When the request reports modifyError, toggleLike runs again to undo the change,
                // and hintMessage is shown. Success needs no further action, because the row
                // already shows the new state.
                val likedClass = object : LikeUtils.OnLiked {
                    override fun liked(position:Int,like: Boolean, modifyError: Boolean, hintMessage: String) {
                        //请求失败，需要更改回
                        if (modifyError) {
                            toggleLike.invoke()
                            showToast(hintMessage)
                        }
                    }
                }
                // postId and type come from the item captured at bind time, while the count change
                // works on the item read at click.
                LikeUtils.likeRequest(likedClass = likedClass,position= currViewAdapterPosition,postId = friendCircleHome.postId, type = friendCircleHome.type, like = item.isLike)
            }
            // Replaced on every bind, so each listener refers to the post bound most recently.
            realHolder.circleItemLike.setOnClickListener(likeClickListener)

            //跳转
            val clickListenerFactory = { isComment: Boolean, fromPosition: Int ->
                View.OnClickListener {
                    //进入详情
                    val currViewAdapterPosition = realHolder.adapterPosition
                    // "fromPosition" holds the click-time adapter position, while the factory's
                    // second argument goes under "fromPage": 1 for the whole row, 2 for the
                    // comment count, 3 for the more-comments entry.
                    val bundleOf = bundleOf("isComment" to isComment, "fromPosition" to currViewAdapterPosition, "fromPage" to fromPosition)
                    // Starts the detail screen with request code 10202 when the context is an
                    // Activity. Otherwise the toast is posted through runOnUiThread.
                    navigation(mContext,position,currViewAdapterPosition,ARouterPath.FRIENDCIRCLEHOMEACT, bundleOf = bundleOf){
                        if(mContext is Activity){
                            mContext.startActivityForResult(this,10202)
                        } else {
                            runOnUiThread {
                                showToast("跳转失败，数据异常")
                            }
                        }
                    }
                }
            }
            // Opens the detail screen with isComment true, unlike the other two entry points.
            realHolder.circleItemComment.setOnClickListener(clickListenerFactory(true, 2))
            realHolder.circleItemCommentMoreTo.setOnClickListener(clickListenerFactory(false, 3))
            realHolder.itemView.setOnClickListener(clickListenerFactory(false, 1))
        }
    }

    /**
     * Inflates each row without attaching it to parent and then adds it, so the rows stack in
     * parent in the order this is called. The name is followed by a full-width colon.
     */
    private fun addComment(parent: ViewGroup, name: String, comment: String) {
        val commentView = LayoutInflater.from(mContext).inflate(R.layout.item_friend_circle_comment_item, parent, false)
        val circleItemCommentName = commentView.findViewById<TextView>(R.id.itemFriendCircleCommentName)
        circleItemCommentName.text = "$name："
        val circleItemCommentTxt = commentView.findViewById<TextView>(R.id.itemFriendCircleCommentTxt)
        circleItemCommentTxt.text = comment
        parent.addView(commentView)
    }

    /**
     * Appends to the end without adding a header placeholder, so it assumes setListAndRefreshView
     * has already set up the list. A null list only triggers a refresh, after creating an empty
     * list if none existed.
     */
    fun addListAndRefreshView(list: List<FriendCircleHome>?) {
        if ( mData == null){
            mData = mutableListOf()
        }
        list?.let {
            mData?.let {data ->
                data.addAll(list)
            }
        }
        notifyDataSetChanged()
    }

    fun setListAndRefreshView(list: List<FriendCircleHome>?) {
        // The cast keeps the caller's own list object, so inserting the placeholder also changes
        // the caller's list. A null list leaves mData null, the insert is skipped, and the adapter
        // shows no rows.
        mData = list as MutableList<FriendCircleHome>?
        if (showHeader){
            mData?.add(0, FriendCircleHome())
        }
        notifyDataSetChanged()
    }

    /**
     * 修改Item的状态
     */
    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun setNotifyDataSetChanged(friendStatusChangeBean: FriendStatusChangeBean, mOnNotifyDataSetChanged: OnNotifyDataSetChanged?){
        println("---setNotifyDataSetChanged------------------------------------")
        // The body runs on the main dispatcher, so the list changes and notify calls happen on the
        // UI thread whoever calls this. @Synchronized only covers the launch itself, not the body
        // that runs later.
        GlobalScope.launch(Dispatchers.Main) {
            when (friendStatusChangeBean.typeStatus) {
                // Removes the entry at itemPosition and animates its removal. If entries remain,
                // all of them are rebound so that positions captured at bind and the first-row
                // background stay current. Example: removing index 2 from 5 entries leaves 4 and
                // rebinds range (0, 4). A broadcast then sends status false for the publish
                // button.
                3 -> {
                    // 删除的时候
                    mData!!.removeAt(friendStatusChangeBean.itemPosition)
                    notifyItemRemoved(friendStatusChangeBean.itemPosition)
                    if (mData!!.size == 0) { //隐藏布局
                        mOnNotifyDataSetChanged?.onDeleteEmpty()
                    } else { //刷新全部item
                        notifyItemRangeChanged(0, mData!!.size)
                    }
                    //改变朋友圈的发布按钮状态
                    sendBroadcastWithBundle(
                        ACTION_PUBLISH_CHANGE, bundleOf(
                            "status" to false,
                        )
                    )
                }
                // Events without a typeStatus (FriendCircleUtil, my posts) carry flags instead.
                null -> setNotifyDataSetChangedAsync(friendStatusChangeBean, mOnNotifyDataSetChanged)
                -1 -> {
                    // Copies type into the entry's status and rebinds only that one row.
                    mData!![friendStatusChangeBean.itemPosition].status = friendStatusChangeBean.type
                    // 改动一个位置
                    notifyItemChanged(friendStatusChangeBean.itemPosition)
                }
                else -> {
                    // Copies type into status, then rebinds from itemPosition to the end. Example:
                    // itemPosition 3 with 10 entries gives range (3, 7), which covers indices 3 to
                    // 9.
                    mData!![friendStatusChangeBean.itemPosition].status = friendStatusChangeBean.type
                    // 改动一个位置之后的
                    notifyItemRangeChanged(friendStatusChangeBean.itemPosition, mData!!.size - (friendStatusChangeBean.itemPosition))
                }
            }
        }

    }
}
