/*
 * Groups several separately fetched home-screen payloads into one serializable object that can be
 * passed around as a unit. Each of the eight fields is set and read only through its own setter
 * and getter. Nothing ties the fields together, and any field left unset stays null, so readers
 * must check each one before use.
 */
package com.bellavo.daojia.ui.home.model;

import com.bellavo.daojia.data.response.BargainPriceResp;
import com.bellavo.daojia.data.response.ContentResource;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.data.response.HomeGroupV2Resp;

import java.io.Serializable;

/**
 * No field is transient, so serializing an instance also serializes every object stored in its
 * fields. Each of those objects must itself be Serializable at runtime, or writing fails with
 * NotSerializableException.
 */
public class HomeMainListInfo implements Serializable {
    private HomeFloorResp homeFloorResp;
    /**
     * Holds a nested ContentResource.ContentList apart from contentResource below; setting one
     * never updates the other.
     */
    private ContentResource.ContentList marketContent;
    private MerchantsSolitaireBean merchantsSolitaireBean;
    private BargainPriceResp bargainPriceResp;
    private SkyEyeAndCommonResource skyEyeAndCommonResource;
    private HomeGroupV2Resp homeGroupV2Resp;
    private ContentResource contentResource;
    private NewUserExclusiveResponse newUserExclusiveResponse;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this object.
     */
    public NewUserExclusiveResponse getNewUserExclusiveResponse() {
        return newUserExclusiveResponse;
    }

    public void setNewUserExclusiveResponse(NewUserExclusiveResponse newUserExclusiveResponse) {
        this.newUserExclusiveResponse = newUserExclusiveResponse;
    }

    public HomeFloorResp getHomeFloorResp() {
        return homeFloorResp;
    }

    public void setHomeFloorResp(HomeFloorResp homeFloorResp) {
        this.homeFloorResp = homeFloorResp;
    }

    public BargainPriceResp getBargainPriceResp() {
        return bargainPriceResp;
    }

    public void setBargainPriceResp(BargainPriceResp bargainPriceResp) {
        this.bargainPriceResp = bargainPriceResp;
    }

    public SkyEyeAndCommonResource getSkyEyeAndCommonResource() {
        return skyEyeAndCommonResource;
    }

    public void setSkyEyeAndCommonResource(SkyEyeAndCommonResource skyEyeAndCommonResource) {
        this.skyEyeAndCommonResource = skyEyeAndCommonResource;
    }

    public HomeGroupV2Resp getHomeGroupV2Resp() {
        return homeGroupV2Resp;
    }

    public void setHomeGroupV2Resp(HomeGroupV2Resp homeGroupV2Resp) {
        this.homeGroupV2Resp = homeGroupV2Resp;
    }

    public ContentResource getContentResource() {
        return contentResource;
    }

    public void setContentResource(ContentResource contentResource) {
        this.contentResource = contentResource;
    }

    public MerchantsSolitaireBean getMerchantsSolitaireBean() {
        return merchantsSolitaireBean;
    }

    public ContentResource.ContentList getMarketContent() {
        return marketContent;
    }

    public void setMerchantsSolitaireBean(MerchantsSolitaireBean merchantsSolitaireBean) {
        this.merchantsSolitaireBean = merchantsSolitaireBean;
    }

    public void setMarketContent(ContentResource.ContentList marketContent) {
        this.marketContent = marketContent;
    }
}
