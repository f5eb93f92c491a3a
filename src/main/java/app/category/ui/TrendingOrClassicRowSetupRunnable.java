/*
 * Binds a list of animation items to one of two horizontal rows of CategoryActivity, chosen by id.
 * TrendingListHandler posts it with id 0 for trendingRecycler with a TrendingStripAdapter. Every
 * other id goes to categoryAnimation2Recycler with a ClassicStripAdapter. Each branch builds a
 * horizontal LinearLayoutManager and an adapter over the given list.
 */
package app.category.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;

import app.animation.ClassicStripAdapter;
import app.animation.TrendingStripAdapter;
import databinding.ActivityCategoryBinding;

/**
 * Id 0 fills the trending recycler, and any other id fills categoryAnimation2Recycler. Note that
 * the int id is the last constructor argument.
 */
public final class TrendingOrClassicRowSetupRunnable implements Runnable {
    public final int id;
    public final CategoryActivity host;
    public final ArrayList items;

    /**
     * kind is stored in id and chooses the branch in run().
     */
    public TrendingOrClassicRowSetupRunnable(CategoryActivity host, ArrayList list, int kind) {
        this.id = kind;
        this.host = host;
        this.items = list;
    }

    @Override
    public final void run() {
        // Both branches change views of the activity's binding, so this has to run on the main
        // thread.
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = host;
                ArrayList trendingItems = items;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(categoryActivity, RecyclerView.HORIZONTAL, false);
                TrendingStripAdapter trendingAdapter = new TrendingStripAdapter(trendingItems, categoryActivity);
                // The binding is read once for both calls here, so a null binding fails at the
                // first call, before the row is changed at all.
                ActivityCategoryBinding activityCategoryBinding = categoryActivity.binding;
                activityCategoryBinding.trendingRecycler.setLayoutManager(linearLayoutManager);
                activityCategoryBinding.trendingRecycler.setAdapter(trendingAdapter);
                return;
            // Every id other than 0 lands here, so a new id needs its own case above default.
            default:
                CategoryActivity activity = this.host;
                ArrayList classicItems = this.items;
                ActivityCategoryBinding activityCategoryBinding1 = activity.binding;
                activityCategoryBinding1.categoryAnimation2Recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                ClassicStripAdapter classicAdapter = new ClassicStripAdapter(classicItems, activity);
                // The binding is read again here. Both reads use the same field, so the layout
                // manager and the adapter land on the same recycler unless the binding changes in
                // between.
                ActivityCategoryBinding activityCategoryBinding2 = activity.binding;
                activityCategoryBinding2.categoryAnimation2Recycler.setAdapter(classicAdapter);
                return;
        }
    }
}
