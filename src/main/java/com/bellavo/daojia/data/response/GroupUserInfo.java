package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * A member of a group-buy: avatar and whether it opened the group.
 */
@Data
public class GroupUserInfo {
    private String userAvatar;
    private boolean isGroupOwner;
}
