// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not usable here: see
// README.md). Only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
