/*
 * Error consumer for storage list requests. It logs the exception with its stack trace, so the
 * failure reaches the log and goes no further.
 */
package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

/**
 * Logs a StorageException under the tag "MyAmplifyApp", and both ids log the same message.
 */
public final class CircleListFailureLogger implements Consumer<StorageException> {
    /**
     * Set only by the constructor. accept() logs the same line whatever its value.
     */
    public final int id;

    public CircleListFailureLogger(int id) {
        this.id = id;
    }

    @Override
    public final void accept(StorageException storageException) {
        switch (this.id) {
            case 0:
                Log.e("MyAmplifyApp", "List failure", storageException);
                return;
            default:
                Log.e("MyAmplifyApp", "List failure", storageException);
                return;
        }
    }
}
