/*
 * Failure consumer for a storage list request. It sends the StorageException and its stack trace
 * to the error log under the "MyAmplifyApp" tag and changes no screen.
 */
package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

public final class ClassicListFailureLogger implements Consumer<StorageException> {
    @Override
    public final void accept(StorageException storageException) {
        // Logs the failure only; nothing is rethrown or retried.
        Log.e("MyAmplifyApp", "List failure", storageException);
    }
}
