/*
 * Verifies that the settings switch shows and writes the "isChecked" flag of the
 * "com.example.service" preferences, stopping and starting MyService as it flips. It also checks
 * that turning the switch on while charging opens the charging animation at once. A second test
 * checks the rate, privacy and more-apps links and the back button.
 */
package com.example.charginganimationapplication.ui.activities.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import org.robolectric.RuntimeEnvironment
import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.services.MyService
import com.example.charginganimationapplication.ui.activities.charging.ChargingAnimationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Built when the test instance is created, against the same application object the activity
     * uses, so each side sees the other's writes.
     */
    private val prefs = app.getSharedPreferences("com.example.service", Context.MODE_PRIVATE)

    @Test
    fun switchShowsStoredStateThenStartsAndStopsTheService() {
        prefs.edit().putBoolean("isChecked", true).commit()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = activity.findViewById<CompoundButton>(R.id.service_switch)!!
        assertTrue(switch.isChecked)
        // Showing the stored state at launch starts no service; only a change does.
        assertNull(shadowOf(activity.application).nextStartedService)

        // Setting isChecked from code fires the switch's listener just as a tap would.
        switch.isChecked = false
        assertFalse(prefs.getBoolean("isChecked", true))
        assertEquals(MyService::class.java.name, shadowOf(activity.application).nextStoppedService.component!!.className)

        switch.isChecked = true
        assertTrue(prefs.getBoolean("isChecked", false))
        assertEquals(MyService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)
        // Nothing opens yet, because no charging battery state has been broadcast.
        assertNull(shadowOf(activity).nextStartedActivity)

        // On while charging: the animation opens at once; the Boolean stays out of the "animation" file.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2))
        // Turned off first because CompoundButton calls its listener only on a change. The
        // broadcast status of 2 is BatteryManager.BATTERY_STATUS_CHARGING.
        switch.isChecked = false
        switch.isChecked = true
        assertEquals(ChargingAnimationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(prefs.getBoolean("animation", false))
        assertFalse(app.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE).contains("animation"))
    }

    @Test
    fun linksAndBack() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.rate)!!.performClick()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.privacy)!!.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<View>(R.id.more_apps)!!.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
