// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform SDK, not
// served: see README.md). Only the members the app calls.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static final class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            // The debug settings are dropped here.
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
