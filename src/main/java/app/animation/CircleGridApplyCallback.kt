/*
 * Completes the apply step for CircleGridAdapter after an ad. It saves the GIF's base name under
 * "animation" in the holder's preferences, then starts ApplyAnimationActivity with the file handed
 * to IntentHelper. It keeps the file, holder and adapter of the tap that created it.
 */
package app.animation

import android.content.Intent
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import app.ads.ApplyCallback
import app.util.IntentHelper
import java.io.File

/**
 * Runs after an interstitial ad. Both outcomes do the same thing, so the animation is applied
 * whether the ad was shown or failed.
 */
class CircleGridApplyCallback(
    val file: File,
    val holder: CircleGridAdapter.AnimationViewHolder,
    val adapter: CircleGridAdapter
) : ApplyCallback {
    override fun onAdClosed() {
        // Takes the path digits after the first one. For example, "07" gives "7", which is saved
        // as "animationcircle7".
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
     * Mirrors onAdClosed step for step. Changing one without the other would make the result
     * depend on whether the ad showed.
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
