/*
 * Turns a storage listing into animation items and hands them to a setup task on the UI thread.
 * Each key is joined to the public storage prefix, filtered case-insensitively by a keyword, and
 * collected into a list owned by the host. Kind 0 fills CategoryActivity.chargerItems for
 * ChargerRowSetupRunnable, and any other kind fills ClassicAnimationFragment.items for
 * ClassicGridSetupRunnable. The list is cleared at the start of each call, filled on the calling
 * thread, and then read on the UI thread.
 */
package app.category.ui;

import android.util.Log;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import app.animation.gallery.ClassicAnimationFragment;
import app.animation.gallery.ClassicGridSetupRunnable;
import app.animation.model.AnimationItem;
import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * kind 0 expects target to be a CategoryActivity and any other value a ClassicAnimationFragment. A
 * mismatched target throws ClassCastException at the cast.
 */
public final class ChargerOrClassicListHandler implements Consumer<StorageListResult> {
    public final int kind;
    public final Object target;

    public ChargerOrClassicListHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(StorageListResult storageListResult) {
        switch (kind) {
            case 0: {
                CategoryActivity categoryActivity = (CategoryActivity) target;
                // Cleared before filling, so a repeated result replaces the old items rather than
                // adding to them.
                categoryActivity.chargerItems.clear();
                // Example: the keys x, ANIMATIONCHARGER1, animationcharger2, y, animationcharger3,
                // animationcharger4 and animationcharger5 add four items for the first four
                // matches, since case is ignored. The fifth match is skipped because i is then 4.
                int i = 0;
                for (StorageItem storageItem : storageListResult.getItems()) {
                    AnimationItem animationItem = new AnimationItem();
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://media-store.example/public/");
                    sb.append(storageItem.getKey());
                    // The keyword test below runs on this full url, the prefix plus the raw key.
                    animationItem.url = sb.toString();
                    // i counts matching keys only, so at most four items are added. Non-matching
                    // keys never advance it.
                    if (StringsKt.contains(String.valueOf(animationItem.url), "animationcharger", true) && i < 4) {
                        Log.i("charger", "onCreateView: " + storageItem.getKey());
                        // The fourth match is logged above but then replaced by a fresh item whose
                        // url is not set. This leaves three real URLs and one blank slot.
                        if (i == 3) {
                            animationItem = new AnimationItem();
                        }
                        categoryActivity.chargerItems.add(animationItem);
                        i++;
                    }
                }
                // The activity's own list is passed on to the UI thread, not a copy.
                ArrayList<AnimationItem> arrayList = categoryActivity.chargerItems;
                ThreadUtils.runOnUiThread(new ChargerRowSetupRunnable(categoryActivity, arrayList));
                return;
            }
            default: {
                ClassicAnimationFragment fragment = (ClassicAnimationFragment) target;
                // No cap in this branch: every key containing "animationclassic" is kept.
                fragment.items.clear();
                for (StorageItem storageItem2 : storageListResult.getItems()) {
                    AnimationItem animationItem2 = new AnimationItem();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("https://media-store.example/public/");
                    sb2.append(storageItem2.getKey());
                    animationItem2.url = sb2.toString();
                    // Every listed key is logged here, matched or not, whereas the charger branch
                    // logs only its matches.
                    Log.d("TAGG", "onCreateView: " + animationItem2.url);
                    if (StringsKt.contains(String.valueOf(animationItem2.url), "animationclassic", true)) {
                        fragment.items.add(animationItem2);
                    }
                }
                // The grid task receives this same list object, so the clear() at the start of a
                // later call empties what the grid was given.
                ArrayList<AnimationItem> arrayList2 = fragment.items;
                ThreadUtils.runOnUiThread(new ClassicGridSetupRunnable(fragment, arrayList2));
                return;
            }
        }
    }
}
