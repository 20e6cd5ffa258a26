package com.bellavo.daojia.ui.cart;

import java.io.Serializable;

import lombok.Data;

/**
 * One discount line of the quick settlement (QuickSettlementBean.promotions): its text and the
 * amount taken off, shown as "-¥value".
 */
@Data
public class CartPromotionsInfo implements Serializable {
    private String desc;
    private String value;
}
