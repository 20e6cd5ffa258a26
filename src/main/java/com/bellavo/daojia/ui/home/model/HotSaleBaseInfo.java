/*
 * Base holder for an item type code that subclasses inherit; it starts at 11 until set.
 */
package com.bellavo.daojia.ui.home.model;

import java.io.Serializable;

public class HotSaleBaseInfo implements Serializable {
    private int itemType = 11;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
