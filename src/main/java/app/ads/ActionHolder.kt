/*
 * Holds one optional ApplyCallback in a single static, mutable field.
 */
package app.ads

/** The one pending action: set right after an interstitial is shown, run and cleared by [AdManager]. */
object ActionHolder {
    @JvmField
    var pendingCallback: ApplyCallback? = null
}
