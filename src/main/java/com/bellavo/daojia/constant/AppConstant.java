package com.bellavo.daojia.constant;

/**
 * H5 hosts, set by LunchActivity from GlobalAPITools.
 */
public class AppConstant {
    public static String H5_HOST_MARKET;
    public static String H5_PAGE_SQUARE;
}
