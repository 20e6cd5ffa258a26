/*
 * Immutable pair of resource ids, a title and a text, describing one card.
 */
package com.bellavo.daojia.ui.adapter;

public class CardItem {

    private int mTitleResource;
    private int mTextResource;

    public CardItem(int title, int text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public int getText() {
        return mTextResource;
    }

    public int getTitle() {
        return mTitleResource;
    }

}
