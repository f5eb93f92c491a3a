/*
 * Finishes the apply step for a grid row after an ad. ClassicUniqueItemClickListener leaves an
 * instance in ActionHolder.pendingCallback when it shows the ad. Whichever ad outcome is reported,
 * the callback stores the animation name in the row's prefs and opens the apply screen.
 */
package app.animation

import android.content.Intent
import app.ads.ApplyCallback
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File

/**
 * Both outcomes do the same work: save the animation name, then open ApplyAnimationActivity with
 * the file.
 */
class ClassicGridApplyCallback(
    val file: File,
    val holder: ClassicGridAdapter.AnimationViewHolder,
    val adapter: ClassicGridAdapter
) : ApplyCallback {

    override fun onAdClosed() {
        val filePath = file.toString()
        // Drops the first digit of the full path, e.g. digits "09" become "9", saved as
        // "animationclassic9".
        val number = filePath.filter { it.isDigit() }.substring(1)

        // The name is written with apply() before startActivity, so the next screen already sees
        // the new value in memory.
        holder.prefs
            .edit()
            .putString("animation", "animationclassic$number")
            .apply()


        val intent = Intent(adapter.context, ApplyAnimationActivity::class.java).apply {
            // File implements Serializable, so putExtra stores it as a serializable extra.
            putExtra("Gif_image", file)
            putExtra("Gif", "")

        }
        adapter.context.startActivity(intent)
    }

    override fun onAdFailed() {
        // Same digit extraction as onAdClosed. A path with no digits makes substring throw.
        val filePath = file.toString()
        val number = filePath.filter { it.isDigit() }.substring(1)

        holder.prefs
            .edit()
            .putString("animation", "animationclassic${number}")
            .apply()


        val intent = Intent(adapter.context, ApplyAnimationActivity::class.java).apply {
            putExtra("Gif_image", file)
            putExtra("Gif", "")
        }
        adapter.context.startActivity(intent)
    }
}
