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
public final class GridListTask implements Runnable {
    public final int id;
    public final Object fileName;
    public final ArrayList items;

    public GridListTask(Object target, ArrayList parent, int id) {
        this.id = id;
        this.fileName = target;
        this.items = parent;
    }

    @Override
    public final void run() {
        // This task changes views, so it has to run on the main thread.
        switch (this.id) {
            case 0:
                CategoryActivity this_item = (CategoryActivity) this.fileName;
                ArrayList alist = this.items;
                ActivityCategoryBinding activityCategoryBinding = this_item.binding;
                activityCategoryBinding.animation4Recycler.setLayoutManager(new LinearLayoutManager(this_item, RecyclerView.HORIZONTAL, false));
                SillyStripAdapter AnimationAdapter = new SillyStripAdapter(alist, this_item);
                ActivityCategoryBinding activityCategoryBinding2 = this_item.binding;
                activityCategoryBinding2.animation4Recycler.setAdapter(AnimationAdapter);
                return;
            default:
                SillyAnimationFragment sillyAnimationFragment = (SillyAnimationFragment) this.fileName;
                ArrayList list = this.items;
                // The fragment's recyclerView must already be assigned, or setLayoutManager throws
                // NullPointerException.
                RecyclerView recyclerView = sillyAnimationFragment.recyclerView;
                recyclerView.setLayoutManager(new GridLayoutManager(sillyAnimationFragment.getContext(), 2));
                FragmentActivity activityResult = sillyAnimationFragment.context1;
                // The adapter receives the fragment's context1 field.
                SillyGridAdapter sillyAnimationAdapter = new SillyGridAdapter(list, activityResult);
                RecyclerView recyclerView2 = sillyAnimationFragment.recyclerView;
                recyclerView2.setAdapter(sillyAnimationAdapter);
                return;
        }
    }
}
