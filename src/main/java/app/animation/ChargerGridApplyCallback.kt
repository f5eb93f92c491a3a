/*
 * ChargerGridItemClickListener keeps this in ActionHolder.pendingCallback while an ad shows, and
 * it is called when the ad closes or fails. Either way it saves "animationcharger<position>" under
 * the "animation" key and starts ApplyAnimationActivity with the file attached through
 * IntentHelper.
 */
package app.animation

import android.content.Intent
import app.ads.ApplyCallback
import app.util.IntentHelper
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File

/**
 * Applies a charger animation after an ad. Both outcomes save the name and open the apply screen,
 * so applying never depends on the ad.
 */
class ChargerGridApplyCallback(val holder: ChargerGridAdapter.ListItemViewHolder, val owner: ChargerGridAdapter, val file: File) : ApplyCallback {

    override fun onAdClosed() {
        // The position is read when the callback fires, not when it was created.
        holder.preferences.edit().putString("animation", "animationcharger${holder.currentPosition}").apply()
        // The intent carries the file given at creation, while the saved name uses the holder's
        // current position.
        val intent = Intent(owner.context, ApplyAnimationActivity::class.java)
        IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
        owner.context.startActivity(intent)
    }

    override fun onAdFailed() {
        holder.preferences.edit().putString("animation", "animationcharger${holder.currentPosition}").apply()
        val intent = Intent(owner.context, ApplyAnimationActivity::class.java)
        IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
        owner.context.startActivity(intent)
    }
}
