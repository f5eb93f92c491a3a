/*
 * Holds a file, a strip holder and the adapter until an ad finishes. The holder supplies the
 * preferences to write, and the adapter supplies the context used to launch. Unlike the grid's
 * UniqueApplyCallback, it puts the File itself into the intent rather than its path string.
 */
package app.animation

import app.ads.ApplyCallback
import android.content.Intent
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File

/**
 * Apply callback for the animation ad flow.
 * Both callbacks take the number from the file path, store it as the selected animation in shared preferences
 * and open ApplyAnimationActivity with the clicked animation.
 */

 class UniqueStripApplyCallback(val file: File , val holder: UniqueStripAdapter.ItemViewHolder , val adapter: UniqueStripAdapter) :
     ApplyCallback {
    /**
     * Shares its steps with onAdFailed, so either ad outcome applies the animation.
     */
    override fun onAdClosed() {
        // keeping only the digits of the file path
        val s = file.toString()
        // With ".../emulated/0/.../animationunique12.gif" the digits are "012", and substring(1)
        // gives "12".
        val sb = StringBuilder()
        for (ch in s) {
            if (Character.isDigit(ch)) {
                sb.append(ch)
            }
        }
        var animationnumber = sb.toString()
        // dropping the leading digit that comes from the storage path
        animationnumber = animationnumber.substring(1)
        // putting string in shared preferences that is animationunique
        holder.preferences.edit().putString("animation", "animationunique" + animationnumber).apply()

        // open intent open the animationunique that is clicked.
        val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
        // File is Serializable, so it travels as a serializable extra.
        intent.putExtra("Gif_image", file)
        // The empty Gif extra goes out alongside Gif_image in every apply path here and in the
        // grid.
        intent.putExtra("Gif","")
        adapter.context.startActivity(intent)
    }

    /**
     * The same steps as onAdClosed, so a failed ad also applies the selection.
     */
    override fun onAdFailed() {
        // keeping only the digits of the file path
        val s = file.toString()
        // Same extraction as onAdClosed: for position 5 the digits "05" become "5", which is saved
        // as animationunique5.
        val sb = StringBuilder()
        for (ch in s) {
            if (Character.isDigit(ch)) {
                sb.append(ch)
            }
        }
        var animationnumber = sb.toString()
        // dropping the leading digit that comes from the storage path
        animationnumber = animationnumber.substring(1)
        // putting string in shared preferences that is animationunique
        holder.preferences.edit().putString("animation", "animationunique" + animationnumber).apply()

        // open intent open the animationunique that is clicked.
        val intent = Intent(adapter.context,ApplyAnimationActivity::class.java)
        intent.putExtra("Gif_image", file)
        intent.putExtra("Gif","")
        // adapter.context is the CategoryActivity passed to UniqueStripAdapter, so the launch
        // needs no new-task flag.
        adapter.context.startActivity(intent)
    }
}
