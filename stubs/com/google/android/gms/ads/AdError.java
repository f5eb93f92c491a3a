// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK, not usable here: see
// README.md). The app reads none of its members; the stand-in ads never fail.
package com.google.android.gms.ads;

/**
 * Empty here; the real AdError carries a code, a message and a domain.
 */
public class AdError {
}
