/*
 * Verifies that the service, started while the stored "isChecked" flag is true, answers a
 * charger-connected broadcast by opening ChargingAnimationActivity. The flag is committed before
 * the service is created, startCommand runs onStartCommand, and idling the main looper delivers
 * the broadcast. The opened activity is read from the application's shadow because a service, not
 * an activity, starts it.
 */
package com.example.charginganimationapplication.services

import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.example.charginganimationapplication.ui.activities.charging.ChargingAnimationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MyServiceTest {

    @Test
    fun chargerConnectedOpensTheAnimation() {
        val app: Context = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("com.example.service", Context.MODE_PRIVATE).edit().putBoolean("isChecked", true).commit()
        Robolectric.buildService(MyService::class.java).create().startCommand(0, 1)

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        ShadowLooper.idleMainLooper()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChargingAnimationActivity::class.java.name, started.component!!.className)
    }
}
