/*
 * Shows a two-pane category browser: first-level categories on the left, and on the right a goods
 * list whose header holds a banner and a scrolling second-category bar, plus a pinned copy of that
 * bar. initData requests first-level categories; showFirstCategory fills the list, bars and banner
 * and requests goods, and showSecondCategory replaces or appends goods pages and works out
 * end-of-list state and neighbour names. Selection lives in index and secondIndex, and paging in
 * the presenter's mRightCurrentPage and sorts, which each category switch resets to 1.
 * Overscrolling steps to the previous or next category, and RxBus events reload, jump or update
 * cart counts.
 */
package com.bellavo.daojia.ui.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseFragment
import com.bellavo.daojia.common.StatisticalManager
import com.bellavo.daojia.data.response.AdContentModel
import com.bellavo.daojia.data.response.CategoryItemDetail
import com.bellavo.daojia.data.response.CityNearByShopResp
import com.bellavo.daojia.data.response.FirstClassCategoryList
import com.bellavo.daojia.data.response.GoodsListCategoryResp
import com.bellavo.daojia.data.response.SearchHotWordResp
import com.bellavo.daojia.data.rxbus.CategoryEvent
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.MainActivity
import com.bellavo.daojia.ui.adapter.BannerImageAdapter
import com.bellavo.daojia.ui.adapter.CategoryGoodsAdapter
import com.bellavo.daojia.ui.cart.ProductCartEventInfo
import com.bellavo.daojia.ui.contract.Category
import com.bellavo.daojia.ui.presenter.CategoryPresenter
import com.bellavo.daojia.ui.view.CategoryBarView
import com.bellavo.daojia.ui.view.CategoryMultiPurposeListener
import com.bellavo.daojia.ui.view.RoundCornerLayout
import com.bellavo.daojia.ui.widget.textbanner.TextBanner
import com.bellavo.daojia.ui.widget.textbanner.adapter.TextBannerAdapter
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.MathUtil
import com.bellavo.daojia.utils.ViewUtils
import java.util.ArrayList
import java.util.HashMap

@YpAnalyse(name = "分类", pvKey = "v2_classification_pv")
class CategoryNewFragment : BaseFragment<CategoryPresenter>(), Category.View {

    /**
     * This bar sits inside the list header, so it scrolls away with the goods;
     * mCategoryBarViewNoMove is the copy in the fragment layout that the scroll listener shows
     * once this one has scrolled out, and every selection change is applied to both.
     */
    private lateinit var mCategoryBarView: CategoryBarView
    private lateinit var mCategoryBarViewNoMove: CategoryBarView
    /**
     * Shared by both bars; its rows highlight whichever position equals secondIndex, so changing
     * secondIndex needs a rebind to show.
     */
    private lateinit var mSecCategoryAdapter: BaseQuickAdapter<FirstClassCategoryList.SecondCategory, BaseViewHolder>
    private lateinit var bannerView: Banner<String, BannerImageAdapter>
    private lateinit var tvBannerIndex: TextView
    private lateinit var rclBanner: RoundCornerLayout
    private lateinit var mLlLastCategory: LinearLayout
    private lateinit var mLlNextCategory: LinearLayout
    private lateinit var mTvCategoryName: TextView
    private lateinit var mTvNextCategoryName: TextView
    private lateinit var header: View
    private lateinit var footerView: View
    private lateinit var mGoodsAdapter: CategoryGoodsAdapter
    /**
     * Holds the last first-level response; it stays null until showFirstCategory runs, and most
     * handlers read it with !!, so they assume it has been set.
     */
    var mFirstCategoryData: FirstClassCategoryList? = null
    /**
     * Position of the selected first-level category in mFirstCategoryData.category; the left
     * adapter also reads it to pick each row's colours and background.
     */
    var index = 0
    /**
     * Position of the selected second category within the selected first-level category's list.
     */
    var secondIndex = 0
    /**
     * Becomes true once a goods response reports its page info as ended; from then on the footer
     * pull moves to the next category instead of loading more.
     */
    private var mIsSecListEnd = false
    private var hasBanners = false
    /**
     * Pixel height used by the scroll listener; 0 means no banner or not yet measured, and while
     * it is 0 the pinned bar keeps whatever visibility showBanner gave it.
     */
    private var bannerHeight = 0
    private lateinit var mFirstCategoryAdapter: BaseQuickAdapter<FirstClassCategoryList.CategoryItem, BaseViewHolder>
    private lateinit var ivBanner: ImageView
    /**
     * True between onResume and onPause; together with isVisibleToUser it gates refreshing the
     * quick settlement view.
     */
    private var isShow = false
    private var isVisibleToUser = false
    //分类滑动
    private var mCanGoToNextCategory = false
    /**
     * Backing list of mGoodsAdapter; showFirstCategory swaps in a new list, and the adapter picks
     * it up when showSecondCategory passes it to setNewData.
     */
    private var mSecondCategoryList: MutableList<GoodsListCategoryResp> = ArrayList()
    private var mCurrentCategoryName = ""
    private var mLastCategoryName = ""
    private var mNextCategoryName = ""
    /**
     * Second categories of the selected first-level category; the click and overscroll handlers
     * index into it by secondIndex.
     */
    private var mSecondCategory: List<FirstClassCategoryList.SecondCategory> = ArrayList()
    /**
     * Carousel banners from the first-level response; while it is non-empty, per-category banner
     * images are not shown.
     */
    private var banners: ArrayList<FirstClassCategoryList.Banner> = arrayListOf()
    private var mTextBannerAdapter:TextBannerAdapter ?= null
    /**
     * True when the search carousel holds only the placeholder word, so a click opens search
     * without a keyword.
     */
    private var mNoHotWords = false
    protected override fun initPresenter() {
        mPresenter = CategoryPresenter(activity, this)
    }
    protected override fun initData() {
        //请求一级分类
        mPresenter?.requestFirstCategory()
    }

