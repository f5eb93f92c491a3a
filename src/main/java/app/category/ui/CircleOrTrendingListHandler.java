/*
 * Consumes a storage listing for one of two hosts and posts the result to the UI thread. Kind 0
 * keeps keys containing "animationcircle", with case ignored, in CategoryActivity.circleItems and
 * posts CircleOrPapolurRowOrFontRunnable with id 0. Any other kind keeps keys containing
 * "animationtrending" in TrendingAnimationFragment.items and posts TrendingGridSetupRunnable. Each
 * url is the public storage prefix joined to the item key, and every url is logged before it is
 * filtered.
 */
package app.category.ui;

import android.util.Log;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.animation.gallery.TrendingAnimationFragment;
import app.animation.gallery.TrendingGridSetupRunnable;
import app.animation.model.AnimationItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Collects the listed storage items matching the host's keyword and shows them on the UI thread. */
public final class CircleOrTrendingListHandler implements Consumer<StorageListResult> {
    
    /**
     * Kind 0 treats host as a CategoryActivity and fills circleItems. Any other value treats host
     * as a TrendingAnimationFragment. If host does not match, accept throws ClassCastException.
     */
    public final int kind;
    /**
     * Stored by reference. accept() casts it according to kind each time it runs.
     */
    public final Object host;

    @Override
    public final void accept(StorageListResult result) {
        switch (kind) {
            case 0: {
                CategoryActivity categoryActivity = (CategoryActivity) host;
                // The builder is shared across items and reset after each url, so each url is the
                // prefix plus one key only.
                StringBuilder urlBuilder = new StringBuilder();
                // The list is cleared before filling, so each listing replaces the last one. An
                // empty result still posts an empty list.
                categoryActivity.circleItems.clear();
                Iterable resultItems = result.getItems();
                // A null item list is rejected here with a NullPointerException before iteration
                // starts.
                Intrinsics.checkNotNullExpressionValue(resultItems, "result.items");
                int i = 0;
                Iterator iterator = resultItems.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    StorageItem item = (StorageItem) next;
                    AnimationItem animationItem = new AnimationItem();

                    urlBuilder.append("https://media-store.example/public/");
                    urlBuilder.append(item.getKey());

                    animationItem.url = urlBuilder.toString();
                    urlBuilder.setLength(0);
                    Log.d("TAGG", "onCreateView: " + animationItem.url);
                    // i counts only accepted items, capping the list at four. The fourth entry is
                    // blank, so at most three carry a url.
                    if (StringsKt.contains(String.valueOf(animationItem.url), "animationcircle", true) && i < 4) {

                        // the fourth slot gets an empty item
                        if (i == 3) {
                            animationItem = new AnimationItem();
                        }

                        categoryActivity.circleItems.add(animationItem);
                        ++i;
                    }
                }

                ArrayList items = categoryActivity.circleItems;

                // Id 0 tells the setup task to bind this list to categoryAnimationRecycler with a
                // CircleStripAdapter.
                ThreadUtils.runOnUiThread(new CircleOrPapolurRowOrFontRunnable(categoryActivity, 0, items));
                return;
            }
            // Unlike the circle branch, this one has no cap and no blank slot: every accepted item
            // is added.
            case 1:
            default: {
                TrendingAnimationFragment fragment = (TrendingAnimationFragment) host;
                // A null host or result fails here with a NullPointerException before the list is
                // touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // Cleared first so that items from an earlier listing don't remain.
                fragment.items.clear();
                Iterable input = result.getItems();
                Intrinsics.checkNotNullExpressionValue(input, "result.items");
                Iterator iterator = input.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    StorageItem item = (StorageItem) next;
                    AnimationItem animationItem = new AnimationItem();

                    // A fresh builder is made for each item, so no reset is needed.
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://media-store.example/public/")
                            .append(item.getKey());
                    animationItem.url = sb.toString();
                    Log.d("TAGG", "onCreateView: " + animationItem.url);
                    if (StringsKt.contains(String.valueOf(animationItem.url), "animationtrending", true)) {
                        fragment.items.add(animationItem);
                    } else {
                        // This continue is the last statement in the loop, so it has the same
                        // effect as falling through.
                        continue;
                    }
                }


                ArrayList items = fragment.items;

                // The fragment's own list object goes to TrendingGridSetupRunnable, and a later
                // call clears that same object.
                ThreadUtils.runOnUiThread(new TrendingGridSetupRunnable(fragment, items));
                return;
            }
        }
    }


    /**
     * The argument order is (kind, host), the same as in ChargerOrClassicListHandler.
     */
    public CircleOrTrendingListHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
