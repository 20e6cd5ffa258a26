/*
 * Holds the home layout response: one group section and a list of normal sections, each with a
 * title, image, link type, total and a list of items carrying prices and display flags. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString for the outer class and each
 * nested class.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomelayoutListResp implements Serializable {

    private GroupVO groupVO;
    private List<NormalVO> normalVO;

    /**
     * GroupVO and NormalVO declare identical fields, but they remain separate types, so each
     * section is read through its own getters.
     */
    @Data
    public class GroupVO implements Serializable {
        private String id;
        private String image;
        private List<ItemList> itemList;
        private String linkType;
        private String title;
        private int total;
    }

    @Data
    public class NormalVO implements Serializable {
        private String id;
        private String image;
        private List<ItemList> itemList;
        private String linkType;
        private String title;
        private int total;
    }

    /**
     * Each item reuses the Activity and RoolList types nested in GroupItemDetailResp, so changes
     * to those types also change this response.
     */
    @Data
    public class ItemList implements Serializable {
        private GroupItemDetailResp.Activity activity;
        private String image;
        private String itemId;
        private String itemName;
        /**
         * The three prices are kept as separate ints, and this class holds no logic for choosing
         * between them.
         */
        private int memberPrice;
        private int originPrice;
        private int price;
        private List<GroupItemDetailResp.RoolList> roolList;
        private String shopId;
        private String spec;
        private String specUnit;
        private String title;
        private boolean showReferencePrice;//是否显示参考价,true显示,false不显示
        private String referencePrice;//参考零售价名称
        private boolean wordTagFlag;//是否显示标签,true显示,false不显示
        private String wordTag;//文字标签
    }
}
