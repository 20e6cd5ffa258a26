/*
 * Holds the data for one order's detail view: shop details, price totals, order timeline, pickup
 * or delivery information, group-buying progress and the ordered goods with their refund state.
 * Lombok @Data generates getters, setters, equals, hashCode and toString for the outer class and
 * for each nested class. Nested objects hang off the outer object through group, items,
 * activityDiscountList and deliveryAddressVO, and each GoodsItem in turn holds its own Refund,
 * RefundButtonState and Attributes data.
 */
package com.bellavo.daojia.data.response;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class OrderGoodsDetailResp {

    /**
     * Wrapper Booleans stay null when no value is set, unlike the primitive canComeAgainOrder,
     * which defaults to false and gets an isCanComeAgainOrder getter from Lombok.
     */
    private Boolean canCancel;
    private Boolean hpOrder;
    private String status;

    private String shopName;
    private String shopAddress;
    private String shopTel;

    /**
     * 混合码
     */
    private String mixCode;
    /**
     * 总价
     */
    private String totalPrice;
    /**
     * 优惠总金额
     */
    private String discountPrice;
    /**
     * 实付款
     */
    private String payPrice;

    /**
     * 退款信息
     */
    private Map refundDetail;
    /**
     * 退款金额
     */
    private String refundPrice;
    /**
     * 订单编号
     */
    private String orderId;
    /**
     * 下单时间
     */
    private String orderTime;

    /**
     * 订单支付时间
     */
    private String payTime;
    /**
     * 订单取货时间
     */
    private String pickUpTime;

    /**
     * 完成时间
     */
    private String completeTime;
    /**
     * 订单状态
     */
    private String orderStatusDesc;

    /**
     * 取货小贴士
     */
    private String pickUpTips;
    /**
     * 取货方式
     */
    private String pickUpStatus;

    /**
     * 是否可以取货
     */
    private Boolean canPickUp;

    private Group group;

    private List<GoodsItem> items;

    private String orderStatusRemark;

    /**
     * Coordinates are kept as strings, as are the prices in this class except
     * DiscountList.discountPrice.
     */
    private String shopLat;
    private String shopLng;

    private String bargainPrice;

    private List<DiscountList> activityDiscountList;

    private String tradeType;

    /**
     * 配送单号
     */
    private String deliveryNo;

    /**
     * 配送地址
     */
    private DeliveryAddress deliveryAddressVO;

    /**
     * 顾客写的备注
     */
    private String remark;

    /**
     * 是否可以再来一单
     */
    private boolean canComeAgainOrder;

    /**
     * 配送方式
     */
    private String shipType;

    private NoticeInfo notice;

    /**
     * A non-static inner class, so an instance can only be created through an enclosing
     * OrderGoodsDetailResp instance; the same holds for every nested class here except Users.
     */
    @Data
    public class GoodsItem {
        /**
         * 商品ID
         */
        private String itemId;

        /**
         * 商品名
         */
        public String itemName;

        /**
         * 商品规格
         */
        private String specDesc;

        /**
         * 商品规格单位值描述
         */
        private String specUnitDesc;
        /**
         * 图片
         */
        public String image;
        /**
         * 单价
         */
        public String unitPrice;
        /**
         * 数量
         */
        public String quantity;
        /**
         * 总价
         */
        private String totalPrice;

        private List<Refund> refundList;

        /**
         * Per-item refund button data, kept apart from the refundList entries above.
         */
        private RefundButtonState refund;

        private List<Attributes> attributes;

        private String itemImage;

        /**
         * 实际支付价格
         */
        public String payPrice;

        /**
         * Public fields such as this one also get Lombok accessors, so callers can read and write
         * them either directly or through the getters and setters.
         */
        public String merchantItemSkuId;

        /**
         * shopId, activityId and activityType are primitives, so they read as 0 when never set
         * rather than null.
         */
        private int shopId;

        public String originPrice;
        public String currentUnitPrice;
        public long activityId;
        public int activityType;
    }

    @Data
    public class Refund {
        private String type;
        private String desc;

        private String refundTips;
    }

    @Data
    public class RefundButtonState {

        private String postsaleTips;
        private String refundId;
        private String refundStatus;
        // 是否显示客服按钮
        private boolean showCsh;
    }

    @Data
    public class Attributes {
        private String name;
        private String value;
    }

    @Data
    public class Group {
        private String activityId;
        /**
         * 结束时间
         */
        private String effectiveTimeEnd;
        private String groupId;
        /**
         * 需要拼成人数
         */
        private String needMans;
        /**
         * 剩余人数
         */
        private String lackMans;
        /**
         * 团购状态
         */
        private String groupStatus;

        private List<Users> users;

        private String itemName;

        private String unitPrice;
    }

    @Data
    public static class Users {
        /**
         * For a Boolean wrapper, Lombok keeps the is prefix and generates getIsOwner and
         * setIsOwner.
         */
        private Boolean isOwner;
        private String image;
    }


	@Data
	public class DeliveryAddress {
		private String id;

		private String consigneeName;
		private String consigneeMobile;

		private String addressInfo;
	}

	@Data
	public class DiscountList{
    	private String discountName;
    	/**
    	 * An int here, while the outer discountPrice and the other prices are strings.
    	 */
    	private int discountPrice;
    }
}
