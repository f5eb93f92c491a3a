/*
 * Success callback for a storage list request that serves two screens, chosen by kind. With kind 0
 * it rebuilds the activity's technologyItems, keeping at most four keys that contain
 * "animationtechnology", and posts TechnologyRowSetupRunnable to the UI thread. With any other
 * kind it rebuilds the fragment's items from every "animationsilly" key and posts
 * SillyRowOrGridSetupRunnable with id 1 for the grid. In both cases the list is filled on the
 * callback's thread and then bound on the UI thread.
 */
package app.category.ui;

import android.util.Log;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import app.animation.gallery.SillyAnimationFragment;
import app.animation.model.AnimationItem;
import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * kind 0 expects target to be a CategoryActivity and any other value a SillyAnimationFragment. A
 * mismatched target fails at the cast with ClassCastException.
 */
public final class TechnologyOrSillyListHandler implements Consumer<StorageListResult> {
    public final int kind;
    public final Object target;

    public TechnologyOrSillyListHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(StorageListResult result) {
        switch (kind) {
            case 0: {
                CategoryActivity categoryActivity = (CategoryActivity) target;
                // The list is cleared first, so each result replaces earlier items instead of
                // appending to them.
                categoryActivity.technologyItems.clear();
                int i = 0;
                for (StorageItem storageItem : result.getItems()) {
                    AnimationItem animationItem = new AnimationItem();
                    // Each url is a fixed public prefix followed by the storage key. For example,
                    // key a/b.gif becomes that prefix plus a/b.gif.
                    animationItem.url = "https://media-store.example/public/" + storageItem.getKey();
                    // i counts matches only, capping the list at four entries. For example, six
                    // matching keys still yield exactly four items.
                    if (StringsKt.contains(String.valueOf(animationItem.url), "animationtechnology", true) && i < 4) {
                        // the fourth slot gets an empty item
                        if (i == 3) {
                            animationItem = new AnimationItem();
                        }
                        categoryActivity.technologyItems.add(animationItem);
                        i++;
                        // Only keys that were counted are logged, so at most four lines are
                        // written per result.
                        Log.i("TAGGG", "onCreateView: " + storageItem.getKey());
                    }
                }
                // The same list object held by the activity is handed to the UI thread, not a
                // copy.
                ArrayList<AnimationItem> arrayList = categoryActivity.technologyItems;
                ThreadUtils.runOnUiThread(new TechnologyRowSetupRunnable(categoryActivity, arrayList));
                return;
            }
            default: {
                SillyAnimationFragment fragment = (SillyAnimationFragment) target;
                // This branch has no cap: every key containing "animationsilly" is kept.
                fragment.items.clear();
                for (StorageItem storageItem : result.getItems()) {
                    AnimationItem animationItem = new AnimationItem();
                    animationItem.url = "https://media-store.example/public/" + storageItem.getKey();
                    Log.d("TAGG", "onCreateView: " + animationItem.url);
                    // The match ignores case, so a key containing AnimationSilly is kept as well.
                    if (StringsKt.contains(String.valueOf(animationItem.url), "animationsilly", true)) {
                        fragment.items.add(animationItem);
                    }
                }
                // The fragment's own list is handed over. The grid adapter is therefore given the
                // same object that a later call to accept clears and refills.
                ArrayList<AnimationItem> arrayList = fragment.items;
                ThreadUtils.runOnUiThread(new SillyRowOrGridSetupRunnable(fragment, arrayList, 1));
                return;
            }
        }
    }
}