    protected override fun inflateContentView(): Int {
        return R.layout.fragment_category
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the search row below the status bar: from API 21 it uses the measured status bar
        // height, and below that a fixed 40 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setMargins(requireView().findViewById(R.id.ll_go_search), 0,
                getStatusHeight(mContext), 0, 0)
        } else {
            ViewUtils.setMargins(requireView().findViewById(R.id.ll_go_search), 0, 40, 0, 0)
        }
        mCategoryBarViewNoMove = requireView().findViewById(R.id.cbv_no_move)
        // Order matters: initSecCategoryListView creates the header and footer holding
        // mCategoryBarView, mLlLastCategory and mLlNextCategory. initSecCategoryBar and
        // initSmartRefreshLayout then use those views, so calling them earlier would hit
        // uninitialised lateinit fields.
        initSecCategoryListView()
        initFirstCategoryListView()
        initSecCategoryBar()
        initSmartRefreshLayout()
        // One listener instance serves both bars, so events from either reach this fragment the
        // same way.
        val mCategoryBarViewListener = CategoryNewFragmentListener(this)
        mCategoryBarView.mCategoryBarViewListener = mCategoryBarViewListener
        mCategoryBarViewNoMove.mCategoryBarViewListener = mCategoryBarViewListener
        // The retry button in the no-network layout asks for first-level categories again.
        requireView().findViewById<TextView>(R.id.tv_go_api).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                mPresenter.requestFirstCategory()
            }
        })

        // Keeps the quick settlement view so that resume, visibility and cart changes can refresh
        // it later.
        viewAddView = QuickSettlementUtils.initViewQuick(mContext, requireView().findViewById(R.id.layout_category_quick))

    }
    /**
     * 初始化左侧一级分类
     */
    private fun initFirstCategoryListView() {
        // Row styling depends on index rather than on the item, so the whole list must be rebound
        // (setNewData) whenever index changes.
        mFirstCategoryAdapter = object :
            BaseQuickAdapter<FirstClassCategoryList.CategoryItem, BaseViewHolder>(R.layout.item_category_level_one, null) {
            override fun convert(helper: BaseViewHolder, item: FirstClassCategoryList.CategoryItem) {
                val tvView = helper.getView<TextView>(R.id.tv_name_category)
                tvView.setText(item.name)
                if (index == helper.adapterPosition) {
                    tvView.setTextColor(mContext.resources.getColor(R.color.textRed))
                    helper.getView<View>(R.id.tv_line).visibility = View.VISIBLE
                } else {
                    tvView.setTextColor(mContext.resources.getColor(R.color.textBlack))
                    helper.getView<View>(R.id.tv_line).visibility = View.GONE
                }
                // Background pattern around the selection: the selected row is white, and row 0
                // gets a top-and-bottom rounded shape when index is 1 and a right-top one
                // otherwise. The row above the selection gets a right-bottom shape (only when
                // index is at least 2), the row below gets a right-top shape, and the rest get a
                // plain colour. For index 3: row 3 is white, rows 2, 4 and 0 are rounded, and rows
                // 1 and 5 onward are plain.
                val drawable: Drawable?
                drawable = if (index == helper.adapterPosition) {
                    mContext.getDrawable(R.color.white)
                } else if (helper.adapterPosition == 0) {
                    if (index == 1) {
                        mContext.getDrawable(R.drawable.bg_f6f7fb_radius_7_top_bottom)
                    } else {
                        mContext.getDrawable(R.drawable.bg_f6f7fb_radius_7_right_top)
                    }
                } else if (index - 1 >= 1 && index - 1 < mFirstCategoryData!!.category.size && index - 1 == helper.adapterPosition) {
                    val mutable = mContext.getDrawable(R.drawable.bg_f6f7fb_radius_7_right_bottom)
                    tvView.background = mutable
                    return
                } else if (index + 1 >= 0 && index + 1 < mFirstCategoryData!!.category.size && index + 1 == helper.adapterPosition) {
                    mContext.getDrawable(R.drawable.bg_f6f7fb_radius_7_right_top)
                } else {
                    mContext.getDrawable(R.color.bgCategory)
                }
                tvView.background = drawable
            }
        }
        requireView().findViewById<RecyclerView>(R.id.category_list_view_left).apply {
            adapter = mFirstCategoryAdapter
            layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        // Fills the list only if data has already arrived; otherwise showFirstCategory does it.
        if (mFirstCategoryData != null && mFirstCategoryData?.category != null && !mFirstCategoryData?.category!!.isEmpty()) {
            mFirstCategoryAdapter.setNewData(mFirstCategoryData?.category)
        }
        mFirstCategoryAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Switches first, then logs an analytics event carrying the clicked category id,
                // if the position is still in range.
                changeFirstCategory(position)
                if (mFirstCategoryData!!.category != null && mFirstCategoryData!!.category.size > position) {
                    val map = HashMap<String,String>()
                    map["categoryId"] = mFirstCategoryData!!.category[position].categoryId.toString()
                    AnalyseManager.onEvent(mContext, "v2_classification_class_a_click",map)
                }
            }
        })
    }

    /**
     * 初始化右侧二级分类，商品分类
     */
    private fun initSecCategoryListView() {
        val mLayoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Decides when the pinned bar appears. It estimates how far the list has scrolled (isTop)
        // and shows the pinned copy once that passes the banner height plus 10dp.
        requireView().findViewById<RecyclerView>(R.id.sec_category_rcv).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var layoutManager: LinearLayoutManager? = null

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The layout manager is cached from the RecyclerView on the first scroll event.
                if (layoutManager == null) {
                    layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                }

                // The carousel height is re-read on every event. The single image is measured only
                // while bannerHeight is still 0, which showBanner resets on each category change.
                if (banners.isNotEmpty()) {
                    bannerHeight = bannerView.height
                } else if (rclBanner.visibility == View.VISIBLE && bannerHeight == 0) {
                    bannerHeight = ivBanner.height
                }

                if (bannerHeight != 0) {
                    // There is nothing to measure when the list has no children.
                    val firstVisibleChildView = recyclerView.getChildAt(0) ?: return
                    val firstItemHeight = firstVisibleChildView.height
                    val firstItemBottom = layoutManager!!.getDecoratedBottom(firstVisibleChildView)
                    val position = layoutManager!!.findFirstVisibleItemPosition()
                    // While the header is first, isTop is the part of the header scrolled off.
                    // Later positions estimate the offset by assuming every item is as tall as the
                    // first visible one, plus the bar and banner heights.
                    val isTop: Int = if (position == 0) {
                        firstItemHeight - firstItemBottom
                    } else {
                        position * firstItemHeight + mCategoryBarView.height + bannerHeight - firstItemBottom
                    }
                    // Example with bannerHeight 300 and 10dp as 30 px: a 500 px header with its
                    // bottom at 180 gives isTop 320, which is within 330, so the pinned bar stays
                    // hidden; with the bottom at 160 isTop is 340 and the bar appears.
                    if (isTop <= bannerHeight + CommonUtil.dip2px(10f)) {
                        mCategoryBarViewNoMove.visibility = View.GONE
                    } else {
                        mCategoryBarViewNoMove.visibility = View.VISIBLE
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.sec_category_rcv).apply {
            layoutManager = mLayoutManager
        }
        // 添加头部
        header = View.inflate(activity, R.layout.item_category_goods_header, null)
        ivBanner = header.findViewById(R.id.iv_banner)
        bannerView = header.findViewById(R.id.banner)
        tvBannerIndex = header.findViewById(R.id.tv_banner_index)
        rclBanner = header.findViewById(R.id.rcl_banner)
        mLlLastCategory = header.findViewById(R.id.ll_last_category)
        mCategoryBarView = header.findViewById(R.id.cbv_can_move)
        mTvCategoryName = header.findViewById(R.id.tv_category_name)
        //添加底部
        footerView = View.inflate(activity, R.layout.item_category_goods_footer, null)
        mLlNextCategory = footerView.findViewById(R.id.ll_next_category)
        mTvNextCategoryName = footerView.findViewById(R.id.tv_next_category_name)
        mGoodsAdapter = CategoryGoodsAdapter(mSecondCategoryList, requireView().findViewById(R.id.v_cart_location))
        requireView().findViewById<RecyclerView>(R.id.sec_category_rcv).adapter = mGoodsAdapter
        mGoodsAdapter.setHeaderView(header)
        mGoodsAdapter.setFooterView(footerView)
        mGoodsAdapter.setNewData(mSecondCategoryList)
    }

    /**
     * 初始化二级分类
     */
    private fun initSecCategoryBar() {
        // The adapter starts on the current mSecondCategory, which is empty until a first-level
        // category is chosen.
        mSecCategoryAdapter = object : BaseQuickAdapter<FirstClassCategoryList.SecondCategory, BaseViewHolder>(
            R.layout.item_category_two,
            mSecondCategory
        ) {
            override fun convert(helper: BaseViewHolder, item: FirstClassCategoryList.SecondCategory) {
                val tvName = helper.getView<TextView>(R.id.tv_name_category)
                tvName.text = item.name.toString()
                tvName.isSelected = secondIndex == helper.adapterPosition
                tvName.setTextColor(
                    if (secondIndex == helper.adapterPosition) mContext.resources.getColor(R.color.textRed)
                    else mContext.resources.getColor(R.color.textBlack)
                )
                //自动吸顶的名称和这里的一样
                if (secondIndex == helper.adapterPosition) {
                    mCategoryBarView.mTvSecondCategory.text = mSecondCategory[secondIndex].name
                    mCategoryBarViewNoMove.mTvSecondCategory.text = mSecondCategory[secondIndex].name
                }
            }
        }
        mCategoryBarView.setAdapter(mSecCategoryAdapter)
        mCategoryBarViewNoMove.setAdapter(mSecCategoryAdapter)
        mSecCategoryAdapter.setNewData(mSecondCategory)
        mSecCategoryAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try{
                    // Sort and page go back to 1 before requesting, so showSecondCategory replaces
                    // the list rather than appending. Unlike changeSecCategory, this scrolls to
                    // the top whenever categories exist and logs the click with the category id.
                    mPresenter!!.sorts = 1
                    mPresenter!!.mRightCurrentPage = 1
                    secondIndex = position
                    //修改二级分类项中的选中位置
                    mCategoryBarView.setSecondIndex(secondIndex)
                    mCategoryBarViewNoMove.setSecondIndex(secondIndex)
                    //传入二级分类id分页(显示的是某一个二级分类的商品，所以会传二级分类id，)
                    mPresenter?.requestSecondCategory(mSecondCategory[position].categoryId, 1, mFirstCategoryData!!.category[index].categoryId)
                    if(mFirstCategoryData != null && mFirstCategoryData?.category != null && mFirstCategoryData!!.category.size > 0){
                        requireView().findViewById<RecyclerView>(R.id.sec_category_rcv).scrollToPosition(0)
                    }
                    mSecCategoryAdapter.notifyDataSetChanged()
                    val map = HashMap<String,String>()
                    map["categoryId"] = mSecondCategory[position].categoryId.toString()
                    AnalyseManager.onEvent(mContext, "v2_classification_click",map)
                }catch (ex: java.lang.Exception){}

            }
        })
    }

    /**
     * 初始化下拉刷新上啦加载监听
     */
    private fun initSmartRefreshLayout() {
        // Load-more fetches the next page of the current second category; the presenter keeps the
        // page number, which showSecondCategory advances. Once the list has ended, this only stops
        // the spinner and leaves the footer pull to the overscroll handlers below.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                //为上拉加载
                mFirstCategoryData?.let {
                    if (it.category.size > index) {
                        if (!mIsSecListEnd) {
                            // Passes the presenter's current sorts, while switches pass 1 right
                            // after setting sorts to 1, so both always agree.
                            mPresenter?.requestSecondCategory(
                                it.category[index].secondCategory[secondIndex].categoryId,
                                mPresenter!!.sorts,
                                mFirstCategoryData!!.category[index].categoryId
                            )
                        } else {
                            layout.finishLoadMore()
                        }
                    }
                }
            }
        })
        // Bounce and header content translation are off, so pulling down does not move the list;
        // instead the previous-category hint is moved by its top margin.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableOverScrollBounce(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableHeaderTranslationContent(false)
        // The layout params are captured once and changed on every pull; assigning them back to
        // the view is what applies the new margin.
        val lastCategoryLayoutParams = mLlLastCategory.layoutParams as ViewGroup.MarginLayoutParams
        val nextCategoryLayoutParams = mLlNextCategory.layoutParams as ViewGroup.MarginLayoutParams
        val mCategoryMultiPurposeListener = CategoryMultiPurposeListener(object : CategoryMultiPurposeListener.onPullListener {
            override fun onRefresh() {
                // Refresh ends at once and only triggers the step back; the hint is hidden again
                // at -40dp. At the very first category nothing changes. From secondIndex 0 it
                // moves to the previous first-level category, which opens at its own first second
                // category; otherwise it moves to the previous second category.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(0)
                lastCategoryLayoutParams.topMargin = -CommonUtil.dip2px(40f)
                mLlLastCategory.layoutParams = lastCategoryLayoutParams
                if (index == 0 && secondIndex == 0) {
                    return
                } else if (index > 0 && secondIndex == 0) {
                    //设上一个一级分类
                    changeFirstCategory(index - 1)
                } else if (secondIndex > 0) {
                    //切换到上个二级分类
                    changeSecCategory(secondIndex - 1)
                }
            }

            override fun onHeaderPulling(percent: Float, offset: Int) {
                if (index == 0 && secondIndex == 0) return
                // The margin slides from -40dp at percent 0 to 0 at percent 1; if 40dp is 120 px,
                // percent 0.25 gives -90. Beyond 1 the margin turns positive. Nothing moves at the
                // first category, since there is no previous one.
                lastCategoryLayoutParams.topMargin = -(CommonUtil.dip2px(40f) * (1 - percent)).toInt()
                mLlLastCategory.layoutParams = lastCategoryLayoutParams
            }

            override fun onHeaderReleasing(percent: Float, offset: Int) {
                if (index == 0 && secondIndex == 0) return
                lastCategoryLayoutParams.topMargin = -(CommonUtil.dip2px(40f) * (1 - percent)).toInt()
                mLlLastCategory.layoutParams = lastCategoryLayoutParams
            }

            override fun onLoadMore() {
                //底部
            }

            override fun onFooterPulling(percent: Float, offset: Int) {
                // Arms the switch only after the last page, once the pull reaches 1.5 times the
                // footer trigger; pulling back does not disarm it.
                if (mIsSecListEnd && percent >= 1) {
                    if (percent >= 1.5f) {
                        mCanGoToNextCategory = true
                    }
                }
            }

            override fun onFooterReleasing(percent: Float, offset: Int) {
                //底部
                if (mIsSecListEnd) {
                    //判断是不是最后一个，不是最后一个就切换
                    if (index == mFirstCategoryData!!.category.size - 1 && secondIndex == mFirstCategoryData!!.category[index].secondCategory.size - 1) {
                        return
                    } else {
                        // Releasing at or past the trigger after an armed pull moves forward. A
                        // first second category named "全部" jumps straight to the next first-level
                        // category; otherwise the next second category opens, or, after the last
                        // one, the next first-level category. Example: index 2 with 4 second
                        // categories and secondIndex 3 moves to first-level category 3 if it
                        // exists.
                        if (percent >= 1 && mCanGoToNextCategory) {
                            mCanGoToNextCategory = false
                            if (secondIndex == 0 && TextUtils.equals(mCurrentCategoryName, "全部")) {
                                if (index < mFirstCategoryData!!.category.size - 1) {
                                    changeFirstCategory(index + 1)
                                }
                            } else {
                                if (secondIndex < mFirstCategoryData!!.category[index].secondCategory.size - 1) {
                                    //切换到下个二级分类
                                    changeSecCategory(secondIndex + 1)
                                } else {
                                    //设下一个一级分类
                                    if (index < mFirstCategoryData!!.category.size - 1) {
                                        changeFirstCategory(index + 1)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnMultiPurposeListener(mCategoryMultiPurposeListener)
    }

    private var viewAddView : View ?= null

    /**
     * Visibility arrives separately from resume, so both flags are kept. Hot words are refreshed
     * on every show, and quick settlement only when the fragment is also resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if(isVisibleToUser){
            mPresenter?.getSearchHotWords()
            if(isShow){
                QuickSettlementUtils.getQuickSettelement(mContext,viewAddView,onclickOrderSettlement)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isShow = true
        // Mirrors setUserVisibleHint: quick settlement is refreshed only if the fragment is also
        // marked visible.
        if(isVisibleToUser){
            QuickSettlementUtils.getQuickSettelement(mContext,viewAddView,onclickOrderSettlement)
        }
    }

    override fun onPause() {
        super.onPause()
        isShow = false
    }
    /**
     * 显示一级分类
     */
    override fun showFirstCategory(data: FirstClassCategoryList) {
        mFirstCategoryData = data
        // A fresh goods list is created here; the goods adapter keeps showing the old one until
        // showSecondCategory calls setNewData.
        mSecondCategoryList = java.util.ArrayList()
        // With no categories, the no-network layout is shown and no goods are requested, but the
        // banners below are still updated.
        if (mFirstCategoryData == null || mFirstCategoryData?.category == null || mFirstCategoryData?.category!!.isEmpty()) {
            if (requireView().findViewById<RelativeLayout>(R.id.ll_no_net) != null) {
                requireView().findViewById<RelativeLayout>(R.id.ll_no_net).visibility = View.VISIBLE
            }
        } else {
            if (requireView().findViewById<RelativeLayout>(R.id.ll_no_net) != null) {
                requireView().findViewById<RelativeLayout>(R.id.ll_no_net).visibility = View.GONE
            }
            mFirstCategoryAdapter.setNewData(data.category)
            mFirstCategoryAdapter.notifyDataSetChanged()
            // Always opens on the first first-level category and requests page 1 of its first
            // second category, so that category needs at least one entry.
            mSecondCategory = data.category[0].secondCategory
            mCategoryBarView.setSecondCategoryList(mSecondCategory)
            mCategoryBarViewNoMove.setSecondCategoryList(mSecondCategory)
            if (mFirstCategoryData!!.category.size > 0) {
                mPresenter?.mRightCurrentPage = 1
                mPresenter?.requestSecondCategory(
                    mFirstCategoryData!!.category[0].secondCategory[0].categoryId,
                    1,
                    mFirstCategoryData!!.category[0].categoryId
                )
            }
        }
        //更新banner
        val ad = data.banners
        // Without carousel banners, the list is cleared before showBanner runs, because showBanner
        // returns at once while banners is non-empty. showBanner then shows the selected
        // category's own image or hides the banner area.
        if (ad == null || ad.isEmpty()) {
            banners.clear()
            hasBanners = false
            ivBanner.visibility = View.VISIBLE
            bannerView.visibility = View.GONE
            tvBannerIndex.visibility = View.GONE
            showBanner()
        } else {
            // With carousel banners, the pager shows all of them, and the index label appears only
            // when there is more than one.
            hasBanners = true
            banners.clear()
            banners.addAll(ad)
            resetBanners()
            bannerView.visibility = View.VISIBLE
            tvBannerIndex.visibility = if (banners.size > 1) View.VISIBLE else View.GONE
            ivBanner.visibility = View.GONE
        }
    }

    override fun showSecondCategory(categoryItemDetail: CategoryItemDetail) {
        try {
            if (mPresenter != null) {
                // Page 1 replaces the list and any later page appends. The counter advances only
                // when a response has items and is not the last page; for example, page 1 not
                // ended moves it to 2 for the next load-more.
                if (mPresenter!!.mRightCurrentPage == 1) {
                    mSecondCategoryList.clear()
                }
            }
            mSecondCategoryList.addAll(categoryItemDetail.items)
            mGoodsAdapter.setNewData(mSecondCategoryList)
            // The header and footer hide when there are no goods at all.
            header.visibility = if (mSecondCategoryList.size == 0) View.GONE else View.VISIBLE
            footerView.visibility = if (mSecondCategoryList.size == 0) View.GONE else View.VISIBLE
            if (categoryItemDetail.items.size > 0) {
                if (requireView().findViewById<RelativeLayout>(R.id.ll_no_net) != null) {
                    requireView().findViewById<RelativeLayout>(R.id.ll_no_net).visibility = View.GONE
                }
                if (categoryItemDetail.pageInfo != null && categoryItemDetail.pageInfo.isEnd) {
                    mIsSecListEnd = true
                } else {
                    mIsSecListEnd = false
                    mPresenter!!.mRightCurrentPage++
                }

                //当前二级分类
                if (mFirstCategoryData!!.category.size > index) {
                    if (mFirstCategoryData!!.category[index].secondCategory.size > secondIndex) {
                        mCurrentCategoryName = mFirstCategoryData!!.category[index].secondCategory[secondIndex].name
                    } else {
                        mCurrentCategoryName = ""
                    }
                } else {
                    mCurrentCategoryName = ""
                }

                //设置上一个二级分类显示名称
                if (index > 0 && secondIndex == 0) {
                    mLastCategoryName = mFirstCategoryData!!.category[index - 1].name
                } else if (secondIndex > 0) {
                    mLastCategoryName = mFirstCategoryData!!.category[index].secondCategory[secondIndex - 1].name
                }
                mTvCategoryName.text = mLastCategoryName

                //设置下一个二级分类显示的名称
                if (secondIndex == 0 && TextUtils.equals(mCurrentCategoryName, "全部")) {
                    if (index < mFirstCategoryData!!.category.size - 1) {
                        mNextCategoryName = mFirstCategoryData!!.category[index + 1].name
                    }
                } else {
                    if (secondIndex < mFirstCategoryData!!.category[index].secondCategory.size - 1) {
                        mNextCategoryName = mFirstCategoryData!!.category[index].secondCategory[secondIndex + 1].name
                    } else {
                        if (index < mFirstCategoryData!!.category.size - 1) {
                            mNextCategoryName = mFirstCategoryData!!.category[index + 1].name
                        }
                    }
                }
                mTvNextCategoryName.text = mNextCategoryName

                //隐藏和显示
                if (mIsSecListEnd) {
                    if (index == mFirstCategoryData!!.category.size - 1 &&
                        (secondIndex == mFirstCategoryData!!.category[index].secondCategory.size - 1 || secondIndex == 0 && TextUtils.equals(
                            mCurrentCategoryName,
                            "全部"
                        ))
                    ) {
                        requireView().findViewById<ClassicsFooter>(R.id.footer).visibility = View.INVISIBLE
                        mLlNextCategory.visibility = View.GONE
                    } else {
                        requireView().findViewById<ClassicsFooter>(R.id.footer).visibility = View.GONE
                        mLlNextCategory.visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<ClassicsFooter>(R.id.footer).visibility = View.VISIBLE
                    mLlNextCategory.visibility = View.GONE
                }
            }
            // The footer pushes the content only while more pages remain, and the load-more
            // spinner is finished after every response, including an empty one.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setEnableFooterTranslationContent(!mIsSecListEnd)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        } catch (ex: Exception) {
        }

    }

    override fun showError() {
        // Shows the no-network layout, whose retry button requests first-level categories again.
        if (requireView().findViewById<RelativeLayout>(R.id.ll_no_net) != null) {
            requireView().findViewById<RelativeLayout>(R.id.ll_no_net).visibility = View.VISIBLE
        }
    }

    override fun showHotWords(hotWords: MutableList<SearchHotWordResp.HotWord>) {
        // Drops results that arrive after the activity is finishing or destroyed.
        if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
            return
        }
        if (!ListUtil.isEmpty(hotWords)) {
            refreshSearchWords(hotWords)
            mNoHotWords = false
        } else {
            //默认只显示全局商品搜索
            val words = arrayListOf<SearchHotWordResp.HotWord>()
            val word = SearchHotWordResp.HotWord()
            word.setTitle("商品搜索")
            words.add(word)
            refreshSearchWords(words)
            mNoHotWords = true
        }
    }
    private fun refreshSearchWords(hotWordsList: MutableList<SearchHotWordResp.HotWord>) {
        // The carousel adapter is built and bound once, and later lists only replace its data. The
        // click reads mNoHotWords at click time, so it matches the list shown last; a real word is
        // passed to search as Gson JSON.
        if (mTextBannerAdapter == null) {
            mTextBannerAdapter = TextBannerAdapter(mContext, R.layout.item_text_banner_search, hotWordsList)
            requireView().findViewById<TextBanner>(R.id.tb_search_text).setAdapter(mTextBannerAdapter)
            mTextBannerAdapter!!.setOnItemClickListener(object : TextBannerAdapter.OnItemClickListener {
                override fun OnItemClick(word: SearchHotWordResp.HotWord) {
                    if (mNoHotWords) {
                        PageRouter.openPageByUrl(mContext, "yp://flutterSearch?shipType=1")
                    } else {
                        PageRouter.openPageByUrl(mContext, "yp://flutterSearch?shipType=1&keyword=" + Gson().toJson(word))
                    }
                    StatisticalManager.onEvent(mContext, "home_page_search_click")
                    AnalyseManager.onEvent(mContext, "v2_classification_search_click")
                }
            })
        } else {
            mTextBannerAdapter!!.setNewData(hotWordsList)
        }
    }
    /**
     * 修改排序类型
     *
     * @param sort
     */
    override fun changeCategoryBarSort(sort: Int) {
        // Keeps both bars showing the same sort.
        mCategoryBarView.changeSortType(sort)
        mCategoryBarViewNoMove.changeSortType(sort)
    }

    fun changeSecCategory(position: Int) {
        // Used by the overscroll handlers to move within the current first-level category, so
        // position must be valid in mSecondCategory. It scrolls to the top only when goods are
        // already listed.
        mPresenter!!.sorts = 1
        mPresenter!!.mRightCurrentPage = 1
        secondIndex = position
        mCategoryBarView.setSecondIndex(secondIndex)
        mCategoryBarViewNoMove.setSecondIndex(secondIndex)
        mSecCategoryAdapter.notifyDataSetChanged()

        //传入二级分类id分页（获取单个二级分类商品）
        mPresenter?.requestSecondCategory(mSecondCategory[position].categoryId, 1, mFirstCategoryData!!.category[index].categoryId)
        if(mSecondCategoryList.size > 0){
            requireView().findViewById<RecyclerView>(R.id.sec_category_rcv).scrollToPosition(0)
        }
    }

    /**
     * 更换选中的一级分类
     *
     * @param position
     */
    private fun changeFirstCategory(position: Int) {
        // Selects a first-level category at its first second category and resets page and sort. It
        // rebinds the left list so the backgrounds follow the new index, requests page 1 and
        // updates the per-category banner; the chosen category needs at least one second category.
        index = position
        mPresenter!!.mRightCurrentPage = 1
        secondIndex = 0
        mCategoryBarView.setSecondIndex(secondIndex)
        mCategoryBarViewNoMove.setSecondIndex(secondIndex)
        mPresenter!!.sorts = 1
        if (mFirstCategoryData != null && mFirstCategoryData!!.category != null && !mFirstCategoryData!!.category.isEmpty()) {
            mFirstCategoryAdapter.setNewData(mFirstCategoryData!!.category)
            mSecCategoryAdapter.setNewData(mFirstCategoryData!!.category[position].secondCategory)
            mSecondCategory = mFirstCategoryData!!.category[position].secondCategory
            mCategoryBarView.setSecondCategoryList(mSecondCategory)
            mCategoryBarViewNoMove.setSecondCategoryList(mSecondCategory)
            // Both bars get ifOpenSecondCategory(false), so they stay in the same state after the
            // switch.
            mCategoryBarView.ifOpenSecondCategory(false)
            mCategoryBarViewNoMove.ifOpenSecondCategory(false)
            mPresenter?.requestSecondCategory(
                mFirstCategoryData!!.category[position].secondCategory[0].categoryId,
                1,
                mFirstCategoryData!!.category[position].categoryId
            )
            requireView().findViewById<RecyclerView>(R.id.sec_category_rcv).scrollToPosition(0)
            showBanner()
        }
    }

    /**
     * 展示配置的广告
     */
    private fun showBanner() {
        // Carousel banners take precedence, so this runs only when there are none. bannerHeight is
        // reset so the scroll listener measures the new image.
        if (banners.isNotEmpty()) return
        bannerHeight = 0
        if (mFirstCategoryData != null && mFirstCategoryData!!.category != null && !mFirstCategoryData!!.category.isEmpty()) {
            if (index < mFirstCategoryData!!.category.size) {
                val item = mFirstCategoryData!!.category[index]
                // A category with a bannerUrl shows its image and hides the pinned bar; a click
                // opens the category's configured jump target and logs the category id.
                if (item != null && !TextUtils.isEmpty(item.bannerUrl)) {
                    rclBanner.visibility = View.VISIBLE
                    mCategoryBarViewNoMove.visibility = View.GONE
                    GlideUtils.load(activity, item.bannerUrl, ivBanner, 0)
                    ivBanner.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val adContentModel = AdContentModel()
                            adContentModel.setJumpType(item.bannerJumpType)
                            adContentModel.setJumpTypeValue(item.bannerJumpTypeValue)
                            PageRouter.adJumpToActivity(activity as Context?, adContentModel)
                            val map = HashMap<String,String>()
                            map["categoryId"] = item.categoryId.toString()
                            AnalyseManager.onEvent(mContext, "v2_classification_banner_click",map)

                        }
                    })
                    return
                }
            }
        }
        // With no image, the banner area is hidden and the pinned bar stays shown, because the
        // scroll listener toggles it only while bannerHeight is non-zero.
        rclBanner.visibility = View.GONE
        mCategoryBarViewNoMove.visibility = View.VISIBLE
    }

    fun resetBanners() {
        // URLs are collected in banner order, so a pager position maps directly to banners for
        // click targets.
        val bannerList = ArrayList<String>()
        for (banner in banners) {
            bannerList.add(banner.bannerUrl)
        }
        val adapter = BannerImageAdapter(mContext, bannerList)
        adapter.setScaleType(ImageView.ScaleType.FIT_XY)
        bannerView.setAdapter(adapter)
        if (bannerList.size > 1) {
            tvBannerIndex.visibility = View.VISIBLE
        } else {
            tvBannerIndex.visibility = View.GONE
        }
        bannerView.setOnBannerListener(object : OnBannerListener<String> {
            override fun OnBannerClick(data: String?, position: Int) {
                if (banners.size >= position - 1) {
                    val adContentModel = AdContentModel()
                    adContentModel.setJumpType(banners[position].bannerJumpType)
                    adContentModel.setJumpTypeValue(banners[position].bannerJumpTypeValue)
                    PageRouter.adJumpToActivity(mContext as Context?, adContentModel)
                }
            }
        })
        val onPageChangeCallback: OnPageChangeListener = object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The label shows position + 1 over the count, for example "2/5" for the second of
                // five.
                if (bannerList.size > 0) {
                    tvBannerIndex.text = (position + 1).toString() + "/" + bannerList.size
                }
            }

            override fun onPageSelected(position: Int) {
                if (bannerList.size > 0) {
                    tvBannerIndex.text = (position + 1).toString() + "/" + bannerList.size
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        bannerView.addOnPageChangeListener(onPageChangeCallback)
        bannerView.start()
        // Called by hand so the label reads 1/N before the first page event.
        onPageChangeCallback.onPageSelected(0)
    }

    @Subscribe(tags = [Tag("shopping_cart_count")])
    fun getShoppingCartCount(count: String?) {
        // Stores the received count and shows it as the badge on navigation item 3.
        AppPrefs.getInstance().putString("cart_count", count)
        MainActivity.getNavigationBar().setMsgPointCount(3, MathUtil.parseInt(count))
    }
    @Subscribe(tags = [Tag("sel_shop")])
    fun setShopInfo(shopBean: CityNearByShopResp?) {
        // A shop change resets the selection to the first entries and fetches categories again,
        // but only when the stored scope is not "1"; a missing value counts as "1".
        //门店范围模式不为"1"时，刷新分类
        val merchantscope = AppPrefs.getInstance().getString("home_merchantscope", "1")
        if (merchantscope != "1") {
            index = 0
            secondIndex = 0
            mCategoryBarView.setSecondIndex(secondIndex)
            mCategoryBarViewNoMove.setSecondIndex(secondIndex)
            mPresenter?.requestFirstCategory()
        }
    }
    @Subscribe(tags = [Tag("category_change")])
    fun changeCategory(event: CategoryEvent) {
        if (mFirstCategoryData != null) {
            if (mFirstCategoryData!!.category != null && !mFirstCategoryData!!.category.isEmpty()) {
                // Scans every first-level category, and each match triggers a switch, so with
                // duplicate ids the last match wins; an unknown id changes nothing.
                for (i in mFirstCategoryData!!.category.indices) {
                    if (event.categoryId == mFirstCategoryData!!.category[i].categoryId) {
                        changeFirstCategory(i)
                    }
                }
            }
        }
    }
    @Subscribe(tags = [Tag("change_product_cart_count")])
    fun changeProductCartCount(eventInfo: ProductCartEventInfo?) {
        //有关联页面改动购物车更新
        if (eventInfo != null && !CommonUtil.activityIsDestroy(mContext)) {
            // Updates counts in the goods list, and refreshes quick settlement only while the
            // fragment is both visible and resumed.
            mGoodsAdapter.changeCartNum(eventInfo)
            if (isVisibleToUser && isShow){
                QuickSettlementUtils.getQuickSettelement(mContext,viewAddView,onclickOrderSettlement)
            }
        }
    }

    /**
     * Callbacks around a quick settlement: at the start they log the event and show loading, and
     * at the end they hide loading.
     */
    private val onclickOrderSettlement = object :QuickSettlementUtils.OnclickOrderSettlement{
        override fun orderSettlementStart() {
            AnalyseManager.onEvent(mContext, "v2_category_settlement")
            showLoading()
        }

        override fun orderSettlementEnd() {
            hideLoading()
        }

    }

    protected override fun initView(v: View) {}
    companion object {
        /**
         * Takes no arguments; all data arrives through the presenter after the view is created.
         */
        fun newInstance(): CategoryNewFragment {
            return CategoryNewFragment()
        }
    }
}
