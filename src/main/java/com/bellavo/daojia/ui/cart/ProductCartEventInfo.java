/*
 * Payload posted by CartHelper on RxBus: the list of changed products and a code saying whether
 * the change came from an add or edit, a deletion, or goods disabled at order submission.
 */
package com.bellavo.daojia.ui.cart;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ProductCartEventInfo implements Serializable{
    private List<ProductCartChangedInfo> changedList;
    @EventType
    private int eventType = EventType.NORMAL;

    public List<ProductCartChangedInfo> getChangedList() {
        return changedList;
    }

    public void setChangedList(List<ProductCartChangedInfo> changedList) {
        this.changedList = changedList;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }


    /**
     * NORMAL is used for add and edit, DELETE for removals, and ORDER_SUBMIT for goods disabled at
     * order submit, one per CartHelper notify method.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface EventType {
        int NORMAL = 0;
        int DELETE = 1;
        int ORDER_SUBMIT = 2;
    }
}
