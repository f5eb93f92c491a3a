/*
 * Serves as the failure callback of a storage listing and logs the exception at error level with
 * its stack trace under the shared tag. A null exception fails the not-null check with
 * NullPointerException before anything is logged.
 */
package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

import kotlin.jvm.internal.Intrinsics;

/** Logs a failed storage listing. */
public final class BorderListFailureLogger implements Consumer<StorageException> {
    /**
     * Selects the branch, and any value other than 0 takes the second one. Both branches log the
     * same message under the same tag.
     */
    public final int kind;

    @Override
    public final void accept(StorageException it) {
        // Case 1 and default share one block, so 1, 2 or -1 all run the second branch.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                Log.e("MyAmplifyApp", "List failure", it);
                return;
            }
            case 1:
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                Log.e("MyAmplifyApp", "List failure", it);
                return;
            }
        }
    }

    /**
     * The value is only stored, with no range check; every int reaches a logging branch.
     */
    public BorderListFailureLogger(int kind) {
        this.kind = kind;
    }
}
