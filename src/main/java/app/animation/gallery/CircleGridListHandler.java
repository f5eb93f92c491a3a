/*
 * Takes a storage listing and rebuilds the circle fragment's items from it. Each entry key is
 * appended to a fixed public prefix to form an AnimationItem url, and only urls containing
 * "animationcircle", ignoring case, are kept. The fragment's own list, not a copy, then goes to
 * app.util.ListUpdateRunnable with mode 2, queued on the UI thread.
 */
package app.animation.gallery;

import android.util.Log;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;

import java.util.ArrayList;

import app.animation.model.AnimationItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Rebuilds the fragment's item list from a storage listing, then posts the grid update to the UI
 * thread, where views must be changed.
 */
public final class CircleGridListHandler implements Consumer<StorageListResult> {
    public final CircleAnimationFragment owner;

    @Override // com.amplifyframework.core.Consumer
    public final void accept(StorageListResult result) {
        CircleAnimationFragment fragment = this.owner;
        // A null owner throws NullPointerException here, before the list is cleared.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Cleared first so a repeated listing replaces the entries instead of duplicating them.
        fragment.items.clear();
        Iterable<StorageItem> storageItems = result.getItems();
        Intrinsics.checkNotNullExpressionValue(storageItems, "result.items");
        for (StorageItem storageItem : storageItems) {
            AnimationItem item = new AnimationItem();
            StringBuilder urlBuilder = new StringBuilder("https://storage.example/public/");
            urlBuilder.append(storageItem.getKey());
            item.url = urlBuilder.toString();
            // Logs every built URL, including the ones the filter below drops.
            Log.d("TAGG", "onCreateView: " + item.url);
            // Key "AnimationCircle_02.png" is kept, while key "animationcharger_02.png" is logged
            // above and then dropped. An empty listing leaves items empty and still queues the
            // update.
            if (StringsKt.contains(String.valueOf(item.url), "animationcircle", true)) {
                fragment.items.add(item);
            }
        }
        ArrayList itemsNew = fragment.items;
        // The list and mode are only passed along here; any view change happens later, when the UI
        // thread runs the runnable.
        ThreadUtils.runOnUiThread(new app.util.ListUpdateRunnable(fragment, 2, itemsNew));
    }

    public CircleGridListHandler(CircleAnimationFragment owner) {
        this.owner = owner;
    }
}
