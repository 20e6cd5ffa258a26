/*
 * Declares the presenter/view contract for the merchant solitaire detail screen. The presenter
 * requests the solitaire info, the goods list and the order chain, and the latter two are keyed by
 * an activity id. The view receives each result through a matching setter that accepts null.
 */
package com.bellavo.daojia.ui.home.merchantssolitaire

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireBean
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireGoodsBean
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireOrderBean

class MerchantsSolitaireDetailContact {

    interface Presenter {
        //请求信息
        fun getMerchantsSolitaire()

        //请求商品列表
        fun getMerchantsSolitaireGoods(activityId: String)

        //请求订单接龙
        fun getMerchantsSolitaireOrder(activityId: String)
    }

    /**
     * setMerchantsSolitaireGoods also takes a nullable isEnd flag alongside the goods bean.
     */
    interface View : BaseIView {

        //设置信息
        fun setMerchantsSolitaire(mMerchantsSolitaireBean: MerchantsSolitaireBean?)

        //设置商品列表
        fun setMerchantsSolitaireGoods(mMerchantsSolitaireGoodsBean: MerchantsSolitaireGoodsBean?, isEnd: Boolean?)

        //设置订单接龙
        fun setMerchantsSolitaireOrder(mMerchantsSolitaireOrderBean: MerchantsSolitaireOrderBean?)
    }
}
