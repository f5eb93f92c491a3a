/*
 * One storage-listing callback serving two screens, picked by kind. Both branches build each
 * AnimationItem url from a fixed public prefix plus the entry key, log it, and filter by a
 * substring, ignoring case. Each then hands the target's own list to a runnable queued on the UI
 * thread. Kind 0 fills CategoryActivity.borderItems and posts BorderRowOrPapolurGridSetupRunnable
 * with mode 0. Other kinds fill the UniqueAnimationFragment's items and post UniqueGridRunnable
 * with mode 1.
 */
package app.category.ui;

import android.util.Log;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import app.animation.gallery.UniqueAnimationFragment;
import app.animation.model.AnimationItem;
import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * kind 0 expects target to be a CategoryActivity and any other value a UniqueAnimationFragment. A
 * mismatched target throws ClassCastException at the cast.
 */
public final class BorderOrUniqueListHandler implements Consumer<StorageListResult> {
    /**
     * Only 0 is special; any other value runs the fragment branch.
     */
    public final int kind;
    /**
     * Typed Object so one field can hold either target; the cast happens on each call.
     */
    public final Object target;

    public BorderOrUniqueListHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(StorageListResult storageListResult) {
        switch (kind) {
            case 0: {
                CategoryActivity categoryActivity = (CategoryActivity) target;
                // Cleared before filling, so a repeated result replaces earlier items instead of
                // appending.
                categoryActivity.borderItems.clear();
                int i = 0;
                // Unlike the other list handlers, this one makes no not-null check on the result,
                // so a null result or item list throws NullPointerException at this loop.
                for (StorageItem storageItem : storageListResult.getItems()) {
                    AnimationItem animationItem = new AnimationItem();
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://media-store.example/public/");
                    sb.append(storageItem.getKey());
                    animationItem.url = sb.toString();
                    // Every listed URL is logged, including ones the filter below rejects.
                    Log.d("TAGG", "onCreateView: " + animationItem.url);
                    // i advances only on matches, so borderItems ends with at most four entries.
                    // The fourth is a blank item with no url set.
                    if (StringsKt.contains(String.valueOf(animationItem.url), "animationborder", true) && i < 4) {
                        // Worked case: matches a, c, d, e, f arrive in that order. a, c and d are
                        // added at i 0 to 2. e arrives with i at 3 and is swapped for a blank
                        // item. f fails i < 4 and is skipped. With only two matches the list holds
                        // just those two and no blank.
                        if (i == 3) {
                            animationItem = new AnimationItem();
                        }
                        categoryActivity.borderItems.add(animationItem);
                        i++;
                    }
                }
                // The activity's own list is handed to the UI thread, not a copy.
                ArrayList<AnimationItem> arrayList = categoryActivity.borderItems;
                // Mode 0 here; PapolurGridListHandler passes mode 1 and a fragment to the same
                // runnable class.
                ThreadUtils.runOnUiThread(new BorderRowOrPapolurGridSetupRunnable(categoryActivity, arrayList, 0));
                return;
            }
            default: {
                UniqueAnimationFragment fragment = (UniqueAnimationFragment) target;
                // This branch keeps every key containing "animationunique", with no limit.
                fragment.items.clear();
                for (StorageItem storageItem2 : storageListResult.getItems()) {
                    AnimationItem animationItem2 = new AnimationItem();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("https://media-store.example/public/");
                    sb2.append(storageItem2.getKey());
                    animationItem2.url = sb2.toString();
                    Log.d("TAGG", "onCreateView: " + animationItem2.url);
                    // Key "AnimationUnique_9.gif" is kept. "animationborder_9.gif" is logged and
                    // dropped here, even though kind 0 would keep it.
                    if (StringsKt.contains(String.valueOf(animationItem2.url), "animationunique", true)) {
                        fragment.items.add(animationItem2);
                    }
                }
                ArrayList<AnimationItem> arrayList2 = fragment.items;
                // Argument order here is owner, mode, list, while
                // BorderRowOrPapolurGridSetupRunnable takes owner, list, mode.
                ThreadUtils.runOnUiThread(new com.amplifyframework.core.UniqueGridRunnable(fragment, 1, arrayList2));
                return;
            }
        }
    }
}
