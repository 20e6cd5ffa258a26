/*
 * Data holder for one group-buy goods entry: activity and item ids, name, image, end time, group
 * size, prices and user images, with Lombok @Data generating accessors.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class GroupGoodsResp {

    private String groupActivityId;
    private String groupEndTime;
    private String groupItemId;
    private String groupItemImage;
    private String groupItemName;
    private int groupPlanSize;
    private int groupPrice;
    private String groupSaleCount;
    private int originPrice;
    private List<String> userImage;
    private int itemStatus;
}
