/*
 * Keeps a TrendingAnimationFragment and an item list. When run, it sets a GridLayoutManager on the
 * fragment's RecyclerView and then attaches a TrendingGridAdapter over the list and the fragment's
 * activity. The list is held by reference, so the adapter works on the caller's list object, not a
 * copy.
 */
package app.animation.gallery;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.animation.TrendingGridAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets up the fragment's three-column grid with the given items; meant for the UI thread, where
 * views must change.
 */
public final class TrendingGridSetupRunnable implements Runnable {
    public final TrendingAnimationFragment owner;
    /**
     * Raw ArrayList: element types are not checked before the adapter receives them.
     */
    public final ArrayList items;

    @Override // java.lang.Runnable
    public final void run() {
        TrendingAnimationFragment fragment = this.owner;
        ArrayList itemsNew = this.items;
        // Throws NullPointerException for a null owner before reading any view.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecyclerView recyclerView = fragment.recyclerView;
        // A missing view or activity ends the run in an exception rather than skipping the update.
        if (recyclerView != null) {
            // With 3 spans, ten items fill rows of 3, 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
            FragmentActivity activity = fragment.mActivity;
            if (activity != null) {
                // An empty list still gets an adapter and shows an empty grid.
                TrendingGridAdapter adapter = new TrendingGridAdapter(itemsNew, activity);
                // The field is read a second time instead of reusing the local; nothing in this
                // method changes it in between.
                RecyclerView recyclerView2 = fragment.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(adapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public TrendingGridSetupRunnable(TrendingAnimationFragment owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }
}
