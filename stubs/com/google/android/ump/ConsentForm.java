// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform SDK, not served: see
// README.md). Only the listener the app uses.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
