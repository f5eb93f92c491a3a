package app.category.ui;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity;

/** Logs a failed storage listing. */
public final class ListErrorConsumer implements Consumer {
    @Override
    public final void accept(Object it) {
        // Input that is not a StorageException throws ClassCastException. Otherwise the failure is
        // only logged, and no list is changed.
        StorageException e = (StorageException) it;
        int tag = CategoryActivity.CLASS_INIT;
        eb.g_2.e(e, "it");
        Log.e("MyAmplifyApp", "List failure", e);
    }
}
