/*
 * Holds a paged goods-list response: success flag, error details, result list and page position,
 * with Lombok-generated accessors.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class NomalGoodsResp {
    private PageInfo pageInfo;
    private Boolean success;
    private ErrorModel error;
    private List<NomalGoodsListResp> result;

    /**
     * Non-static inner class, so each instance belongs to an enclosing NomalGoodsResp.
     */
    @Data
    public class PageInfo {
        private int page;
        private int pageSize;
        private Boolean isEnd;
    }

    @Data
    public class ErrorModel {
        private int code;
        private String message;
    }
}
