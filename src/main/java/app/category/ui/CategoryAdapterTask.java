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
 * ArrayList value. Any other id needs a g0.d_2.e_2 target and a Typeface value. A mismatched pair
 * throws ClassCastException in run().
 */
public final class CategoryAdapterTask implements Runnable {
    public final int id;
    public final Object fileName;
    public final Object value;

    public CategoryAdapterTask(Object target, int id, Object value) {
        this.id = id;
        this.fileName = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Both list branches change views held by the activity's binding, so this task has to run
        // on the main thread.
        switch (id) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.fileName;
                ArrayList arrayList = (ArrayList) this.value;
                CircleStripAdapter categoryAnimationAdapter = new CircleStripAdapter(arrayList, categoryActivity);
                ActivityCategoryBinding activityCategoryBinding = categoryActivity.binding;
                activityCategoryBinding.categoryAnimationRecycler.setLayoutManager(new LinearLayoutManager(categoryActivity, RecyclerView.HORIZONTAL, false));
                activityCategoryBinding.categoryAnimationRecycler.setAdapter(categoryAnimationAdapter);
                return;
            case 1:
                CategoryActivity this_Permission = (CategoryActivity) this.fileName;
                ArrayList listTemp = (ArrayList) this.value;
                ActivityCategoryBinding activityCategoryBinding3 = this_Permission.binding;
                activityCategoryBinding3.animationRecycler.setLayoutManager(new LinearLayoutManager(this_Permission, RecyclerView.HORIZONTAL, false));
                PapolurStripAdapter papolurStripAdapter = new PapolurStripAdapter(listTemp, this_Permission);
                ActivityCategoryBinding activityCategoryBinding4 = this_Permission.binding;
                activityCategoryBinding4.animationRecycler.setAdapter(papolurStripAdapter);
                return;
            default:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.fileName;
                // The value is passed on as given, so a null value reaches onFontRetrieved unchanged.
                fontCallback.onFontRetrieved((Typeface) this.value);
                return;
        }
    }
}
