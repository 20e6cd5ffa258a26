package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * Content resources by config type (start page, pop-up, banners, tabs...).
 */
@Data
public class ContentResource {
    private ContentList startPage;
    private ContentList popUpPage;
    private ContentList myPageBanner;
    private ContentList wechatConfig;
    private ContentList bannerForHotFloor20;
    /**
     * Read directly as fields by HomeNewFragment.
     */
    public ContentList windowForHomePage;
    public ContentList hotFloorTab;
    private ContentList wetMarketSaleTab;

    @Data
    public static class ContentList {
        private List<ContentData> contentList;
    }

    @Data
    public static class ContentData {
        private long contentId;
        /**
         * JSON text, parsed again by the callers.
         */
        private String metaValue;
    }
}
