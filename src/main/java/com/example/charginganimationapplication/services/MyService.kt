/*
 * Registers a receiver for ACTION_POWER_CONNECTED when the service is created and unregisters it
 * in onDestroy, so it listens only while the service lives. Each connection rereads "isChecked",
 * so switching off takes effect without stopping the service. START_STICKY asks the system to
 * recreate the service after it is killed, and onCreate then registers the receiver again.
 */
package com.example.charginganimationapplication.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.example.charginganimationapplication.ui.activities.charging.ChargingAnimationActivity

/** While switched on ("isChecked"), opens the charging animation when a charger is connected. */
class MyService : Service() {

    private val powerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (getSharedPreferences("com.example.service", MODE_PRIVATE).getBoolean("isChecked", false)) {
                // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
                // activity.
                startActivity(
                    Intent(context, ChargingAnimationActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(powerReceiver, IntentFilter(Intent.ACTION_POWER_CONNECTED))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        unregisterReceiver(powerReceiver)
        super.onDestroy()
    }

    /**
     * Null means clients cannot bind. The service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
