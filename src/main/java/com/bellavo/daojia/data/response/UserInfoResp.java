package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * The logged-in user's profile.
 */
@Data
public class UserInfoResp {
    private String userId;
    private String nickName;
    private String mobile;
    private String avatar;
    /**
     * Empty until the user has edited the profile.
     */
    private String infoModifiedTime;
}
