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
public final class CategoryRecyclerTask implements Runnable {
    public final int id;
    public final CategoryActivity fileName;
    public final ArrayList items;

    public CategoryRecyclerTask(CategoryActivity fileName, ArrayList parent, int callback) {
        this.id = callback;
        this.fileName = fileName;
        this.items = parent;
    }

    @Override
    public final void run() {
        // Both branches change views of the activity's binding, so this has to run on the main
        // thread.
        switch (id) {
            case 0:
                CategoryActivity this_PapularCatagory = fileName;
                ArrayList temp = items;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this_PapularCatagory, RecyclerView.HORIZONTAL, false);
                TrendingStripAdapter trendingAdapter = new TrendingStripAdapter(temp, this_PapularCatagory);
                ActivityCategoryBinding activityCategoryBinding = this_PapularCatagory.binding;
                activityCategoryBinding.trendingRecycler.setLayoutManager(linearLayoutManager);
                activityCategoryBinding.trendingRecycler.setAdapter(trendingAdapter);
                return;
            // Every id other than 0 lands here, so a new id needs its own case above default.
            default:
                CategoryActivity activity = this.fileName;
                ArrayList TempAnimationList = this.items;
                ActivityCategoryBinding activityCategoryBinding1 = activity.binding;
                activityCategoryBinding1.categoryAnimation2Recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                ClassicStripAdapter categoryAnimationAdapter2 = new ClassicStripAdapter(TempAnimationList, activity);
                ActivityCategoryBinding activityCategoryBinding2 = activity.binding;
                activityCategoryBinding2.categoryAnimation2Recycler.setAdapter(categoryAnimationAdapter2);
                return;
        }
    }
}
