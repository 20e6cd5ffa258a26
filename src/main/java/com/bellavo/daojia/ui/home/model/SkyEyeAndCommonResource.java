/*
 * Serializable pair combining a SkyEyeInfo with a nested CommonResourceResp.CommonResource so that
 * both can be passed as one value, as HomeMainListInfo does.
 */
package com.bellavo.daojia.ui.home.model;

import com.bellavo.daojia.data.response.CommonResourceResp;

import java.io.Serializable;

public class SkyEyeAndCommonResource implements Serializable {
    /**
     * Either field may stay null on its own; nothing requires both to be set.
     */
    private SkyEyeInfo skyEye;
    private CommonResourceResp.CommonResource commonResource;

    public SkyEyeInfo getSkyEye() {
        return skyEye;
    }

    public void setSkyEye(SkyEyeInfo skyEye) {
        this.skyEye = skyEye;
    }

    public CommonResourceResp.CommonResource getCommonResource() {
        return commonResource;
    }

    public void setCommonResource(CommonResourceResp.CommonResource commonResource) {
        this.commonResource = commonResource;
    }

}
