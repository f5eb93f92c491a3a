/*
 * Handles the storage listing for the unique row of a CategoryActivity. Each listed key becomes a
 * url under a fixed public prefix, and urls that contain "animationunique" in any letter case are
 * kept. They go into the activity's own uniqueItems list, up to the four-entry cap. That same list
 * object is then passed to UniqueRowOrBorderGridRunnable in mode 1 and posted to the UI thread,
 * where it builds the horizontal row. The list is filled completely before the post.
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

import app.animation.model.AnimationItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Collects the listed "animationunique" items (at most four) and shows them on the UI thread. */
public final class UniqueListHandler implements Consumer<StorageListResult> {
    
    public final CategoryActivity activity;

    @Override
    public final void accept(StorageListResult it) {
        CategoryActivity categoryActivity = this.activity;
        // One builder is reused for every item and emptied after each url. Each url is therefore
        // the fixed prefix plus that item's key only.
        StringBuilder urlBuilder = new StringBuilder();
        // The list is cleared first, so a repeated listing replaces the earlier items rather than
        // adding to them. An empty result still posts an empty list.
        categoryActivity.uniqueItems.clear();
        Iterable resultItems = it.getItems();
        // Kotlin's check throws a NullPointerException naming "result.items" if the listing
        // returns no item collection, so nothing is cleared-then-half-filled past this point.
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
            // i counts only accepted items, so the list never passes four entries. Because the
            // fourth entry is blank, at most three carry a url.
            if (StringsKt.contains(String.valueOf(animationItem.url), "animationunique", true) && i < 4) {

                // the fourth slot gets an empty item
                if (i == 3) {
                    animationItem = new AnimationItem();
                }

                // Five matching keys, for example: the first three are added with their urls, the
                // fourth as a blank item, and the fifth is skipped because i is then 4. Keys that
                // do not match never advance i.
                categoryActivity.uniqueItems.add(animationItem);
                ++i;
            }
        }

        ArrayList items = categoryActivity.uniqueItems;

        // The runnable gets the list itself rather than a copy, so the row shows whatever
        // uniqueItems holds when it runs.
        ThreadUtils.runOnUiThread(new com.amazonaws.mobile.client.UniqueRowOrBorderGridRunnable(categoryActivity, 1, items));
    }

    public UniqueListHandler(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }
}
