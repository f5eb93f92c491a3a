package app.category.ui;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;

import app.animation.ChargerStripAdapter;
import databinding.ActivityCategoryBinding;

/**
 * Sets up animation5Recycler on the given CategoryActivity with ChargerStripAdapter over the list.
 * It then turns off nested scrolling on that recycler.
 */
public final class CategoryListTask implements Runnable {
    public final ArrayList items;

    public final CategoryActivity fileName;

    @Override
    public final void run() {
        // This changes views of the activity's binding, so it has to run on the main thread.
        CategoryActivity this_item = fileName;
        ArrayList listTemp = items;
        ActivityCategoryBinding activityCategoryBinding = this_item.binding;
        activityCategoryBinding.animation5Recycler.setLayoutManager(new LinearLayoutManager(this_item, RecyclerView.HORIZONTAL, false));
        ChargerStripAdapter AnimationAdapter = new ChargerStripAdapter(listTemp, this_item);
        ActivityCategoryBinding activityCategoryBinding2 = this_item.binding;
        activityCategoryBinding2.animation5Recycler.setAdapter(AnimationAdapter);
        ActivityCategoryBinding activityCategoryBinding3 = this_item.binding;
        RecyclerView recyclerView = activityCategoryBinding3.animation5Recycler;
        // This call comes after the layout manager and adapter are set, so it acts on a fully
        // set-up recycler.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    public CategoryListTask(CategoryActivity categoryActivity, ArrayList arrayList) {
        this.fileName = categoryActivity;
        this.items = arrayList;
    }
}
