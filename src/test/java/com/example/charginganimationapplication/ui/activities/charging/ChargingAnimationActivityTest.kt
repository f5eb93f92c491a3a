/*
 * Checks that the charging screen loads the animation named by the "animation" string in the
 * "com.example.animation" preferences: "animationcircle7" becomes a load of
 * Download/Animations/animationcircle7.gif. The preference is committed before the activity is
 * built, and the result is read right after setup from the Glide request stored as the view's tag.
 */
package com.example.charginganimationapplication.ui.activities.charging

import android.content.Context
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.batterycharging.charginganimationtheme.micro.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChargingAnimationActivityTest {

    @Test
    fun playsTheAppliedAnimation() {
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.example.animation", Context.MODE_PRIVATE).edit()
            .putString("animation", "animationcircle7").commit()
        val activity = Robolectric.buildActivity(ChargingAnimationActivity::class.java).setup().get()

        val request = activity.findViewById<View>(R.id.animation)!!.getTag(R.id.glide_custom_view_target_tag)
        assertTrue(request.toString().contains("Download/Animations/animationcircle7.gif"))
    }
}
