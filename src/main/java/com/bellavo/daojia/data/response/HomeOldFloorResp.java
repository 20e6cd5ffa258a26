/*
 * Wraps a list of layout floors with nullable success, show and error fields for the older floor
 * response.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class HomeOldFloorResp {                   //（旧版）楼层模型
    private List<HomeNewIndexLayoutResp> result;
    private Boolean success;
    private Boolean show;
    private Error error;
    private PaymentOrderResp.ErrorResult errorResult;
}
