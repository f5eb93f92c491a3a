package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

/**
 * Logs a StorageException under the tag "MyAmplifyApp", and both ids log the same message.
 */
public final class CircleListFailureLogger implements Consumer<StorageException> {
    public final int id;

    public CircleListFailureLogger(int id) {
        this.id = id;
    }

    @Override
    public final void accept(StorageException obj) {
        switch (this.id) {
            case 0:
                StorageException it = (StorageException) obj;
                Log.e("MyAmplifyApp", "List failure", it);
                return;
            default:
                StorageException it2 = (StorageException) obj;
                Log.e("MyAmplifyApp", "List failure", it2);
                return;
        }
    }
}
