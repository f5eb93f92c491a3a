/*
 * Reads the "animation" name from com.example.animation and loads the GIF at
 * Download/Animations/<name>.gif into the animation view with Glide. Nothing here checks that the
 * file exists; Glide is given the File as it is. MyService starts this screen in a new task.
 */
package com.example.charginganimationapplication.ui.activities.charging

import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import java.io.File

/** Plays the applied animation: Download/Animations/<animation>.gif. */
class ChargingAnimationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charging_animation)

        val animation = getSharedPreferences("com.example.animation", MODE_PRIVATE)
            .getString("animation", "")
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Animations/$animation.gif"
        )
        Glide.with(this).load(file).into(findViewById<ImageView>(R.id.animation)!!)
    }
}
