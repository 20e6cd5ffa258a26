/*
 * Models the daily-special response as one BargainPriceActivity for the current time-limited event
 * plus a list of BargainPriceItem entries on sale in it. Both nested types are inner (non-static)
 * classes, so building one by hand needs an enclosing instance, as in resp.new BargainPriceItem().
 * Prices and stock counts are ints, while the activity timestamps are Strings that must be parsed
 * before any time comparison.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

/***
 * 今日特惠返回
 */
public class BargainPriceResp {

    /**
     * One product in the special zone; when a value is absent, its int fields stay 0 and its
     * String fields stay null.
     */
    public class BargainPriceItem {
        private String itemCover; //专区商品封面
        /**
         * originPrice and salePrice are both plain ints, so a difference such as 500 - 350 = 150
         * stays in the same integer unit with no rounding.
         */
        private int originPrice; //原价
        private String itemId;
        private String saleName;
        private int salePrice;
        /**
         * saleStock, soldNum and totalStock are three separate fields stored as delivered; this
         * class does not check them against each other.
         */
        private int saleStock; //可售库存
        private int itemStatus; //商品状态
        private String saleUnit;
        private int soldNum; //本限时内已售
        private int totalStock; //每期总库存
        private String wordTag;
        private String discountDesc;

        public String getItemCover() {
            return itemCover;
        }

        public void setItemCover(String itemCover) {
            this.itemCover = itemCover;
        }

        public int getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(int originPrice) {
            this.originPrice = originPrice;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public int getSaleStock() {
            return saleStock;
        }

        public void setSaleStock(int saleStock) {
            this.saleStock = saleStock;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getSaleUnit() {
            return saleUnit;
        }

        public void setSaleUnit(String saleUnit) {
            this.saleUnit = saleUnit;
        }

        public int getSoldNum() {
            return soldNum;
        }

        public void setSoldNum(int soldNum) {
            this.soldNum = soldNum;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }

        public String getWordTag() {
            return wordTag;
        }

        public void setWordTag(String wordTag) {
            this.wordTag = wordTag;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }
    }


    /**
     * 当前活动信息
     */
    public class BargainPriceActivity {
        /**
         * Title, id and the three timestamps of the running activity, all held as Strings.
         */
        private String activityTitle;
        private String activitySubTitle;
        private String activityId;
        /**
         * Because these timestamps are Strings, text ordering misleads: "999" sorts after "1000"
         * though it is smaller, so parse to long before comparing.
         */
        private String currentTimestamp; //当前时间戳
        private String endTimestamp; //结束时间戳
        private String startTimestamp; //开始时间戳

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getCurrentTimestamp() {
            return currentTimestamp;
        }

        public void setCurrentTimestamp(String currentTimestamp) {
            this.currentTimestamp = currentTimestamp;
        }

        public String getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(String endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public String getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(String startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getActivitySubTitle() {
            return activitySubTitle;
        }

        public void setActivitySubTitle(String activitySubTitle) {
            this.activitySubTitle = activitySubTitle;
        }
    }

    /**
     * Stays null until set; the getter does not create a default activity.
     */
    private BargainPriceActivity bargainPriceActivity;

    private List<BargainPriceItem> bargainPriceItem;

    public BargainPriceActivity getBargainPriceActivity() {
        return bargainPriceActivity;
    }

    public void setBargainPriceActivity(BargainPriceActivity bargainPriceActivity) {
        this.bargainPriceActivity = bargainPriceActivity;
    }

    /**
     * Returns the stored list reference itself, so edits made through it change this response; it
     * is null if never set.
     */
    public List<BargainPriceItem> getBargainPriceItem() {
        return bargainPriceItem;
    }

    public void setBargainPriceItem(List<BargainPriceItem> bargainPriceItem) {
        this.bargainPriceItem = bargainPriceItem;
    }
}
