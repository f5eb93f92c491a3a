/*
 * Reads the battery state once in onCreate and formats it into a single text view. Nothing updates
 * while the screen stays open.
 */
package com.example.charginganimationapplication.ui.activities.deviceinfo

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.batterycharging.charginganimationtheme.micro.R

/** Shows the battery's state from the sticky battery broadcast. */
class DeviceInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_info)

        // A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything. If there is none, an empty Intent makes every extra fall back to
        // its default.
        val battery = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: Intent()
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val status = resources.getStringArray(R.array.battery_status)
        val health = resources.getStringArray(R.array.battery_health)
        findViewById<TextView>(R.id.battery_info)!!.text = getString(
            R.string.battery_info,
            if (scale > 0) level * 100 / scale else level,
            status.getOrElse(battery.getIntExtra(BatteryManager.EXTRA_STATUS, 1) - 1) { status[0] },
            health.getOrElse(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 1) - 1) { health[0] },
            battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f,
            battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0),
            battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: "-"
        )
    }
}
