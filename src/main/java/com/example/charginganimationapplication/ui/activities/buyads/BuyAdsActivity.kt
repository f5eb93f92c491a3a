/*
 * There is one continue button. isTaskRoot is true when this activity is the first in its task.
 * Then MainActivity is started before finishing, so closing the offer does not leave the task
 * empty.
 */
package com.example.charginganimationapplication.ui.activities.buyads

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity

/**
 * The premium offer. The app holds no purchase, so continuing only moves on: opened by the splash
 * (which has finished) it leads to the dashboard, opened from the dashboard it closes.
 */
class BuyAdsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_ads)

        findViewById<View>(R.id.continue_button).setOnClickListener {
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            // finish runs on both paths.
            finish()
        }
    }
}
