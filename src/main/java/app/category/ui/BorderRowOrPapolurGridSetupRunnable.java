/*
 * Binds a list of animation items to a RecyclerView owned by a host screen, and the integer kind
 * picks which one. Kind 0 reads the host CategoryActivity's binding and puts a horizontal strip
 * backed by BorderStripAdapter into primaryRecycler. Every other kind puts a three-column grid
 * backed by PapolurGridAdapter into the host PapoluranAnimationFragment's recyclerView. The task
 * holds no state beyond three final fields set at construction, and because it changes views it is
 * meant to be posted to the main thread. Each branch sets the layout manager before the adapter
 * and stops with an exception if a required host field is still null.
 */
package app.category.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.animation.BorderStripAdapter;
import app.animation.PapolurGridAdapter;
import app.animation.gallery.PapoluranAnimationFragment;
import databinding.ActivityCategoryBinding;

/**
 * Attaches an adapter for items to a list on host. Kind 0 treats host as a CategoryActivity and
 * fills its primary list. Any other kind treats host as a PapoluranAnimationFragment and fills a
 * grid.
 */
public final class BorderRowOrPapolurGridSetupRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 for the category strip, and any other value for the fragment
     * grid.
     */
    public final int kind;
    public final Object host;
    /**
     * Stored by reference and passed straight to whichever adapter run() builds.
     */
    public final ArrayList items;

    /**
     * host must match kind, or run() fails with a ClassCastException.
     */
    public BorderRowOrPapolurGridSetupRunnable(Object host, ArrayList items, int kind) {
        this.kind = kind;
        this.host = host;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CategoryActivity activity = (CategoryActivity) host;
                ArrayList items = this.items;
                // A null host passes the cast but is rejected here, before any view is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityCategoryBinding binding = activity.binding;
                // A null binding throws (throw null raises a NullPointerException), and nothing is
                // attached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = binding.primaryRecycler;
                // Horizontal and not reversed, so the first item sits at the start of the row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                BorderStripAdapter adapter = new BorderStripAdapter(items, activity);
                ActivityCategoryBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView2 = binding2.primaryRecycler;
                recyclerView2.setAdapter(adapter);
                return;
            }
            // Every kind except 0 lands here, not only 1.
            case 1:
            default: {
                PapoluranAnimationFragment fragment = (PapoluranAnimationFragment) host;
                ArrayList items = this.items;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerView recyclerView = fragment.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                // Three columns, so seven items, for example, lay out as rows of 3, 3 and 1.
                GridLayoutManager layoutManager = new GridLayoutManager(fragment.getContext(), 3);
                recyclerView.setLayoutManager(layoutManager);
                FragmentActivity context = fragment.mActivity;
                // A null mActivity throws after the layout manager is already set, so the list is
                // left without an adapter.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                // The adapter gets the fragment's mActivity, while the layout manager above used
                // getContext().
                PapolurGridAdapter adapter = new PapolurGridAdapter(items, context);
                // recyclerView is read again and null-checked again before the adapter is
                // attached.
                RecyclerView recyclerView2 = fragment.recyclerView;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                recyclerView2.setAdapter(adapter);
                return;
            }
        }
    }
}
