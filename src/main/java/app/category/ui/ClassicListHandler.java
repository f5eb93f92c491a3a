/*
 * Takes a storage listing, turns each item key into a public media URL, and keeps at most four
 * entries whose URL contains "animationclassic" in the activity's shared classicItems list. That
 * list is then passed to a row-setup runnable run on the UI thread.
 */
package app.category.ui;

import android.util.Log;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import app.animation.model.AnimationItem;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class ClassicListHandler implements Consumer<StorageListResult> {
    public final CategoryActivity activity;

    public ClassicListHandler(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public final void accept(StorageListResult result) {
        // Clearing first makes each listing replace earlier results rather than add to them.
        activity.classicItems.clear();
        int i = 0;
        for (StorageItem item : result.getItems()) {
            AnimationItem animationItem = new AnimationItem();
            animationItem.url = "https://media-store.example/public/" + item.getKey();
            Log.d("TAGG", "onCreateView: " + animationItem.url);
            // The match ignores case, and i counts only matches; with six matching keys, only the
            // first four in listing order are kept.
            if (StringsKt.contains(String.valueOf(animationItem.url), "animationclassic", true) && i < 4) {
                if (i == 3) {
                    animationItem = new AnimationItem();
                }
                activity.classicItems.add(animationItem);
                i++;
            }
        }
        ArrayList<AnimationItem> animationItems = activity.classicItems;
        // The row setup runs on the UI thread once the list is complete.
        ThreadUtils.runOnUiThread(new TrendingOrClassicRowSetupRunnable(activity, animationItems, 1));
    }
}
