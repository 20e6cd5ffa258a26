/*
 * Gson model of one recommendation page: itemRecommend holds the goods and pageInfo the paging
 * state.
 */
package com.bellavo.daojia.data.response;

import com.bellavo.daojia.ui.home.model.ItemActivityBase;

import java.util.List;

import lombok.Data;

/**
 * One page of recommended goods; prices in cents.
 */
@Data
public class RecommendResp {
    private List<ItemRecommend> itemRecommend;
    private PageInfoBean pageInfo;

    @Data
    public static class ItemRecommend {
        private String itemId;
        private String saleName;
        private String itemTitle;
        private String itemCover;
        /**
         * originPrice and salePrice are int cents, while referencePrice is a String paired with
         * the showReferencePrice flag.
         */
        private int originPrice;
        private int salePrice;
        private String saleUnit;
        private boolean showReferencePrice;
        private String referencePrice;
        private int itemStatus;
        private int saleStock;
        private ItemActivityBase itemActivityBase;
    }
}
