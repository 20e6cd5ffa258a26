/*
 * Holds an order preview as a plain data object: int price totals, pickup dates, promotions and
 * coupons, payment options, group-buy discounts, a delivery address and a rejection remark. Lombok
 * @Data fills in whatever accessors are not written out, and skips any method that is. Only
 * Promotions and Good are static nested classes, so creating any other nested type with new needs
 * an enclosing OrderPreviewResp. Only Good can cross an Android Parcel, through writeToParcel and
 * its Parcel constructor, which must keep the same field order.
 */
package com.bellavo.daojia.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * No field is final, so the constructor Lombok generates here takes no arguments.
 */
@Data
public class OrderPreviewResp {

	private String activityId;
	/**
	 * Amounts are ints with no unit stated here; they are only stored, never computed or checked
	 * against each other.
	 */
	private int discountPrice;
	private int extPrice;
	/**
	 * Lombok builds accessor names from the field name, so these become getGetDateMax() and
	 * setGetDateMax().
	 */
	private String getDateMax;
	private String getDateMin;
	private String groupId;
	private int itemPrice;
	private String limitQuantity;
	private int payPrice;
	private PreviewItemVO previewItemVO;
	private int shipPrice;
	private int totalPrice;
	private String couponDesc;
	/**
	 * Kept beside the couponPromotionIds list, and nothing here keeps the two in step.
	 */
	@Deprecated
	private String couponPromotionId;

	private List<String> couponPromotionIds;
	private List<Promotions> promotionList;

	private String timestamp;

	private String pickUpDate;
	/**
	 * Each entry pairs one date with its own time ranges, while pickUpDate above is a single
	 * string.
	 */
	private List<PicUpInfo> pickUpDates;
	private String pickUpTips;
	//砍价后价格
	private int bargainPrice;

	private List<payType> payTypeList;
	// 拼团活动信息
	private List<DiscountList> activityDiscountList;

	/**
	 * 配送地址信息
	 */
	private DeliveryAddressVO deliveryAddressVO;
	/**
	 * 审核不通过原因
	 */
	private String noPassedRemark;


	/**
	 * Lombok generates toString, equals and hashCode over date, timestamp and timeRanges; the
	 * accessors are written out.
	 */
	@ToString
	@EqualsAndHashCode
	public class PicUpInfo {

		private String date;
		private String timestamp;

		private List<String> timeRanges;

		public String getDate() {
			return this.date;
		}

		public String getTimestamp() {
			return this.timestamp;
		}

		public List<String> getTimeRanges() {
			return this.timeRanges;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public void setTimeRanges(List<String> timeRanges) {
			this.timeRanges = timeRanges;
		}
	}

	/**
	 * Only getters and setters are generated, so equals compares identity and toString is Object's
	 * default.
	 */
	@Getter
	@Setter
	public static class Promotions {
		private String promotionId;
		private int tradeType;
		private int promotionType;
		private String promotionName;
		private String promotionFee;
		private String promotionDesc;
		private String promotionUserType;
		private String promotionExtraType;
		private String promotionStatus;
		private String promotionEndDate;
		private String promotionTargetId;
		private String couponName;
		private int couponFee;
		private String couponValidDate;
		private String expireNote;
		private List<Good> goods;
		/**
		 * For a boolean field starting with is, Lombok drops the prefix, giving isAvaiable() and
		 * setAvaiable().
		 */
		private boolean isAvaiable;
		private String promotionItemName;
		//产品封面图
		private String coverIcon;
		//优惠后价格
		private int discountedPrice;
		// 订单不可用原因
		private String reason;
		/**
		 * Holds further Promotions, so entries can nest into a tree, and code walking it must
		 * handle null lists.
		 */
		private List<Promotions> promotionsList;
	}

	/**
	 * equals and hashCode are generated over all seven fields; the accessors and toString are
	 * written out.
	 */
	@EqualsAndHashCode
	public class payType {

		private String payType;
		// 如：微信支付、余额支付
		private String payName;
		private int payBalance;

		private int state;

		private String iconUrl;

		private boolean hasPayPwd;

		/**
		 * Its accessors are isDefault() and setDefault(boolean), the names Lombok would also give
		 * this field.
		 */
		private boolean isDefault;

		public String getPayType() {
			return this.payType;
		}

		public String getPayName() {
			return this.payName;
		}

		public int getPayBalance() {
			return this.payBalance;
		}

