/*
 * Binds a list of animation items to a RecyclerView on the main thread, for one of two hosts
 * chosen by id. SillyListHandler posts it with id 0 for the activity's horizontal strip.
 * TechnologyOrSillyListHandler posts it with id 1 for the fragment's two-column grid. Each branch
 * sets the layout manager before the adapter, and both branches use the items list exactly as
 * given.
 */
package app.category.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;

import app.animation.SillyStripAdapter;
import app.animation.SillyGridAdapter;
import databinding.ActivityCategoryBinding;
import app.animation.gallery.SillyAnimationFragment;

/**
 * With id 0 the target must be a CategoryActivity and animation4Recycler is filled. With any other
 * id the target must be a SillyAnimationFragment and its recyclerView gets a GridLayoutManager. A
 * wrong target type throws ClassCastException.
 */
public final class SillyRowOrGridSetupRunnable implements Runnable {
    public final int id;
    public final Object host;
    /**
     * This is a raw list and its element type is not checked here. The adapters receive it as is.
     */
    public final ArrayList items;

    public SillyRowOrGridSetupRunnable(Object target, ArrayList animationItems, int id) {
        this.id = id;
        this.host = target;
        this.items = animationItems;
    }

    @Override
    public final void run() {
        // This task changes views, so it has to run on the main thread.
        switch (this.id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                ArrayList sillyItems = this.items;
                ActivityCategoryBinding activityCategoryBinding = categoryActivity.binding;
                // A horizontal layout with reverseLayout false, so the items scroll from the start
                // edge in a single row.
                activityCategoryBinding.animation4Recycler.setLayoutManager(new LinearLayoutManager(categoryActivity, RecyclerView.HORIZONTAL, false));
                SillyStripAdapter sillyAdapter = new SillyStripAdapter(sillyItems, categoryActivity);
                // The binding is read again rather than reused. Both reads go to the same field,
                // so it must stay set between them.
                ActivityCategoryBinding activityCategoryBinding2 = categoryActivity.binding;
                activityCategoryBinding2.animation4Recycler.setAdapter(sillyAdapter);
                return;
            default:
                SillyAnimationFragment sillyAnimationFragment = (SillyAnimationFragment) this.host;
                ArrayList list = this.items;
                // The fragment's recyclerView must already be assigned, or setLayoutManager throws
                // NullPointerException.
                RecyclerView recyclerView = sillyAnimationFragment.recyclerView;
                // A span count of 2 puts two items in each row. For example, five items fill three
                // rows, and the last row is half full.
                recyclerView.setLayoutManager(new GridLayoutManager(sillyAnimationFragment.getContext(), 2));
                FragmentActivity fragmentActivity = sillyAnimationFragment.mActivity;
                // The adapter receives the fragment's mActivity field.
                SillyGridAdapter sillyAnimationAdapter = new SillyGridAdapter(list, fragmentActivity);
                RecyclerView recyclerView2 = sillyAnimationFragment.recyclerView;
                recyclerView2.setAdapter(sillyAnimationAdapter);
                return;
        }
    }
}
