/*
 * Declares two argument-free hooks that return nothing; implementers supply both bodies.
 */
package app.ads

/**
 * The action parked in [ActionHolder] while an interstitial is on screen. [AdManager] runs
 * [onAdClosed] when the ad is dismissed and [onAdFailed] when it could not be shown.
 */
interface ApplyCallback {
    fun onAdClosed()
    fun onAdFailed()
}
