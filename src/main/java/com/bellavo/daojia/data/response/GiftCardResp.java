/*
 * Gift card entry holding id, amount, name and promotion text. @Data still supplies equals,
 * hashCode and toString, while Lombok generates no getters or setters here because hand-written
 * ones with the same names already exist.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class GiftCardResp {

    private String cardId;

    /**
     * A primitive int, so a missing amount reads as 0.
     */
    private int amount;

    private String name;

    private String promotionDesc;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getCardId() {
        return cardId;
    }

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }



}
