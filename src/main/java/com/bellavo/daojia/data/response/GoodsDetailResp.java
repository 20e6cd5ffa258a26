/*
 * Models an item detail response as nested holder classes. ItemDetail carries the item's own
 * fields, each ItemActivityInfo carries one activity with its BargainPriceInfo, and ItemDesc
 * entries make up the description list. All fields are private, and no accessors or constructors
 * are declared, so outside code can reach them only through reflection.
 */
package com.bellavo.daojia.data.response;

import java.util.List;
import java.util.Map;

public class GoodsDetailResp {
    /**
     * Raw List, so element types are not checked at compile time.
     */
    private List groupActivity;
    private ItemActivityInfo[] itemActivityInfo;
    private ItemDetail itemDetail;
    private List itemPromotion;

    public class BargainPriceInfo{
        private int saleNum;
        private List userImage;
    }

    public class ItemActivityInfo{
        private String activityDesc;
        private String activityId;
        private String activityName;
        private int activityPrice;
        private int activityStock;
        private int activityType;
        private BargainPriceInfo bargainPriceInfo;
        private String currentTimestamp;
        private String endTime;
        private String endTimestamp;
        private List shopId;
        private String startTimestamp;

    }

    public class ItemDetail{
        private List<ItemDesc> itemDesc;
        private String itemId;
        private String[] itemImage;
        private String itemName;
        private boolean isGroupItem;
        private String itemTitle;
        private String limitBuyTag;
        /**
         * Property keys and values are both held as strings.
         */
        private Map<String,String> itemProperty;
        private int originPrice;
        private String referencePrice;
        private int salePrice;
        private String saleSpec;
        private String saleSpecDesc;
        private int saleStock;
        private String saleUnit;
        private boolean showReferencePrice;
        private String verifySpec;
        private String verifySpecUnit;
    }

    public class ItemDesc{
        private int type;
        private String value;
    }

}
