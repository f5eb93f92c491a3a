/*
 * Both callbacks write "charger" to the "category" preference and then start
 * WrapperActivityCategory, so the user reaches that category whether the ad closes or fails to
 * show.
 */
package app.category.ui

import android.content.Intent
import app.ads.ApplyCallback
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory

/** Runs after the interstitial shown by the "charger" header ([ChargerHeaderOrSettingsClickListener], id 0): opens that category. */
class ChargerAdListener(val activity: CategoryActivity) : ApplyCallback {
    override fun onAdClosed() {
        activity.sharedPreferences.edit().putString("category", "charger").apply()
        activity.startActivity(Intent(activity, WrapperActivityCategory::class.java))
    }

    override fun onAdFailed() {
        // The failure path repeats the close path step for step, so a missing ad never blocks the
        // navigation.
        activity.sharedPreferences.edit().putString("category", "charger").apply()
        activity.startActivity(Intent(activity, WrapperActivityCategory::class.java))
    }
}
