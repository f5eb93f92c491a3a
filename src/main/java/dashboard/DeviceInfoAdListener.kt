/*
 * Opens the device info screen once the dashboard's interstitial is over: the ad code calls back
 * onAdClosed or onAdFailed, and both start DeviceInfoActivity from the held dashboard activity.
 */
package dashboard

import android.content.Intent
import app.ads.ApplyCallback
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity
import com.example.charginganimationapplication.ui.activities.deviceinfo.DeviceInfoActivity

/** Runs after the interstitial of the dashboard's device info button: opens device info. */
class DeviceInfoAdListener(val activity: MainActivity) : ApplyCallback {
    override fun onAdClosed() {
        activity.startActivity(Intent(activity, DeviceInfoActivity::class.java))
    }

    override fun onAdFailed() {
        activity.startActivity(Intent(activity, DeviceInfoActivity::class.java))
    }
}
