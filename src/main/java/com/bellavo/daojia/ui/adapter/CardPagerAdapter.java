/*
 * Pager adapter that turns a list of card items into paged card views and reports each live card
 * view by position. Items are added with addCardItem before paging. The pager then creates and
 * removes pages, and those calls keep the card-view list in step. The first card inflated fixes
 * the base elevation that every later card uses.
 */
package com.bellavo.daojia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bellavo.daojia.R;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardItem> mData;
    private List<CardView> mViews;

    private float mBaseElevation;

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * The null placeholder keeps mViews the same length as mData, so set(position) in
     * instantiateItem never goes out of range.
     */
    public void addCardItem(CardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {

        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {

        // Gives null for any page the pager has not created yet or has already destroyed.
        return mViews.get(position);
    }

    @Override
    public int getCount() {

        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_pick_goods, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);
        // Zero means no card has been measured yet, so only the first inflated card's elevation
        // becomes the base.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // For example, a base of 2 gives a maximum of 16, so every card keeps the same shadow
        // room.
        cardView.setMaxCardElevation(mBaseElevation * CardAdapter.MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot instead of removing it keeps later positions aligned with mData.
        mViews.set(position, null);
    }

    private void bind(CardItem item, View view) {
    }

}
