package app.ads

import android.app.Activity
import android.content.Context

/** The interstitial gate: [loaded] tells whether an ad is ready, [show] puts it on screen. */
object AdManager {
    @JvmField
    var loaded = false

    @JvmStatic
    fun load(context: Context) {
    }

    @JvmStatic
    fun show(activity: Activity) {
    }
}
