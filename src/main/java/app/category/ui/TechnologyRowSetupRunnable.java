/*
 * Binds the technology items to the category screen's secondaryRecycler as a horizontal row.
 * TechnologyOrSillyListHandler posts it to the UI thread after filling the list. run() checks the
 * activity's binding before each use, sets a LinearLayoutManager, builds a TechnologyStripAdapter
 * over the given list and attaches it.
 */
package app.category.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;

import app.animation.TechnologyStripAdapter;
import databinding.ActivityCategoryBinding;
import kotlin.jvm.internal.Intrinsics;

/** Puts the given items into the activity's secondary list with a horizontal layout. */
public final class TechnologyRowSetupRunnable implements Runnable {
    
    /**
     * Must have its binding set before run() is called; otherwise run() throws.
     */
    public final CategoryActivity activity;
    /**
     * This is a raw list that goes to the adapter as is. The handler passes
     * activity.technologyItems itself.
     */
    public final ArrayList items;
    
    public TechnologyRowSetupRunnable(CategoryActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        CategoryActivity categoryActivity = this.activity;
        ArrayList itemList = this.items;

        // A null binding throws here (throw null raises a NullPointerException), before any layout
        // manager is set.
        Intrinsics.checkNotNullParameter(categoryActivity, "this$0");
        ActivityCategoryBinding binding1 = categoryActivity.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView recycler = binding1.secondaryRecycler;
        // reverseLayout is false, so the first item sits at the start edge of the row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(categoryActivity, RecyclerView.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        // The adapter gets the caller's list object; run() makes no copy of it.
        TechnologyStripAdapter adapter = new TechnologyStripAdapter(itemList, categoryActivity);

        // The binding is read a second time, so the null check is repeated before the adapter is
        // attached.
        ActivityCategoryBinding binding2 = categoryActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView recycler2 = binding2.secondaryRecycler;

        // The row shows items only after this call. If the second binding check above throws, the
        // recycler keeps its new layout manager but gets no new adapter.
        recycler2.setAdapter(adapter);
    }
}
