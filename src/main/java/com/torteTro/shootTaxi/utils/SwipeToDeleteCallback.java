/*
 * ItemTouchHelper callback that paints the area a row uncovers while it slides out to the left,
 * leaving the removal itself to subclasses.
 */
package com.torteTro.shootTaxi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torteTro.shootTaxi.R;

/**
 * Swipe left to delete; the row shows a red background while it is swiped. Subclasses say what
 * onSwiped deletes.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ColorDrawable background;

    public SwipeToDeleteCallback(Context context) {
        // Drag directions are 0 and the only swipe direction is LEFT, so rows can't be dragged and
        // right swipes are ignored.
        super(0, ItemTouchHelper.LEFT);
        background = new ColorDrawable(ContextCompat.getColor(context, R.color.crimson));
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // No move is ever accepted.
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        View item = viewHolder.itemView;
        // dX is negative during a left swipe, so the strip runs from the row's right edge back by
        // the distance moved. With a right edge of 1000 and dX of -300 it fills 700 to 1000, and
        // it grows as the row slides.
        background.setBounds(item.getRight() + (int) dX, item.getTop(), item.getRight(), item.getBottom());
        background.draw(c);
        // super then offsets the row horizontally by dX, so the row moves with the finger over the
        // painted strip.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
