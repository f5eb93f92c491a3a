/*
 * Completes an apply for CircleStripAdapter after an ad. The GIF's base name goes to the
 * "animation" key of the holder's preferences, then ApplyAnimationActivity starts with the file
 * passed through IntentHelper. CircleStripItemClickListener creates it with the tapped row's file,
 * holder and adapter.
 */
package app.animation

import android.content.Intent
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import app.ads.ApplyCallback
import app.util.IntentHelper
import java.io.File

/**
 * Both ad outcomes save the choice and open the apply screen, so the animation is applied either
 * way.
 */
class CircleStripApplyCallback(
    val file: File,
    val holder: CircleStripAdapter.CategoryViewHolder,
    val adapter: CircleStripAdapter
) :
    ApplyCallback {
    override fun onAdClosed() {
        // Appends the path digits after the first one. For example, "02" gives "animationcircle2".
        val path = file.toString().filter { it.isDigit() }.substring(1)
        holder.preferences.edit().putString(
            "animation", "animationcircle" + path
        ).apply()

        val intent = Intent(
            adapter.context, ApplyAnimationActivity::class.java
        )
        IntentHelper.putFileExtras(
            file, intent, "Gif_image", "Gif", ""
        )
        // adapter.context is the activity the adapter was built with, so no new-task flag is
        // needed.
        adapter.context.startActivity(intent)
    }

    /**
     * Same steps as onAdClosed. Keep the two in step so the result does not depend on whether the
     * ad showed.
     */
    override fun onAdFailed() {
        val path = file.toString().filter { it.isDigit() }.substring(1)
        holder.preferences.edit().putString(
            "animation", "animationcircle" + path
        ).apply()

        val intent = Intent(
            adapter.context, ApplyAnimationActivity::class.java
        )
        IntentHelper.putFileExtras(
            file, intent, "Gif_image", "Gif", ""
        )
        adapter.context.startActivity(intent)
    }
}
