/*
 * Built with its fragment and list, then posted to the UI thread. It gives the fragment's
 * recyclerView a three-column GridLayoutManager and a new CircleGridAdapter, passing the held list
 * and the fragment's mActivity to the adapter. Each run replaces both, so running it again
 * rebuilds the grid from the list as it then stands.
 */
package app.util;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import app.animation.CircleGridAdapter;
import app.animation.gallery.CircleAnimationFragment;

/**
 * Sets up the three-column grid of a CircleAnimationFragment with the given items (mode 2, the
 * only one used); meant for the UI thread, where views must change.
 */
public final class ListUpdateRunnable implements Runnable {
    public final CircleAnimationFragment owner;
    public final int mode;
    public final ArrayList items;

    public ListUpdateRunnable(CircleAnimationFragment owner, int mode, ArrayList items) {
        this.owner = owner;
        this.mode = mode;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CircleAnimationFragment fragment = this.owner;
        fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
        fragment.recyclerView.setAdapter(new CircleGridAdapter(this.items, fragment.mActivity));
    }
}
