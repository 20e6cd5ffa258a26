/*
 * Holds per-status order counts as strings and the user's group-buy details, with generated
 * getters and setters but no equals or toString.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OrderStatusCountResp {
    private String complete;
    private String retuning;
    private String unPay;
    private String unShare;
    private String unTake;
    private String toBeShip;
    private String toBeReceipt;
    private String refundCount;
    private String cityCode;
    private List<GroupUserInfo> groupUser;
    private int groupPlanSize;
    private String groupLackUserCount;
    private String userGroupId;
    private String groupItemCover;
    private String groupItemName;
    private int groupPrice;
    private String groupItemId;
    private boolean hasJoinedGroup;
    private String canJoinGroup;
    private int groupStatus;
    private long groupLeftTime;
    private String groupActivityId;
    private int salePrice;
    /**
     * Starts at -1 rather than the int default 0, so an unset value stays distinct from a zero
     * stock.
     */
    private int activityStock = -1;
}
