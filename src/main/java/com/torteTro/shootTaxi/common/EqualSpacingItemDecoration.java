/*
 * RecyclerView calls getItemOffsets for each child as it lays out the list.
 */
package com.torteTro.shootTaxi.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing, in pixels, around and between the items of a list laid out
 * horizontally (mode 0) or vertically (mode 1).
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Each item gets spacing on every side except the trailing one, which only the last item
        // keeps, so neighbours never double the gap. With spacing 8 in a horizontal list of three,
        // items 0 and 1 get right 0, item 2 gets right 8, and each gap is the next item's left 8.
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.set(spacing, spacing, spacing, spacing);
        if (displayMode == HORIZONTAL) {
            outRect.right = last ? spacing : 0;
        } else {
            outRect.bottom = last ? spacing : 0;
        }
    }
}
