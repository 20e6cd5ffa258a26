package com.bellavo.daojia.data.response;

/**
 * 今日团长分享赚取提成
 */
public class MineSumData {
    /**
     * 分享建议提成，单位：分
     */
    public int expCommission;
    /**
     * 今日分享销售笔数
     */
    public int todaySaleNumber;
    /**
     * 今日预计分享建议提成，单位：分
     */
    public int todayExpCommission;
    /**
     * 今日分享销售金额，单位：分
     */
    public int todayTotalPrice;
    /**
     * 已到账提成，单位：分
     */
    public int totalCommission;
}