		public int getState() {
			return this.state;
		}

		public String getIconUrl() {
			return this.iconUrl;
		}

		public boolean isHasPayPwd() {
			return this.hasPayPwd;
		}

		public boolean isDefault() {
			return this.isDefault;
		}

		public void setPayType(String payType) {
			this.payType = payType;
		}

		public void setPayName(String payName) {
			this.payName = payName;
		}

		public void setPayBalance(int payBalance) {
			this.payBalance = payBalance;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public void setHasPayPwd(boolean hasPayPwd) {
			this.hasPayPwd = hasPayPwd;
		}

		public void setDefault(boolean isDefault) {
			this.isDefault = isDefault;
		}

		@Override
		public String toString() {
			// Reads through the getters, so overriding one changes the printed text too.
			return "OrderPreviewResp.payType(payType=" + this.getPayType() + ", payName=" + this.getPayName() + ", payBalance=" + this.getPayBalance() + ", state=" + this.getState() + ", iconUrl=" + this.getIconUrl() + ", hasPayPwd=" + this.isHasPayPwd() + ", isDefault=" + this.isDefault() + ")";
		}
	}

	/**
	 * quantity and tradeType are strings here but ints in Good and Promotions, so values moving
	 * between them need conversion.
	 */
	@ToString
	@EqualsAndHashCode
	public class PreviewItemVO {

		private List<Good> goods;
		private String quantity;
		private String tradeType;
		private String promotionDesc;
		private String couponName;
		private int couponFee;
		private int thresholdFee;
		private String couponValidDate;
		/**
		 * A Boolean wrapper that may be null, and unboxing a null throws NullPointerException.
		 */
		private Boolean expireNote;

		public List<Good> getGoods() {
			return this.goods;
		}

		public String getQuantity() {
			return this.quantity;
		}

		public String getTradeType() {
			return this.tradeType;
		}

		public String getPromotionDesc() {
			return this.promotionDesc;
		}

		public String getCouponName() {
			return this.couponName;
		}

		public int getCouponFee() {
			return this.couponFee;
		}

		public int getThresholdFee() {
			return this.thresholdFee;
		}

		public String getCouponValidDate() {
			return this.couponValidDate;
		}

		public Boolean getExpireNote() {
			return this.expireNote;
		}

		public void setGoods(List<Good> goods) {
			this.goods = goods;
		}

		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}

		public void setTradeType(String tradeType) {
			this.tradeType = tradeType;
		}

		public void setPromotionDesc(String promotionDesc) {
			this.promotionDesc = promotionDesc;
		}

		public void setCouponName(String couponName) {
			this.couponName = couponName;
		}

		public void setCouponFee(int couponFee) {
			this.couponFee = couponFee;
		}

		public void setThresholdFee(int thresholdFee) {
			this.thresholdFee = thresholdFee;
		}

		public void setCouponValidDate(String couponValidDate) {
			this.couponValidDate = couponValidDate;
		}

		public void setExpireNote(Boolean expireNote) {
			this.expireNote = expireNote;
		}

	}


	/**
	 * Lombok skips each member already written here, so the hand-written toString below is the one
	 * used.
	 */
	@Data
	@EqualsAndHashCode
	@ToString
	public class DiscountList {
		public String discountName;

		public int discountPrice;

		public String getDiscountName() {
			return this.discountName;
		}

		public int getDiscountPrice() {
			return this.discountPrice;
		}

		public void setDiscountName(String discountName) {
			this.discountName = discountName;
		}

		public void setDiscountPrice(int discountPrice) {
			this.discountPrice = discountPrice;
		}

		@Override
		public String toString() {
			return "OrderPreviewResp.DiscountList(discountName=" + this.getDiscountName() + ", discountPrice=" + this.getDiscountPrice() + ")";
		}


	}

	/**
	 * Lombok does not replace the explicit accessors or toString.
	 */
	@Data
	public static class Good implements Parcelable {

		//产品封面 imgUrl
		private String imgUrl;
		//产品sku itemId
		private String itemId;
		private String itemName;
		private int quantity;
		private String shopId;
		private String saleUnit;
		private String skuName;
		private int unitPrice;
		private List<Attributes> attributes;
		private boolean canPost;
		/**
		 * Public fields, readable without the accessors; neither is written to a Parcel.
		 */
		public long activityId;
		public int activityType;

