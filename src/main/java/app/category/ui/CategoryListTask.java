package app.category.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.animation.AnimationAdapter5;
import databinding.ActivityCategoryBinding;
import p0.u0_2;

/**
 * Sets up animation5Recycler on the given CategoryActivity with AnimationAdapter5 over the list.
 * It then passes that recycler and false to p0.e0_2.i_2.t.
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
        activityCategoryBinding.animation5Recycler.setLayoutManager(new LinearLayoutManager(0));
        AnimationAdapter5 AnimationAdapter = new AnimationAdapter5(listTemp, this_item);
        ActivityCategoryBinding activityCategoryBinding2 = this_item.binding;
        activityCategoryBinding2.animation5Recycler.setAdapter(AnimationAdapter);
        ActivityCategoryBinding activityCategoryBinding3 = this_item.binding;
        RecyclerView recyclerView = activityCategoryBinding3.animation5Recycler;
        // reading the static map makes sure the helper class is initialized before its nested class is used
        WeakHashMap<View, u0_2> weakHashMap = p0.e0_2.a;
        // This call comes after the layout manager and adapter are set, so it acts on a fully
        // set-up recycler.
        p0.e0_2.i_2.t(recyclerView, false);
    }

    public CategoryListTask(CategoryActivity categoryActivity, ArrayList arrayList) {
        this.fileName = categoryActivity;
        this.items = arrayList;
    }
}
