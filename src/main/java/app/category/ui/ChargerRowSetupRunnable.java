/*
 * UI-thread task that shows a CategoryActivity's charger items as a horizontal strip.
 * ChargerOrClassicListHandler builds the list and posts this task. run() reads the activity's
 * binding again for each step, sets a LinearLayoutManager and a ChargerStripAdapter, and only then
 * changes scrolling.
 */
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
public final class ChargerRowSetupRunnable implements Runnable {
    public final ArrayList items;

    public final CategoryActivity host;

    @Override
    public final void run() {
        // This changes views of the activity's binding, so it has to run on the main thread.
        CategoryActivity categoryScreen = host;
        ArrayList chargerItems = items;
        // The binding is read with no null check, so an unset binding shows up as a
        // NullPointerException on its first use.
        ActivityCategoryBinding activityCategoryBinding = categoryScreen.binding;
        activityCategoryBinding.animation5Recycler.setLayoutManager(new LinearLayoutManager(categoryScreen, RecyclerView.HORIZONTAL, false));
        ChargerStripAdapter chargerAdapter = new ChargerStripAdapter(chargerItems, categoryScreen);
        ActivityCategoryBinding activityCategoryBinding2 = categoryScreen.binding;
        activityCategoryBinding2.animation5Recycler.setAdapter(chargerAdapter);
        ActivityCategoryBinding activityCategoryBinding3 = categoryScreen.binding;
        RecyclerView recyclerView = activityCategoryBinding3.animation5Recycler;
        // This call comes after the layout manager and adapter are set, so it acts on a fully
        // set-up recycler.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    /**
     * Both arguments are stored as given. The handler shown passes the activity's own chargerItems
     * list.
     */
    public ChargerRowSetupRunnable(CategoryActivity categoryActivity, ArrayList arrayList) {
        this.host = categoryActivity;
        this.items = arrayList;
    }
}