		/**
		 * Zero marks the parceled content as holding no file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		public void setActivityId(long activityId) {
			this.activityId = activityId;
		}

		public void setActivityType(int activityType) {
			this.activityType = activityType;
		}

		@Override
		public String toString() {
			return "OrderPreviewResp.Good(imgUrl=" + getImgUrl() + ", itemId=" + getItemId() + ", itemName=" + getItemName() + ", quantity=" + getQuantity() + ", shopId=" + getShopId() + ", saleUnit=" + getSaleUnit() + ", skuName=" + getSkuName() + ", unitPrice=" + getUnitPrice() + ", attributes=" + getAttributes() + ", canPost=" + isCanPost() + ", activityId=" + getActivityId() + ", activityType=" + getActivityType() + ")";
		}

		public long getActivityId() {
			return this.activityId;
		}

		public int getActivityType() {
			return this.activityType;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		public void setSaleUnit(String saleUnit) {
			this.saleUnit = saleUnit;
		}

		public void setSkuName(String skuName) {
			this.skuName = skuName;
		}

		public void setUnitPrice(int unitPrice) {
			this.unitPrice = unitPrice;
		}

		public void setAttributes(List<Attributes> attributes) {
			this.attributes = attributes;
		}

		public void setCanPost(boolean canPost) {
			this.canPost = canPost;
		}

		public String getImgUrl() {
			return this.imgUrl;
		}

		public String getItemId() {
			return this.itemId;
		}

		public String getItemName() {
			return this.itemName;
		}

		public int getQuantity() {
			return this.quantity;
		}

		public String getShopId() {
			return this.shopId;
		}

		public String getSaleUnit() {
			return this.saleUnit;
		}

		public String getSkuName() {
			return this.skuName;
		}

		public int getUnitPrice() {
			return this.unitPrice;
		}

		public List<Attributes> getAttributes() {
			return this.attributes;
		}

		public boolean isCanPost() {
			return this.canPost;
		}

		/**
		 * Android looks up this public static CREATOR field to rebuild a Good; newArray returns an
		 * array of nulls.
		 */
		public static final Parcelable.Creator<Good> CREATOR = new Parcelable.Creator<Good>() {
			@Override
			public Good createFromParcel(Parcel in) {
				return new Good(in);
			}

			@Override
			public Good[] newArray(int size) {
				return new Good[size];
			}
		};

		/**
		 * saleUnit, attributes, activityId and activityType are not written, so an unparceled Good
		 * has them as null or zero; adding or reordering a field needs the same change in
		 * Good(Parcel).
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(imgUrl);
			dest.writeString(itemId);
			dest.writeString(itemName);
			dest.writeInt(quantity);
			dest.writeString(shopId);
			dest.writeString(skuName);
			dest.writeInt(unitPrice);
			// The boolean goes out as one byte, 1 for true and 0 for false.
			dest.writeByte((byte) (canPost ? 1 : 0));
		}

		protected Good(Parcel in) {
			imgUrl = in.readString();
			itemId = in.readString();
			itemName = in.readString();
			quantity = in.readInt();
			shopId = in.readString();
			skuName = in.readString();
			unitPrice = in.readInt();
			// Any nonzero byte reads back as true.
			canPost = in.readByte() != 0;
		}
	}

	/**
	 * All accessors, equals, hashCode and toString are generated for this name and value pair.
	 */
	@Data
	public class Attributes {

		private String name;
		private String value;

	}


	@Data
	public class DeliveryAddressVO {

		private String id;
		private String consigneeName;
		private String consigneeMobile;
		private String addressInfo;
		/**
		 * Boxed, unlike the flag in payType, so it can be null, and the accessors are getIsDefault
		 * and setIsDefault.
		 */
		private Boolean isDefault;
		public String getId() {
			return this.id;
		}

		public String getConsigneeName() {
			return this.consigneeName;
		}

		public String getConsigneeMobile() {
			return this.consigneeMobile;
		}

		public String getAddressInfo() {
			return this.addressInfo;
		}

		public Boolean getIsDefault() {
			return this.isDefault;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setConsigneeName(String consigneeName) {
			this.consigneeName = consigneeName;
		}

		public void setConsigneeMobile(String consigneeMobile) {
			this.consigneeMobile = consigneeMobile;
		}

		public void setAddressInfo(String addressInfo) {
			this.addressInfo = addressInfo;
		}

		public void setIsDefault(Boolean isDefault) {
			this.isDefault = isDefault;
		}
	}
}
