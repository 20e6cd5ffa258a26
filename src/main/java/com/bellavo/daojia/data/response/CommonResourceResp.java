/*
 * Models a shared-resource response nested three levels deep: the top field holds a
 * CommonResource, which holds a CommonResourceMap, whose five slots each carry a list of resource
 * entries. startPage and popUpPage use StartPage and ContentItem with a String endTime, while
 * homeBackground, doodle and live use ResourceContentData and ResourceContent with a long endTime,
 * so code handling both kinds must convert between them. Each entry's payload is itself JSON text
 * that needs a second parse.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

public class CommonResourceResp {

    /**
     * An inner class that only wraps the map, so reaching any entry means calling
     * getCommonResource().getCommonResourceMap() with a null check at each step.
     */
    public class CommonResource {
        private CommonResourceMap commonResourceMap;

        public CommonResourceMap getCommonResourceMap() {
            return commonResourceMap;
        }

        public void setCommonResourceMap(CommonResourceMap commonResourceMap) {
            this.commonResourceMap = commonResourceMap;
        }
    }

    public class CommonResourceMap {

        /**
         * popUpPage reuses the StartPage type, so it has the same shape as the start page.
         */
        private StartPage startPage;
        private StartPage popUpPage;
        private ResourceContentData homeBackground;
        private ResourceContentData doodle;
        private ResourceContentData live;

        public StartPage getStartPage() {
            return startPage;
        }

        public void setStartPage(StartPage startPage) {
            this.startPage = startPage;
        }

        public StartPage getPopUpPage() {
            return popUpPage;
        }

        public void setPopUpPage(StartPage popUpPage) {
            this.popUpPage = popUpPage;
        }

        public ResourceContentData getHomeBackground() {
            return homeBackground;
        }

        public void setHomeBackground(ResourceContentData homeBackground) {
            this.homeBackground = homeBackground;
        }

        public ResourceContentData getDoodle() {
            return doodle;
        }

        public void setDoodle(ResourceContentData doodle) {
            this.doodle = doodle;
        }

        public ResourceContentData getLive() {
            return live;
        }

        public void setLive(ResourceContentData live) {
            this.live = live;
        }
    }

    public class StartPage {
        private List<ContentItem> resourceContent;

        public List<ContentItem> getResourceContent() {
            return resourceContent;
        }

        public void setResourceContent(List<ContentItem> resourceContent) {
            this.resourceContent = resourceContent;
        }
    }

    public class ContentItem {
        /**
         * Raw JSON text that this class does not parse; here endTime is a String, unlike the long
         * in ResourceContent.
         */
        private String resourceJson;
        private String endTime;

        public String getResourceJson() {
            return resourceJson;
        }

        public void setResourceJson(String resourceJson) {
            this.resourceJson = resourceJson;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Declared static, unlike the other nested types, so it and ResourceContent can be created
     * without an enclosing CommonResourceResp instance.
     */
    public static class ResourceContentData {
        private List<ResourceContent> resourceContent;

        public static class ResourceContent {
            private String resourceJson;
            /**
             * Numeric end time, which stays 0 when absent.
             */
            private long endTime;

            public String getResourceJson() {
                return resourceJson;
            }

            public void setResourceJson(String resourceJson) {
                this.resourceJson = resourceJson;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }
        }

        public List<ResourceContent> getResourceContent() {
            return resourceContent;
        }

        public void setResourceContent(List<ResourceContent> resourceContent) {
            this.resourceContent = resourceContent;
        }
    }

    /**
     * Stays null until set, and so does each nested level beneath it.
     */
    private CommonResource commonResource;

    public CommonResource getCommonResource() {
        return commonResource;
    }

    public void setCommonResource(CommonResource commonResource) {
        this.commonResource = commonResource;
    }
}
