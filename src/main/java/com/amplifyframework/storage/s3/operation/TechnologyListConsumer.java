/*
 * Receives an Amplify Storage list result and casts its owner to TechnologyAnimationFragment on
 * every call, so another owner type throws ClassCastException. Each item key becomes a url under a
 * fixed public prefix, and items whose url contains "animationtechnology" in any letter case are
 * added to the fragment's items list. The update posted afterwards gets that same list object, so
 * the grid shows exactly what this call collected.
 */
package com.amplifyframework.storage.s3.operation;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;

import app.animation.gallery.TechnologyAnimationFragment;
import app.animation.gallery.TechnologyGridOrJobRunnable;
import app.animation.model.AnimationItem;

import kotlin.text.StringsKt;

/**
 * Rebuilds a TechnologyAnimationFragment's item list from a storage listing (mode 1, the only one
 * used), then posts the grid update to the UI thread, where views must change.
 */
public final class TechnologyListConsumer implements Consumer<StorageListResult> {
    public final int mode;
    public final Object owner;

    public TechnologyListConsumer(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // com.amplifyframework.core.Consumer
    public final void accept(StorageListResult result) {
        TechnologyAnimationFragment fragment = (TechnologyAnimationFragment) this.owner;
        // Cleared first so a repeated listing replaces the entries instead of duplicating them.
        fragment.items.clear();
        for (StorageItem storageItem : result.getItems()) {
            AnimationItem item = new AnimationItem();
            item.url = "https://media-store.example/public/" + storageItem.getKey();
            // For example, key "thumbs/AnimationTechnology7.gif" is kept because case is ignored,
            // while "thumbs/other.gif" is dropped. With no match, the cleared list stays empty and
            // the empty grid is still posted.
            if (StringsKt.contains(String.valueOf(item.url), "animationtechnology", true)) {
                fragment.items.add(item);
            }
        }
        // Mode 0 of TechnologyGridOrJobRunnable fills the fragment's grid.
        ThreadUtils.runOnUiThread(new TechnologyGridOrJobRunnable(fragment, fragment.items, 0));
    }
}
