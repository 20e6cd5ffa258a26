package com.bellavo.daojia.data.response;

import java.io.Serializable;

import lombok.Data;

/**
 * Desc:分拣信息
 **/
@Data
public class QuerySortTaskResult  implements Serializable {

    /**
     * 订单编号
     */
    private String bizNo;
    /**
     * 已经分拣商品数
     */
    private String finishedNum;
    /**
     * 任务ID
     */
    private String id;
    /**
     * 缩短商品数
     */
    private String shortNum;
    /**
     * 来源ID
     */
    private String sourceId;
    /**
     * 来源名字
     */
    private String sourceName;
    /**
     * 商品状态
     */
    private String status;
    /**
     * 目标ID
     */
    private String targetId;
    /**
     * 目标名字
     */
    private String targetName;
    /**
     * 总商品数
     */
    private String totalNum;
}
