/*
 * Ad callback for the border category. Whether the ad ends by closing or by failure, it stores
 * "border" under "category" in the activity's preferences and starts WrapperActivityCategory, so a
 * failed ad never blocks navigation.
 */
package app.category.ui

import android.content.Intent
import app.ads.ApplyCallback
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory

/** Runs after the interstitial shown by the "border" header ([BorderHeaderApplyOrDeviceInfoClickListener], id 0): opens that category. */
class BorderAdListener(val activity: CategoryActivity) : ApplyCallback {
    override fun onAdClosed() {
        // apply() updates the in-memory value at once, so the wrapper activity reads "border" when
        // it starts.
        activity.sharedPreferences.edit().putString("category", "border").apply()
        activity.startActivity(Intent(activity, WrapperActivityCategory::class.java))
    }

    override fun onAdFailed() {
        activity.sharedPreferences.edit().putString("category", "border").apply()
        activity.startActivity(Intent(activity, WrapperActivityCategory::class.java))
    }
}
