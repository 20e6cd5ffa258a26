/*
 * Inflates the shared pick-goods item layout as a fragment's content and keeps its card view for
 * callers. The card's maximum elevation is set to twice its current elevation when the view is
 * created.
 */
package com.bellavo.daojia.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bellavo.daojia.R;

public class CardFragment extends Fragment {

    private CardView mCardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.item_pick_goods, container, false);
        mCardView = contentView.findViewById(R.id.cardView);
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * 2.0F);
        return contentView;
    }

    /**
     * Returns null until onCreateView has run, and keeps the old view after it is destroyed.
     */
    public CardView getCardView() {
        return mCardView;
    }

}
