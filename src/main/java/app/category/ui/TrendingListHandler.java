/*
 * Handles a successful storage listing for the trending row of CategoryActivity. It clears and
 * refills activity.trendingItems from keys containing "animationtrending", then posts
 * TrendingOrClassicRowSetupRunnable with id 0 to bind the list on the UI thread.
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

/** Collects the listed "animationtrending" items (at most four, the fourth blank) and shows them on the UI thread. */
public final class TrendingListHandler implements Consumer<StorageListResult> {
    public final CategoryActivity activity;

    public TrendingListHandler(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public final void accept(StorageListResult result) {
        activity.trendingItems.clear();
        int i = 0;
        for (StorageItem item : result.getItems()) {
            AnimationItem animationItem = new AnimationItem();
            animationItem.url = "https://media-store.example/public/" + item.getKey();
            Log.d("TAGG", "onCreateView: " + animationItem.url);
            // The test runs on the whole URL and ignores case. i rises only on a match, so with
            // two matching keys the list holds two items with URLs and no blank one.
            if (StringsKt.contains(String.valueOf(animationItem.url), "animationtrending", true) && i < 4) {
                // the fourth slot gets an empty item
                if (i == 3) {
                    animationItem = new AnimationItem();
                }
                activity.trendingItems.add(animationItem);
                i++;
            }
        }
        ArrayList<AnimationItem> animationItems = activity.trendingItems;
        // Id 0 selects the trending recycler branch.
        ThreadUtils.runOnUiThread(new TrendingOrClassicRowSetupRunnable(activity, animationItems, 0));
    }
}
