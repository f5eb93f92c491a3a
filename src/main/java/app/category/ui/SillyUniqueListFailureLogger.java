/*
 * Failure callback for a storage list request. It writes the StorageException to the error log
 * under the tag "MyAmplifyApp" and does nothing else, so the caller's list and views stay as they
 * were.
 */
package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

public final class SillyUniqueListFailureLogger implements Consumer<StorageException> {
    public final int kind;

    public SillyUniqueListFailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(StorageException storageException) {
        // Both branches log the identical message, so kind has no effect.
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
