/*
 * Accepts the exception of a failed storage listing and logs it at error level with its stack
 * trace. The tag and message match the other list-failure loggers exactly.
 */
package app.animation.gallery;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only logs the listing failure; the grid keeps its previous contents and nothing retries the
 * request.
 */
public final class CircleGridListFailureLogger implements Consumer<StorageException> {
    @Override // com.amplifyframework.core.Consumer
    public final void accept(StorageException storageException) {
        Intrinsics.checkNotNullParameter(storageException, "it");
        Log.e("MyAmplifyApp", "List failure", storageException);
    }
}
