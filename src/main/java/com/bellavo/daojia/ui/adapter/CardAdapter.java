/*
 * Contract a card pager meets: base elevation, card view per position, and card count.
 */
package com.bellavo.daojia.ui.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();

}
