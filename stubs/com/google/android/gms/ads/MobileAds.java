// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not usable here: see
// README.md). Only the member the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** There is no ad service to start: initialisation completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs before initialize returns, where the SDK calls it later, once
        // initialisation finishes.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
