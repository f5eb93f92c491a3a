/*
 * Checks how the device info screen reports the battery from the sticky ACTION_BATTERY_CHANGED
 * intent. The intent is sent before launch, so it is already there when the activity reads it.
 */
package com.example.charginganimationapplication.ui.activities.deviceinfo

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.batterycharging.charginganimationtheme.micro.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceInfoActivityTest {

    @Test
    fun showsTheBattery() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
        )
        val activity = Robolectric.buildActivity(DeviceInfoActivity::class.java).setup().get()

        val text = activity.findViewById<TextView>(R.id.battery_info)!!.text.toString()
        // Level 40 of scale 50 must show as 80%, and temperature 315, in tenths of a degree
        // Celsius, as 31.5. The text is passed as the message so that a failure shows it.
        assertTrue(text, text.contains("Level: 80%") && text.contains("Status: Charging")
            && text.contains("Health: Good") && text.contains("31.5"))
    }
}
