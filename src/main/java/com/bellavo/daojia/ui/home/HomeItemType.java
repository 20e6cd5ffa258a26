/*
 * Distinct integer view-type ids, 1 to 14, that home-page section adapters return from
 * getItemViewType, for example 7 for group booking and 3 for location.
 */
package com.bellavo.daojia.ui.home;

public interface HomeItemType {
    int NEW_USER_EXCLUSIVE=1;
    int WEATHER=2;
    int LOCATION=3;
    int BANNER=4;
    int NAVIGATION=5;
    int SKY_EYE=6;
    int GROUP_BOOKING=7;
    int CARD_PROMOTION=8;
    int HOT_SALE_TITLE=9;
    int HOT_SALE_HEADER=10;
    int HOT_SALE_PRODUCT=11;
    int HOT_SALE_NEIGHBOR_BUY=12;
    int WINDOW_FOR_HOME=13;
    int HOT_SALE_BANNER=14;
}
