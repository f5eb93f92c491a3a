/*
 * Exercises the apply screen, which shows the file passed in the "Gif_image" extra and, through
 * its apply dialog, turns the service on either directly or after asking for overlay permission.
 * ShadowSettings decides which branch runs, so each test sets it before clicking apply.
 */
package com.example.charginganimationapplication.ui.activities.applyanimation

import android.content.Context
import android.content.Intent
import android.view.View
import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.services.MyService
import com.example.charginganimationapplication.ui.activities.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApplyAnimationActivityTest {

    /**
     * Takes Serializable because the tests pass both a File and a String as the same extra; the
     * "Gif" extra is always empty here.
     */
    private fun launch(gif: java.io.Serializable): ApplyAnimationActivity {
        val intent = Intent().putExtra("Gif_image", gif).putExtra("Gif", "")
        return Robolectric.buildActivity(ApplyAnimationActivity::class.java, intent).setup().get()
    }

    @Test
    fun applyTurnsTheServiceOnAndCloseGoesBack() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launch(File("/sdcard/Download/Animations/animationborder3.gif"))
        ShadowLooper.idleMainLooper()
        val gif = activity.findViewById<View>(R.id.gif_image)!!
        // The check relies on the string form of the Glide request, stored as the view's tag,
        // naming the file.
        assertTrue(gif.getTag(R.id.glide_custom_view_target_tag).toString().contains("animationborder3.gif"))

        activity.findViewById<View>(R.id.apply_button)!!.performClick()
        // With overlays allowed, the dialog hides its permission row.
        assertEquals(View.GONE, activity.dialog.findViewById<View>(R.id.permission)!!.visibility)
        // Confirming stores "isChecked" in the service preferences, starts MyService and shows a
        // second dialog, whose close view finishes the activity.
        activity.dialog.findViewById<View>(R.id.apply)!!.performClick()

        assertTrue(activity.getSharedPreferences("com.example.service", Context.MODE_PRIVATE).getBoolean("isChecked", false))
        assertEquals(MyService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        assertTrue(activity.applyAnimationDialog.isShowing)
        activity.applyAnimationDialog.findViewById<View>(R.id.close)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun overlayPermissionIsAskedThenApplies() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = launch("/sdcard/Download/Animations/animationpapolur2.gif")
        activity.findViewById<View>(R.id.apply_button)!!.performClick()
        val permission = activity.dialog.findViewById<View>(R.id.permission)!!
        assertEquals(View.VISIBLE, permission.visibility)
        permission.performClick()

        val request = shadowOf(activity).nextStartedActivityForResult
        // The test pins request code 5469 and a "package:" URI naming this app.
        assertEquals(5469, request.requestCode)
        assertEquals("package:" + activity.packageName, request.intent.dataString)
        // Permission is granted before the result arrives, and a result code of 0 still leads to
        // the service starting. So the activity goes by the overlay setting, not by the result
        // code.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(request.intent, 0, null)
        assertEquals(MyService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)

        activity.findViewById<View>(R.id.settings)!!.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
