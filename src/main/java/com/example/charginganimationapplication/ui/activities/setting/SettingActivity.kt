/*
 * The settings screen's switch shows and edits the "isChecked" flag in com.example.service, the
 * flag MyService's receiver rereads on each charger connection. The other buttons go to rating,
 * the privacy policy, more apps and back.
 */
package com.example.charginganimationapplication.ui.activities.setting

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.category.ui.BackOrMoreAppsClickListener
import com.batterycharging.charginganimationtheme.micro.R
import setting.listeners.BackButtonListener
import setting.listeners.PrivacyPolicyListener
import setting.listeners.RateAppListener
import setting.listeners.ServiceToggleListener

class SettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        val preferences = getSharedPreferences("com.example.service", MODE_PRIVATE)
        val serviceSwitch = findViewById<CompoundButton>(R.id.service_switch)!!
        // Set before the listener, so showing the stored state starts or stops nothing.
        serviceSwitch.isChecked = preferences.getBoolean("isChecked", false)
        // edit() is called once here, so every toggle goes through this single editor.
        serviceSwitch.setOnCheckedChangeListener(ServiceToggleListener(this, preferences.edit()))

        findViewById<View>(R.id.rate)!!.setOnClickListener(RateAppListener(this))
        findViewById<View>(R.id.privacy)!!.setOnClickListener(PrivacyPolicyListener(this))
        // This is the listener class behind CategoryActivity's back button, used here in mode 1.
        findViewById<View>(R.id.more_apps)!!.setOnClickListener(BackOrMoreAppsClickListener(this, 1))
        findViewById<View>(R.id.back)!!.setOnClickListener(BackButtonListener(this))
    }
}
