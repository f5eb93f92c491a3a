/*
 * Takes a storage listing and refills the fragment's items. Each entry key is appended to a fixed
 * public prefix to form an AnimationItem url, and every url is logged. Only urls containing
 * "animationpapolur", ignoring case, are kept. The filled list is then queued on the UI thread in
 * BorderRowOrPapolurGridSetupRunnable with mode 1; BorderOrUniqueListHandler uses the same
 * runnable class with mode 0 and a CategoryActivity.
 */
package app.animation.gallery;

import android.util.Log;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;

import java.util.ArrayList;

import app.animation.model.AnimationItem;
import app.category.ui.BorderRowOrPapolurGridSetupRunnable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Rebuilds the fragment's item list from a storage listing, then posts the adapter setup to the UI
 * thread, where views must change.
 */
public final class PapolurGridListHandler implements Consumer<StorageListResult> {
    public final PapoluranAnimationFragment owner;

    @Override // com.amplifyframework.core.Consumer
    public final void accept(StorageListResult result) {
        PapoluranAnimationFragment fragment = this.owner;
        // A null owner throws NullPointerException before anything is cleared.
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
            // Key "AnimationPapolur_3.gif" is kept and "animationcircle_3.gif" is dropped. With no
            // match the list ends empty and the update is still queued.
            if (StringsKt.contains(String.valueOf(item.url), "animationpapolur", true)) {
                fragment.items.add(item);
            }
        }
        // The fragment's own list is passed, so the runnable and the fragment share one object.
        ArrayList itemsNew = fragment.items;
        // Arguments here go owner, list, mode, unlike the other runnables' constructors.
        ThreadUtils.runOnUiThread(new BorderRowOrPapolurGridSetupRunnable(fragment, itemsNew, 1));
    }

    public PapolurGridListHandler(PapoluranAnimationFragment owner) {
        this.owner = owner;
    }
}
