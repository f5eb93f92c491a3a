/*
 * Covers the dashboard's buttons, its loading dialog and the ad shown before the categories open.
 * PremiumState, AdManager and ActionHolder are process-wide objects that the activity reads and
 * changes. Each test therefore sets what it needs before building the activity, and reset puts all
 * three back afterwards.
 */
package com.example.charginganimationapplication.ui.activities.dashboard

import android.os.Looper
import android.view.View
import app.ads.ActionHolder
import app.ads.AdManager
import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.ui.activities.buyads.BuyAdsActivity
import com.example.charginganimationapplication.ui.activities.deviceinfo.DeviceInfoActivity
import com.example.charginganimationapplication.ui.activities.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.PremiumState

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun reset() {
        PremiumState.premium = false
        AdManager.loaded = false
        ActionHolder.pendingCallback = null
    }

    /** Taps [button] on the dashboard of a premium user (no ads) and returns the screen opened. */
    private fun premiumTap(button: Int): String? {
        // Set before the activity is built, so that its creation already sees a premium user.
        PremiumState.premium = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(button).performClick()
        // Null when the tap opened nothing.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun animationsOpensTheCategories() {
        assertEquals(CategoryActivity::class.java.name, premiumTap(R.id.animations))
    }

    @Test
    fun deviceInfoOpensDeviceInfo() {
        assertEquals(DeviceInfoActivity::class.java.name, premiumTap(R.id.device_info))
    }

    @Test
    fun settingsOpensSettings() {
        assertEquals(SettingActivity::class.java.name, premiumTap(R.id.settings))
    }

    @Test
    fun premiumOpensTheOffer() {
        assertEquals(BuyAdsActivity::class.java.name, premiumTap(R.id.premium))
    }

    @Test
    fun theLoadingDialogClosesWithItsCloseView() {
        // Only create() runs here, so the dialog is checked while it is still showing; after a
        // full setup() with a loaded ad it is already hidden, as the last test asserts.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val dialog = activity.loadingDialog!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aLoadedAdIsShownAndItsDismissalOpensTheCategories() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(AdManager.loaded)
        assertFalse(activity.loadingDialog!!.isShowing)

        activity.findViewById<View>(R.id.animations).performClick()
        // The tap alone opens nothing, because the ad comes first.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Idling runs the ad and its dismissal, whose callback opens the categories, clears
        // ActionHolder.pendingCallback and leaves AdManager.loaded true.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CategoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(ActionHolder.pendingCallback)
        assertTrue(AdManager.loaded)
    }
}
