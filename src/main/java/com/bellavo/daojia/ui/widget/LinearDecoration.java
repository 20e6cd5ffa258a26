/*
 * Gives every item except the last an extra offset on its trailing side in getItemOffsets, then
 * paints that same strip in onDraw, so the two methods must agree on side and size. Any
 * orientation value other than 0 is treated as vertical.
 */
package com.bellavo.daojia.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of spacePx in the given color between the items of a linear list: orientation 0 is
 * horizontal (gap on the right), 1 vertical (gap below). No gap follows the last item.
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSpace;
    private final Paint mPaint = new Paint();

    public LinearDecoration(int orientation, int spacePx, int color) {
        mOrientation = orientation;
        mSpace = spacePx;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION means the view has no adapter position, as while it is being removed. The
        // last item is found by the state's item count: with 5 items, position 4 gets no offset.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (mOrientation == 0) {
            // With spacePx 8 each item except the last gets 8 px to its right.
            outRect.set(0, 0, mSpace, 0);
        } else {
            outRect.set(0, 0, 0, mSpace);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Item decorations' onDraw runs before the items are drawn, so the strips show only where
        // no item covers them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (mOrientation == 0) {
                // The strip sits in the offset just after the child's layout bounds, which do not
                // follow translations made while items animate.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSpace, child.getBottom(), mPaint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSpace, mPaint);
            }
        }
    }
}
