/*
 * Gson model of a refund page. Each record reuses OrderGoodsDetailResp.GoodsItem for its goods
 * lines and carries payPrice as text.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * One page of refund records (answered without the GwResultModel wrapper).
 */
@Data
public class RefundRecordListResp {
    private List<RefundRecord> result;
    private PageInfoBean pageInfo;

    @Data
    public static class RefundRecord {
        private String refundId;
        private String orderId;
        private String merchantName;
        private String refundStatusDesc;
        private String payPrice;
        private List<OrderGoodsDetailResp.GoodsItem> items;
    }
}
