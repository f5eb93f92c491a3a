/*
 * Finishes the apply step for a strip row after an ad. An instance waits as the ad's callback.
 * Whichever outcome is reported, it records the animation name in the row's prefs and opens
 * ApplyAnimationActivity with the gif file.
 */
package app.animation

import android.content.Intent
import app.ads.ApplyCallback
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File

/**
 * onComplete and onFailure act identically: store the chosen animation name, then open
 * ApplyAnimationActivity with the file.
 */
class ClassicStripApplyCallback(
    val file: File,
    val holder: ClassicStripAdapter.CategoryViewHolder,
    val adapter: ClassicStripAdapter
) : ApplyCallback {
    override fun onAdClosed() {

        val filePath = file.toString()
        // Same extraction as the adapter: all path digits minus the first, e.g. "05" becomes "5"
        // and is stored as "animationclassic5".
        val number = filePath.filter { it.isDigit() }.substring(1)

        // The row's prefs is the com.example.animation file, the same file ClassicGridAdapter rows
        // write the "animation" key to.
        holder.prefs
            .edit()
            .putString("animation", "animationclassic$number")
            .apply()

        val intent = Intent(adapter.context, ApplyAnimationActivity::class.java).apply {
            putExtra("Gif_image", file)
            putExtra("Gif", "")
        }
        // The adapter's context is the CategoryActivity it was built with, so no new-task flag is
        // needed to start the activity.
        adapter.context.startActivity(intent)
    }

    override fun onAdFailed() {

        val filePath = file.toString()
        // If the path has one digit, substring(1) gives empty text and "animationclassic" is
        // stored. If it has none, substring throws.
        val number = filePath.filter { it.isDigit() }.substring(1)

        holder.prefs
            .edit()
            .putString("animation", "animationclassic$number")
            .apply()

        val intent = Intent(adapter.context, ApplyAnimationActivity::class.java).apply {
            putExtra("Gif_image", file)
            putExtra("Gif", "")
        }
        adapter.context.startActivity(intent)
    }
}
