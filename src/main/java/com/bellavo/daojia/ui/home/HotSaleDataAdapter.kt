/*
 * Feeds one vlayout DelegateAdapter section from a flat list of hot-sale entries that mixes
 * product cards with at most one neighbor-buy row and one banner row, and picks each row's holder
 * from the entry's itemType (12 neighbor-buy, 14 banner, anything else a product card). The host
 * first stores the neighbor-buy and banner entries with the setters, then calls
 * addListAndRefreshView once per page, which splices those two entries in at fixed positions.
 * Product cards send cart buttons through CartHelper and send taps to a detail page after a hits
 * request. changeCartNum writes cart events back into list entries and into the nested
 * neighbor-buy adapter.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.common.StatisticalManager
import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.AddCartResp
import com.bellavo.daojia.data.response.ContentResource
import com.bellavo.daojia.data.response.HotSaleResp
import com.bellavo.daojia.data.response.NoResp
import com.bellavo.daojia.data.rxbus.RxBus
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.cart.AddCartCallBack
import com.bellavo.daojia.ui.cart.CartDeleteResponse
import com.bellavo.daojia.ui.cart.CartHelper
import com.bellavo.daojia.ui.cart.EditCartCallBack
import com.bellavo.daojia.ui.cart.ProductCartEventInfo
import com.bellavo.daojia.ui.home.model.HotBannerListInfo
import com.bellavo.daojia.ui.home.model.HotSaleBaseInfo
import com.bellavo.daojia.ui.home.model.NeighborBuyListInfo
import com.bellavo.daojia.ui.view.GoodsImageView
import com.bellavo.daojia.ui.view.GoodsInfoCartBtnView
import com.bellavo.daojia.ui.view.GoodsInfoView
import com.bellavo.daojia.ui.widget.LinearDecoration
import com.bellavo.daojia.utils.AddCartAnimation
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.ScreenUtil

import java.util.ArrayList
import java.util.HashMap

/**
 * vCart is the end point of the fly-to-cart animation. mOnDestroyCallBackList belongs to the host:
 * this adapter only adds to it, one entry per product holder created.
 */
