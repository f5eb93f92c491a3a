/*
 * Failure callback for a storage list request. It sends the StorageException, with its stack
 * trace, to the error log with tag "MyAmplifyApp" and message "List failure", then returns,
 * leaving the caller's items and views unchanged.
 */
package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

/**
 * Logs a storage list failure without rethrowing it.
 */
public final class TechnologyTrendingListFailureLogger implements Consumer<StorageException> {
    public final int kind;

    public TechnologyTrendingListFailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(StorageException storageException) {
        // Both branches log the same message, so kind never changes the output.
        switch (kind) {
            case 0:
                Log.e("MyAmplifyApp", "List failure", storageException);
                return;
            default:
                Log.e("MyAmplifyApp", "List failure", storageException);
                return;
        }
    }
}
