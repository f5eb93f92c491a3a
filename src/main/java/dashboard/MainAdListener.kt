/*
 * Opens the animation categories once the dashboard's interstitial is over: whether the ad closes
 * or fails to show, the held dashboard activity starts CategoryActivity, so the tap always leads
 * on.
 */
package dashboard

import android.content.Intent
import app.ads.ApplyCallback
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity

/** Runs after the interstitial of the dashboard's animations button: opens the categories. */
class MainAdListener(val activity: MainActivity) : ApplyCallback {
    override fun onAdClosed() {
        activity.startActivity(Intent(activity, CategoryActivity::class.java))
    }

    override fun onAdFailed() {
        activity.startActivity(Intent(activity, CategoryActivity::class.java))
    }
}