internal class HotSaleDataAdapter(
    val mContext: Context,
    private val vCart: View,
    private val mOnDestroyCallBackList: MutableList<OnDestroyCallBack>
) : DelegateAdapter.Adapter<BaseViewHolder>() {

    /**
     * Backs every position and may hold Content, NeighborBuyListInfo and HotBannerListInfo entries
     * side by side. It starts non-null, and addListAndRefreshView recreates it if it has become
     * null.
     */
    private var mHotSaleList: MutableList<HotSaleBaseInfo>? = ArrayList()
    /**
     * Stored by setNeighborBuyListInfo and only placed in the list by the next
     * addListAndRefreshView call.
     */
    private var mNeighborBuyListInfo: NeighborBuyListInfo? = null
    /**
     * Like mNeighborBuyListInfo, this only reaches the list through addListAndRefreshView.
     */
    private var bannerListInfo: HotBannerListInfo? = null
    /**
     * The nested adapter of the neighbor-buy row bound most recently. It stays null until that row
     * binds, and changeCartNum forwards events to it.
     */
    private var mNeighborBuyProductAdapter: NeighborBuyProductAdapter? = null

    /**
     * Single-column layout with 10dp left and right margins, a 5dp bottom margin and a 5dp gap
     * between rows, converted to pixels by ScreenUtil.dip2Px.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setMargin(ScreenUtil.dip2Px(10f), 0, ScreenUtil.dip2Px(10f), ScreenUtil.dip2Px(5f))
        layoutHelper.setDividerHeight(ScreenUtil.dip2Px(5f))
        return layoutHelper
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Type 11, which getItemViewType returns for an empty list, and any other unknown type
        // fall through to a product holder.
        if (viewType == 12) {
            return createNeighborBuyViewHolder(parent)
        } else if (viewType == 14) {
            return createHotBanner(parent)
        }
        return createProductViewHolder(parent)
    }

    private fun createHotBanner(parent: ViewGroup): BaseViewHolder {
        val hotBannerPro = LayoutInflater.from(mContext).inflate(R.layout.item_hot_banner, parent, false)
        return HotBannerViewHolder(hotBannerPro)
    }

    /**
     * The horizontal nested list, its spacing decoration and its adapter are set up once per
     * holder. Binding only swaps the data.
     */
    private fun createNeighborBuyViewHolder(parent: ViewGroup): BaseViewHolder {
        val neighborBuyView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_neighbor_buy, parent, false)
        val holder = NeighborBuyViewHolder(neighborBuyView)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvNeighborBuy.layoutManager = layoutManager
        // With no item animator, notify calls on the nested list redraw rows without change
        // animations.
        holder.rvNeighborBuy.itemAnimator = null
        val linearDecoration = LinearDecoration(
            0, ScreenUtil.dip2Px(10f), ContextCompat
                .getColor(mContext, R.color.transparent)
        )
        holder.rvNeighborBuy.addItemDecoration(linearDecoration)
        holder.neighborBuyProductAdapter = NeighborBuyProductAdapter(mContext, vCart, false, 1)
        holder.rvNeighborBuy.adapter = holder.neighborBuyProductAdapter
        // The more link is wired at creation, not per bind, because it does not depend on the
        // bound entry.
        holder.tvMore.setOnClickListener {
            PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/hotProduct.html#/index")
            AnalyseManager.onEvent(mContext, "v2_home_neighbor_more_click")
        }
        return holder
    }

    private fun createProductViewHolder(parent: ViewGroup): BaseViewHolder {
        val hotSaleView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_sale_data, parent, false)
        val productViewHolder = ProductViewHolder(hotSaleView)
        // Lets the host stop this card's countdown when it is destroyed. The list grows by one
        // entry for each product holder the RecyclerView creates.
        mOnDestroyCallBackList.add { productViewHolder.hotGoodsImageView.stopPreCountdownView() }
        // The listener reads hotSaleContent and layoutPosition when the click happens, so it
        // always follows the entry bound last. The position becomes the analytics plate value.
        productViewHolder.itemView.setOnClickListener {
            jumpToGoodsDetail(
                productViewHolder.hotSaleContent,
                productViewHolder
                    .layoutPosition
            )
        }
        return productViewHolder
    }

    /**
     * Each branch checks both the holder class and the entry class. A mismatch leaves the holder
     * as it was instead of failing on a cast.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (mHotSaleList == null) return
        val info = mHotSaleList!![position]
        val itemViewType = getItemViewType(position)
        if (itemViewType == 14) {
            if (holder is HotBannerViewHolder && info is HotBannerListInfo) {
                bindBannerViewHolder(holder, info)
            }
        } else if (itemViewType == 12) {
            if (holder is NeighborBuyViewHolder && info is NeighborBuyListInfo) {
                bindNeighborBuyViewHolder(holder, info)
            }
        } else if (holder is ProductViewHolder && info is HotSaleResp.HotSale.Content) {
            bindProductViewHolder(holder, info)
        }
    }

    /**
     * A new HotBannerAdapter is built on every bind. The page label starts at "1/count" and
     * onPageSelected shows position + 1, so selecting index 2 of 3 banners shows "3/3".
     */
    private fun bindBannerViewHolder(
        holder: HotBannerViewHolder,
        hotBannerListInfo: HotBannerListInfo?
    ) {
        val banner = holder.itemHotBanner
        val bannerAdapter = HotBannerAdapter(mContext, hotBannerListInfo?.bannerList)
        banner.setAdapter(bannerAdapter)
        val count = hotBannerListInfo?.bannerList?.size!!
        val hotBannerPage = holder.itemHotBannerPage
        hotBannerPage?.run {
            text = "1/$count"
        }

        holder.itemHotBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                holder.itemHotBannerPage?.run {
                    text = "${position + 1}/$count"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun bindNeighborBuyViewHolder(
        holder: NeighborBuyViewHolder,
        neighborBuyListInfo: NeighborBuyListInfo
    ) {
        // Records the holder's own adapter so that changeCartNum reaches the nested list that is
        // actually on screen.
        mNeighborBuyProductAdapter = holder.neighborBuyProductAdapter
        holder.neighborBuyProductAdapter?.setNewDataAndRefresh(neighborBuyListInfo.neighborBuyList)
    }

    private fun bindProductViewHolder(
        holder: ProductViewHolder,
        hotSaleContent: HotSaleResp.HotSale.Content
    ) {
        // Stored on the holder first, because the click listener and the cart callbacks read the
        // content from here, not from the list.
        holder.hotSaleContent = hotSaleContent
        // 销售 倒计时头部小图标 角标 图片
        if (holder.hotSaleContent == null) {
            return
        }
        holder.hotGoodsImageView.setGoodImage(holder.hotSaleContent!!.item.itemCover)
        // An item counts as sold out when stock is zero or less or when itemStatus is 2. The flag
        // drives both the image overlay and the cart button state.
        val isRemaindSoldOut =
            holder.hotSaleContent!!.item.stock <= 0 || holder.hotSaleContent!!.item.itemStatus == 2
        holder.hotGoodsImageView.setGoodSaleOut(isRemaindSoldOut)
        holder.hotGoodsImageView.setGoodImageTag(holder.hotSaleContent!!.resourceTag?.tagImageUrl)
        holder.hotGoodsImageView.setGoodImageTagBtn(
            holder.hotSaleContent!!.buttonName
        ) { PageRouter.openPageByUrl(mContext, hotSaleContent.linkUrl) }
        // Only activityType 26 shows a countdown. The label stays at its default unless
        // activityStatus is "11", and both labels count down to endTimestamp. For example, an end
        // of 1,000,000 ms with now at 940,000 passes 60,000 ms.
        if (holder.hotSaleContent!!.activity != null && holder.hotSaleContent!!.activity.activityType == 26) {
            var activityTiemStr = "距结束:"
            if (TextUtils.equals(holder.hotSaleContent!!.activity.activityStatus, "10")) {
                activityTiemStr = "距结束:"
            } else if (TextUtils.equals(holder.hotSaleContent!!.activity.activityStatus, "11")) {
                activityTiemStr = "距开始:"
            }
            if (holder.hotSaleContent!!.activity?.endTimestamp != null) {
                holder.hotGoodsImageView.setGoodImageTagPre(
                    activityTiemStr,
                    holder.hotSaleContent!!.activity.endTimestamp - System.currentTimeMillis()
                )
            }
        } else {
            // Any other item gets a null label and zero time, so a recycled holder drops the
            // countdown of its previous entry.
            holder.hotGoodsImageView.setGoodImageTagPre(null, 0L)
        }
        // Word labels come from resourceWordTag. An empty list is passed when the field is null or
        // empty.
        val wordTag: MutableList<String> = ArrayList()
        if (holder.hotSaleContent!!.resourceWordTag != null && !holder.hotSaleContent!!
                .resourceWordTag.isEmpty()
        ) {
            for (wordTagBean in holder.hotSaleContent
                !!.resourceWordTag) {
                wordTag.add(wordTagBean.word)
            }
        }
        holder.hotGoodsInfoView.setGoodInfoName(holder.hotSaleContent!!.item.saleName, null)
        holder.hotGoodsInfoView
            .setGoodInfoBuyNumAndLimit(
                holder.hotSaleContent!!.todaySoldStock.toString(),
                holder.hotSaleContent!!.item.limitBuyTag.toString()
            )
        holder.hotGoodsInfoView.setGoodInfoLabel(holder.hotSaleContent!!.item.couponDesc, wordTag)
        // Prices are held in hundredths, so a salePrice of 1999 is shown as "19.99". String.format
        // here uses the default locale.
        holder.hotGoodsInfoView.setGoodInfoPrice(java.lang.String.format("%.2f", holder.hotSaleContent!!.item.salePrice / 100.0))
        holder.hotGoodsInfoView.setGoodInfoPriceOrigin("¥" + java.lang.String.format("%.2f", holder.hotSaleContent!!.item.originPrice / 100.0))
        // The cart button receives the sold-out flag, the activity type, the status and shipType
        // parsed to Int, and the current cartNum. Each of these is null when its source field is
        // null.
        holder.hotGoodsInfoCartBtnView.setGoodInfoCart(isRemaindSoldOut, if (holder.hotSaleContent != null && holder.hotSaleContent
                !!.activity != null
        ) holder.hotSaleContent!!.activity.activityType else null, if (holder.hotSaleContent != null &&
            holder.hotSaleContent!!.activity
            != null && holder.hotSaleContent!!.activity.activityStatus != null
        )
            holder.hotSaleContent!!.activity.activityStatus.toInt() else null, if (holder.hotSaleContent != null && holder.hotSaleContent!!.item != null && holder.hotSaleContent!!.item.shipType != null)
            holder.hotSaleContent!!.item.shipType.toInt() else null, holder.hotSaleContent!!.cartNum,
            object : GoodsInfoCartBtnView.CartNumListener {
                // Minus and plus both go through processEditCart with the direction flag. The
                // first add goes through processAddCart.
                override fun numMinus(view: View) {
                    processEditCart(view, holder, false)
                }

                override fun numAdd(view: View) {
                    processEditCart(view, holder, true)
                }

                override fun addCart(view: View) {
                    processAddCart(view, holder)
                }
            })
        holder.tvShopName.text = holder.hotSaleContent!!.itemSupplier.toString() + " | "
        // The hint is chosen in priority order: shipType "2" first, then activityType 3, and
        // otherwise the pickUpTime text.
        if (TextUtils.equals(holder.hotSaleContent!!.item.shipType, "2")) {
            holder.tvHighlightHint.text = "快递配送到家"
        } else if (holder.hotSaleContent!!.activity != null && holder.hotSaleContent!!.activity.activityType == 3) {
            holder.tvHighlightHint.text = "拼团成功显示取货时间"
        } else {
            holder.tvHighlightHint.text = "提货时间:" + holder.hotSaleContent!!.pickUpTime
        }
    }

    /**
     * The list object is kept and only emptied. The stored neighbor-buy and banner entries are
     * then inserted again by the next addListAndRefreshView call.
     */
    fun clearDataAndRefresh() {
        if (mHotSaleList != null) {
            mHotSaleList!!.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * For each list entry, scans the changed infos for a productId equal to the entry's itemId.
     * Event types 1 and 2 set the count to 0 and blank the cartId. Any other type takes
     * currentCount and replaces cartId only when the new one is non-empty. For example, type 3
     * with currentCount 2 for item "A" sets cartNum to 2 and redraws that position.
     */
    fun changeCartNum(eventInfo: ProductCartEventInfo?) {
        if (ListUtil.isEmpty(mHotSaleList) || eventInfo == null || ListUtil.isEmpty(eventInfo
                .changedList)
        ) {
            return
        }
        val changedInfoList = eventInfo.changedList
        for (i in mHotSaleList!!.indices) {
            for (cartChangedInfo in changedInfoList) {
                val productId = cartChangedInfo.productId
                val hotSaleBaseInfo = mHotSaleList!![i]
                if (hotSaleBaseInfo is HotSaleResp.HotSale.Content) {
                    if (TextUtils.equals(productId, hotSaleBaseInfo.item.itemId)) {
                        var cartNum = 0
                        if (eventInfo.eventType == 1
                            || eventInfo
                                .eventType == 2
                        ) {
                            hotSaleBaseInfo.cartId = ""
                        } else {
                            cartNum = cartChangedInfo.currentCount
                            if (!TextUtils.isEmpty(cartChangedInfo.cartId)) {
                                hotSaleBaseInfo.cartId = cartChangedInfo.cartId
                            }
                        }
                        hotSaleBaseInfo.cartNum = cartNum
                        notifyItemChanged(i)
                        // Stops at the first matching change for this entry and moves on to the
                        // next position.
                        break
                    }
                } else if (hotSaleBaseInfo is NeighborBuyListInfo) {
                    if (mNeighborBuyProductAdapter != null) {
                        mNeighborBuyProductAdapter!!.changeCartNum(eventInfo)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows.
        return mHotSaleList?.size ?: 0
    }

    /**
     * The type comes from the entry itself. 11 is returned only when the list is null or empty.
     */
    override fun getItemViewType(position: Int): Int {
        if (!ListUtil.isEmpty(mHotSaleList)) {
            val hotSaleBaseInfo = mHotSaleList!![position]
            return hotSaleBaseInfo.itemType
        }
        return 11
    }

    /**
     * Returns the live backing list, so callers see later appends and insertions.
     */
    fun getData(): List<HotSaleBaseInfo>? {
        return mHotSaleList
    }

    /**
     * hotSaleContent holds the entry bound last and is null before the first bind. The click
     * listener and the cart paths both read it.
     */
    class ProductViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var hotGoodsImageView: GoodsImageView
        lateinit var hotGoodsInfoView: GoodsInfoView
        lateinit var hotGoodsInfoCartBtnView: GoodsInfoCartBtnView
        lateinit var tvShopName: TextView
        lateinit var tvHighlightHint: TextView
        var hotSaleContent: HotSaleResp.HotSale.Content? = null

        init {
            hotGoodsImageView = itemView.findViewById(R.id.hotGoodsImageView)
            hotGoodsInfoView = itemView.findViewById(R.id.hotGoodsInfoView)
            hotGoodsInfoCartBtnView = itemView.findViewById(R.id.hotGoodsInfoCartBtnView)
            tvShopName = itemView.findViewById(R.id.tv_shop_name)
            tvHighlightHint = itemView.findViewById(R.id.tv_highlight_hint)
        }
    }

    /**
     * Holds the banner widget and its page-number label. bindBannerViewHolder fills them on each
     * bind.
     */
    class HotBannerViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var itemHotBanner: Banner<ContentResource.ContentData, HotBannerAdapter>
        lateinit var itemHotBannerPage: TextView

        init {
            itemHotBanner = itemView.findViewById(R.id.itemHotBanner)
            itemHotBannerPage = itemView.findViewById(R.id.itemHotBannerPage)
        }
    }

    /**
     * neighborBuyProductAdapter is assigned in createNeighborBuyViewHolder and stays null until
     * then.
     */
    class NeighborBuyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var tvMore: TextView
        lateinit var rvNeighborBuy: RecyclerView
        var neighborBuyProductAdapter: NeighborBuyProductAdapter? = null

        init {
            tvMore = itemView.findViewById(R.id.tv_neighbor_buy_more)
            rvNeighborBuy = itemView.findViewById(R.id.rv_neighbor_buy)
        }
    }

    /**
     * The request carries only the itemId. On success the fly-to-cart animation runs, and any
     * exception from it is swallowed so that analytics still fire. Both events then get skuId,
     * plus activityId when the activity has a non-empty one.
     */
    private fun processAddCart(startView: View, holderProduct: ProductViewHolder) {
        if (holderProduct.hotSaleContent == null) {
            return
        }
        val addCartCallBack: AddCartCallBack = object : AddCartCallBack {
            override fun onAddSuccess(response: AddCartResp) {
                try {
                    AddCartAnimation.addToCartWithoutPic(startView, vCart, mContext)
                } catch (e: Exception) {
                    // 动画失败时忽略
                }
                val map: MutableMap<String, String> = HashMap()
                if (holderProduct.hotSaleContent!!.activity != null && !TextUtils
                        .isEmpty(holderProduct
                            .hotSaleContent!!.activity.activityId)
                ) {
                    map["activityId"] = holderProduct.hotSaleContent!!.activity.activityId
                }
                map["skuId"] = holderProduct.hotSaleContent!!.item.itemId
                StatisticalManager.onEvent(mContext, "add_to_cart", map)
                AnalyseManager.onEvent(mContext, "v2_hot_floor_cart_click", map)
            }
        }
        CartHelper.processAddCart(mContext, holderProduct.hotSaleContent!!.item.itemId, addCartCallBack)
    }

    private fun processEditCart(
        startView: View,
        holderProduct: ProductViewHolder,
        isAdd: Boolean
    ) {
        if (holderProduct.hotSaleContent == null) {
            return
        }
        // A missing or empty cartTotalCount is treated as "0" before it is used.
        val editCartCallBack: EditCartCallBack = object : EditCartCallBack {
            override fun onEditSuccess(response: AddCartResp?) {
                if (response == null) {
                    return
                }
                var cartCount = response.cartTotalCount
                if (TextUtils.isEmpty(cartCount)) {
                    cartCount = "0"
                }
                // An increase plays the fly-to-cart animation, whose end posts the stored count. A
                // decrease posts the new total on the "shopping_cart_count" channel at once.
                if (isAdd) {
                    try {
                        AddCartAnimation.addToCartWithoutPic(startView, vCart, mContext)
                    } catch (e: Exception) {
                    }
                } else {
                    RxBus.get().post("shopping_cart_count", cartCount)
                }
            }

            // A delete always posts the new total at once, since no animation is involved.
            override fun onDeleteSuccess(response: CartDeleteResponse?) {
                if (response == null) {
                    return
                }
                var cartCount = response.cartTotalCount
                if (TextUtils.isEmpty(cartCount)) {
                    cartCount = "0"
                }
                RxBus.get().post("shopping_cart_count", cartCount)
            }
        }
        // Passes itemId, cartId, the current cartNum and the direction, so CartHelper works from
        // the count shown on the card.
        CartHelper.processEditCart(
            mContext, holderProduct.hotSaleContent!!.item.itemId, holderProduct
                .hotSaleContent!!.cartId, holderProduct.hotSaleContent!!.cartNum, isAdd, editCartCallBack
        )
    }

    /**
     * Records a hit first. shipType "2" then opens the native free-shipping detail URL, and
     * anything else starts GoodsDetailsActivity with item_id, activity_id when non-empty, and a
     * pageSource extra. Both routes end with the same click event.
     */
    private fun jumpToGoodsDetail(content: HotSaleResp.HotSale.Content?, position: Int) {
        if (content == null) {
            return
        }
        //saveHits
        val contentId = content.contentId
        saveHits(contentId)
        val shipType: String? = content.item.shipType
        if (shipType != null && shipType == "2") {
            var url = "yp://nativeFreeShippingProductDetailPage?id=" + content.item.itemId
            PageRouter.openPageByUrl(mContext, url)
        } else {
            val intent = Intent(mContext, GoodsDetailsActivity::class.java)
            intent.putExtra("item_id", content.item.itemId)
            val activity = content.activity
            if (activity != null) {
                if (!TextUtils.isEmpty(activity.activityId)) {
                    intent.putExtra("activity_id", activity.activityId)
                }
            }
            intent.putExtra("pageSource", "hotflooor")
            mContext.startActivity(intent)
        }
        val map: MutableMap<String, String> = HashMap()
        map["plate"] = position.toString()
        map["skuId"] = content.item.itemId
        if (content.activity != null) {
            map["activityId"] = content.activity.activityId

        }
        AnalyseManager.onEvent(mContext, "v2_hot_floor_click", map)
    }

    /**
     * The request is fire-and-forget: both handlers are empty, so the result and any error message
     * are dropped.
     */
    private fun saveHits(contentId: String) {
        val map: MutableMap<String, String> = HashMap()
        map["contentId"] = contentId
        GwApi.get().saveHits(map)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<NoResp?>(mContext, null) {
                override fun _onNext(t: NoResp?) {}
                override fun _onError(message: String?) {}
            })
    }

    /**
     * Only stores the entry. Nothing changes on screen until addListAndRefreshView runs.
     */
    fun setHotBanner(mHotBannerListInfo: HotBannerListInfo?) {
        this.bannerListInfo = mHotBannerListInfo
    }

    /**
     * Only stores the entry. It is inserted on the next addListAndRefreshView call, provided its
     * neighborBuyList is non-empty.
     */
    fun setNeighborBuyListInfo(neighborBuyListInfo: NeighborBuyListInfo) {
        this.mNeighborBuyListInfo = neighborBuyListInfo
    }

    /**
     * Appends the page, then inserts the neighbor-buy entry at index 9 and the banner at index 19.
     * A list of exactly 9 or 19 entries gets the row appended at the end. A shorter list gets it
     * only when isPageEnd is true. The contains checks keep each row from being added twice across
     * pages.
     */
    fun addListAndRefreshView(list: List<HotSaleBaseInfo>, isPageEnd: Boolean) {
        if (mHotSaleList == null) {
            mHotSaleList = ArrayList()
        }
        mHotSaleList!!.addAll(list)
        val neighborBuy = mNeighborBuyListInfo
        if (neighborBuy != null && !ListUtil.isEmpty(neighborBuy.neighborBuyList)) {
            if (!mHotSaleList!!.contains(neighborBuy)) {
                // Example: a first page of 10 products gives size 10, so the neighbor-buy row goes
                // to index 9 and product ten moves to index 10. The banner waits, because 11 is
                // less than 19 and it is not the last page.
                if (mHotSaleList!!.size > 9) {
                    mHotSaleList!!.add(9, neighborBuy)
                } else if (mHotSaleList!!.size == 9) {
                    mHotSaleList!!.add(neighborBuy)
                } else if (isPageEnd) {
                    mHotSaleList!!.add(neighborBuy)
                }
            }
        }
        // Runs after the neighbor-buy insertion, so that row counts toward index 19. Continuing
        // the example, a second page of 10 products gives size 21, and the banner lands at index
        // 19.
        val bannerInfo = bannerListInfo
        if (bannerInfo != null && bannerInfo.bannerList.isNotEmpty()) {
            if (!mHotSaleList!!.contains(bannerInfo)) {
                if (mHotSaleList!!.size > 19) {
                    mHotSaleList!!.add(19, bannerInfo)
                } else if (mHotSaleList!!.size == 19) {
                    mHotSaleList!!.add(bannerInfo)
                } else if (isPageEnd) {
                    mHotSaleList!!.add(bannerInfo)
                }
            }
        }
        // A full refresh, because the insertions shift positions across the whole list.
        notifyDataSetChanged()
    }
}
