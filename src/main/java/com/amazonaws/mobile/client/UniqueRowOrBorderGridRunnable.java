/*
 * UniqueListHandler builds this with mode 1 and BorderListConsumer with mode 2, and both hand it
 * to ThreadUtils.runOnUiThread. Each run swaps in a new layout manager and a new adapter over the
 * list it was given. That list is held by reference: it is the owner's own list, filled just
 * before the post, not a snapshot.
 */
package com.amazonaws.mobile.client;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;

import app.animation.UniqueStripAdapter;
import app.animation.BorderGridAdapter;
import app.animation.gallery.BorderAnimationFragment;

/**
 * Mode 1 fills the unique row of a CategoryActivity; any other mode fills the grid of a
 * BorderAnimationFragment. The target is cast to what the mode expects, so a mismatch throws
 * ClassCastException. Meant for the UI thread, where views must change.
 */
public final class UniqueRowOrBorderGridRunnable implements Runnable {
    public final Object target;
    public final int mode;
    public final ArrayList items;

    public UniqueRowOrBorderGridRunnable(Object target, int mode, ArrayList items) {
        this.target = target;
        this.mode = mode;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 1 picks the activity branch. Every other value, 0 and 3 included, falls to the
        // border grid.
        switch (this.mode) {
            case 1:
                CategoryActivity activity = (CategoryActivity) this.target;
                RecyclerView recyclerView = activity.binding.uniqueRecycler;
                // Horizontal and not reversed, so the unique items scroll as one left-to-right
                // row.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                recyclerView.setAdapter(new UniqueStripAdapter(this.items, activity));
                return;
            default:
                BorderAnimationFragment fragment = (BorderAnimationFragment) this.target;
                // Three columns per row.
                fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
                fragment.recyclerView.setAdapter(new BorderGridAdapter(this.items, fragment.mActivity));
                return;
        }
    }
}
