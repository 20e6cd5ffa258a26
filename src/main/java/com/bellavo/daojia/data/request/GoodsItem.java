package com.bellavo.daojia.data.request;

import lombok.Data;

/**
 * One order line of a preview/submit request (serialized with Gson).
 */
@Data
public class GoodsItem {
    private String itemId;
    private int quantity;
    private String activityId;
}
