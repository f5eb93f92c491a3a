/*
 * Glide callback that shows or hides one held holder's progress view depending on how an image
 * load ends, so each instance serves the single holder it was built with.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Toggles loadingProgress for BorderGridAdapter holders: visible on a, gone on b.
 */
class AnimationHolderListener(
    private val holder: BorderGridAdapter.AnimationViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // A failed load leaves the spinner showing instead of hiding it.
        holder.loadingProgress.visibility = View.VISIBLE
        // Returning false lets Glide pass the failure on to the target as usual.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.GONE
        // Returning false lets Glide still put the drawable into the target itself.
        return false
    }
}
