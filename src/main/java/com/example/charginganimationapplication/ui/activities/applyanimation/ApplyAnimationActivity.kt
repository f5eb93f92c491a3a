/*
 * Shows the chosen GIF. The apply button opens a dialog with an apply action and, when needed, a
 * permission action for drawing over other apps. Both dialogs are built once in onCreate.
 * applyAnimationDialog is handed to ProgressController, and dialog holds the apply and permission
 * buttons, whose shared listener classes are chosen by mode. When the user comes back,
 * onActivityResult applies the animation if the overlay permission is now held.
 */
package com.example.charginganimationapplication.ui.activities.applyanimation

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.category.ui.BorderHeaderApplyOrDeviceInfoClickListener
import app.category.ui.ChargerHeaderOrSettingsClickListener
import app.category.ui.SillyHeaderOrCloseClickListener
import app.category.ui.UniqueHeaderBackOverlayOrSettingsClickListener
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import utils.ProgressController

class ApplyAnimationActivity : AppCompatActivity() {

    /**
     * Both dialogs are lateinit and are set in onCreate before any button that shows them is
     * wired.
     */
    lateinit var dialog: Dialog
    lateinit var applyAnimationDialog: Dialog
    lateinit var progressController: ProgressController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_animation)

        // "Gif_image" is a File on most paths and a path String on others; Glide loads either.
        Glide.with(this).load(intent.getSerializableExtra("Gif_image"))
            .into(findViewById<ImageView>(R.id.gif_image)!!)

        applyAnimationDialog = Dialog(this)
        applyAnimationDialog.setContentView(R.layout.dialog_animation_applied)
        applyAnimationDialog.findViewById<View>(R.id.close)!!
            .setOnClickListener(SillyHeaderOrCloseClickListener(this, 1))
        progressController = ProgressController(this, applyAnimationDialog)

        dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_apply_animation)
        dialog.findViewById<View>(R.id.apply)!!.setOnClickListener(BorderHeaderApplyOrDeviceInfoClickListener(this, 1))
        val permission = dialog.findViewById<View>(R.id.permission)!!
        permission.setOnClickListener(UniqueHeaderBackOverlayOrSettingsClickListener(this, 2))

        findViewById<View>(R.id.apply_button)!!.setOnClickListener {
            // The permission button is offered only while this app may not draw over other apps.
            permission.visibility = if (Settings.canDrawOverlays(this)) View.GONE else View.VISIBLE
            dialog.show()
        }
        findViewById<View>(R.id.settings)!!.setOnClickListener(ChargerHeaderOrSettingsClickListener(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the overlay permission screen: once allowed, the animation is applied.
        if (requestCode == 5469 && Settings.canDrawOverlays(this)) {
            progressController.apply()
        }
    }
}
