/*
 * Whatever mode it was given, run casts the target to UniqueAnimationFragment, so any other target
 * throws ClassCastException. It then installs a three-column GridLayoutManager and a new
 * UniqueGridAdapter over the held list, with the fragment's mActivity passed to the adapter. It is
 * meant to be posted to the UI thread.
 */
package com.amplifyframework.core;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import app.animation.UniqueGridAdapter;
import app.animation.gallery.UniqueAnimationFragment;

/**
 * Sets up the three-column grid of a UniqueAnimationFragment with the given items (mode 1, the
 * only one used); meant for the UI thread, where views must change.
 */
public final class UniqueGridRunnable implements Runnable {
    public final Object target;
    public final int mode;
    public final ArrayList items;

    public UniqueGridRunnable(Object target, int mode, ArrayList items) {
        this.target = target;
        this.mode = mode;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UniqueAnimationFragment fragment = (UniqueAnimationFragment) this.target;
        fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
        fragment.recyclerView.setAdapter(new UniqueGridAdapter(this.items, fragment.mActivity));
    }
}
