/*
 * Keeps at most one loaded interstitial in a private field, with loaded telling whether one is
 * waiting. A successful load stores the ad; show takes it out before displaying it, and its
 * callbacks start the next load, so loading and showing alternate.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.batterycharging.charginganimationtheme.micro.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import premium.PremiumState

/** The interstitial gate: [loaded] tells whether an ad is ready, [show] puts it on screen. */
object AdManager {
    @JvmField
    var loaded = false

    private var interstitialAd: InterstitialAd? = null

    /** Loads one interstitial (none for premium users); [done] runs once the load has ended. */
    @JvmStatic
    fun load(context: Context, done: (() -> Unit)? = null) {
        // Returns before any load starts and before done, so for premium users done never runs.
        if (PremiumState.premium) return
        val appContext = context.applicationContext
        InterstitialAd.load(
            appContext, appContext.getString(R.string.interstitial_ad), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    loaded = true
                    // Runs after the ad and flag are set, so done already sees loaded as true.
                    done?.invoke()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    done?.invoke()
                }
            })
    }

    /**
     * Shows the loaded ad. When it is dismissed or fails to show, the action parked in
     * [ActionHolder] runs and is cleared, and the next ad is loaded.
     */
    @JvmStatic
    fun show(activity: Activity) {
        val ad = interstitialAd ?: return
        // Clearing the field before showing makes a second show call during display return early
        // at the check above.
        interstitialAd = null
        loaded = false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The action is read and cleared before it runs, so an action that parks a new one
                // is not wiped out afterwards.
                val callback = ActionHolder.pendingCallback
                ActionHolder.pendingCallback = null
                callback?.onAdClosed()
                load(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                val callback = ActionHolder.pendingCallback
                ActionHolder.pendingCallback = null
                callback?.onAdFailed()
                load(activity)
            }
        })
        ad.show(activity)
    }
}
