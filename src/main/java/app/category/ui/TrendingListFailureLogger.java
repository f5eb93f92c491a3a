/*
 * Failure callback for a storage list request. It writes the StorageException, with its stack
 * trace, to the error log under the tag "MyAmplifyApp".
 */
package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

public final class TrendingListFailureLogger implements Consumer<StorageException> {
    @Override
    public final void accept(StorageException storageException) {
        // Only logs the failure; it is neither rethrown nor recovered from.
        Log.e("MyAmplifyApp", "List failure", storageException);
    }
}
