/*
 * Holds one floor of the newer home page: a layout descriptor plus the list of items shown in it.
 * Lombok @Data generates accessors, equals, hashCode and toString for the outer class and both
 * nested classes.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class HomeNewIndexLayoutResp {                    //新版楼层模型
    private LayoutModel layout;                         //布局模型
    private List<LayoutItem> layoutItem;                //商品内容

    /**
     * This is a non-static inner class, so creating one outside this class needs an existing
     * HomeNewIndexLayoutResp instance.
     */
    @Data
    public  class LayoutModel{
        private String layoutId;                 //模型id
        private String layoutImage;              //模型图片
        private String layoutName;               //模型名称
    }

    @Data
    public  class LayoutItem{
        private String itemCover;                //商品封面
        private String itemTitle;                //商品标题
        /**
         * The original price is a whole int, while the reference price beside it is kept as a
         * String.
         */
        private int originPrice;                 //商品原价
        private String referencePrice;           //参考价
        private String itemId;                   //商品ID
        private String saleName;                 //促销名称
        private int salePrice;                   //销售价格
        private String saleSpecDesc;             //规格
        private String saleUnit;                 //单位
        private boolean showReferencePrice;      //是否显示参考价
        private String verifySpec;               //核验规格
        private String verifySpecUnit;           //核验规格单位
        private boolean wordTagFlag;             //是否显示文字标签
        private String wordTag;                  //文字标签
        private int saleStock;                   //库存
        private PromotionActivityInfo itemActivityBase;         //促销标签配置信息
        private int itemStatus;                               //商品状态
    }
}
