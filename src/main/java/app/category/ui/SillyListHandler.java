/*
 * Handles a successful storage listing for the silly row of CategoryActivity. It rebuilds
 * activity.sillyItems from the listed keys, then posts a SillyRowOrGridSetupRunnable with id 0 so
 * the horizontal strip is bound on the UI thread. The activity's own list is handed over, not a
 * copy.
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

/** Collects the listed "animationsilly" items (at most four, the fourth blank) and shows them on the UI thread. */
public final class SillyListHandler implements Consumer<StorageListResult> {
    public final CategoryActivity activity;

    public SillyListHandler(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public final void accept(StorageListResult result) {
        activity.sillyItems.clear();
        int i = 0;
        for (StorageItem item : result.getItems()) {
            AnimationItem animationItem = new AnimationItem();
            animationItem.url = "https://media-store.example/public/" + item.getKey();
            Log.d("TAGG", "onCreateView: " + animationItem.url);
            // The match ignores case and runs on the whole URL, so the prefix is part of the text
            // searched. i counts only matches. With five matching keys, the first three items
            // carry URLs, the fourth is a blank item and the fifth key is skipped.
            if (StringsKt.contains(String.valueOf(animationItem.url), "animationsilly", true) && i < 4) {
                // the fourth slot gets an empty item
                if (i == 3) {
                    animationItem = new AnimationItem();
                }
                activity.sillyItems.add(animationItem);
                i++;
            }
        }
        ArrayList<AnimationItem> animationItems = activity.sillyItems;
        ThreadUtils.runOnUiThread(new SillyRowOrGridSetupRunnable(activity, animationItems, 0));
    }
}
