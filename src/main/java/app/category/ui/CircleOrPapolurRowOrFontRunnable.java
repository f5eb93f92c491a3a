/*
 * Small dispatch task posted to the UI thread. Id 0 binds a CircleStripAdapter to
 * categoryAnimationRecycler, as posted by CircleOrTrendingListHandler. Id 1 binds a
 * PapolurStripAdapter to animationRecycler, as posted by PapolurListHandler. Other ids forward a
 * Typeface to a ResourcesCompat.FontCallback. Fields are fixed at construction, and each run()
 * reads the activity's binding at the moment it runs.
 */
package app.category.ui;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;

import app.animation.PapolurStripAdapter;
import app.animation.CircleStripAdapter;
import databinding.ActivityCategoryBinding;

/**
 * Each id expects its own argument types. Ids 0 and 1 need a CategoryActivity target and an
 * ArrayList value. Any other id needs a ResourcesCompat.FontCallback target and a Typeface
 * value. A mismatched pair throws ClassCastException in run().
 */
public final class CircleOrPapolurRowOrFontRunnable implements Runnable {
    public final int id;
    public final Object host;
    public final Object value;

    /**
     * The argument order is (target, id, value), so the id sits in the middle, unlike the (kind,
     * target) handlers in this package.
     */
    public CircleOrPapolurRowOrFontRunnable(Object target, int id, Object value) {
        this.id = id;
        this.host = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Both list branches change views held by the activity's binding, so this task has to run
        // on the main thread.
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.host;
                ArrayList arrayList = (ArrayList) this.value;
                // Here the adapter is built before the layout manager is set, the reverse of case
                // 1. Both are in place before the method returns.
                CircleStripAdapter circleAdapter = new CircleStripAdapter(arrayList, categoryActivity);
                // The binding is read once with no guard, so a null binding throws
                // NullPointerException at the next line.
                ActivityCategoryBinding activityCategoryBinding = categoryActivity.binding;
                activityCategoryBinding.categoryAnimationRecycler.setLayoutManager(new LinearLayoutManager(categoryActivity, RecyclerView.HORIZONTAL, false));
                activityCategoryBinding.categoryAnimationRecycler.setAdapter(circleAdapter);
                return;
            case 1:
                CategoryActivity categoryScreen = (CategoryActivity) this.host;
                ArrayList papolurItems = (ArrayList) this.value;
                // The binding is read with no guard here as well, so an unset binding fails with
                // NullPointerException before any adapter exists.
                ActivityCategoryBinding activityCategoryBinding3 = categoryScreen.binding;
                activityCategoryBinding3.animationRecycler.setLayoutManager(new LinearLayoutManager(categoryScreen, RecyclerView.HORIZONTAL, false));
                PapolurStripAdapter papolurAdapter = new PapolurStripAdapter(papolurItems, categoryScreen);
                ActivityCategoryBinding activityCategoryBinding4 = categoryScreen.binding;
                activityCategoryBinding4.animationRecycler.setAdapter(papolurAdapter);
                return;
            default:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.host;
                // The value is passed on as given, so a null value reaches onFontRetrieved unchanged.
                fontCallback.onFontRetrieved((Typeface) this.value);
                return;
        }
    }
}
