/*
 * Failure callback for a storage list request. It throws through checkNotNullParameter if the
 * exception is null, and otherwise logs it with its stack trace under the tag "MyAmplifyApp".
 */
package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

import kotlin.jvm.internal.Intrinsics;

/** Logs a failed storage listing. */
public final class UniqueListFailureLogger implements Consumer<StorageException> {
    @Override
    public final void accept(StorageException it) {
        // The failure is only logged, and no list is changed.
        Intrinsics.checkNotNullParameter(it, "it");
        Log.e("MyAmplifyApp", "List failure", it);
    }
}
