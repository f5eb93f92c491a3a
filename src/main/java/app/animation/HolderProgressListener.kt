/*
 * Glide callback that drives the loadingBar of the one holder it keeps, showing it when a load
 * fails and hiding it once the image is ready.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Toggles the holder's loadingProgress, visible on a and gone on b, for PapolurStripAdapter holders.
 */
class HolderProgressListener(
    private val holder: PapolurStripAdapter.AnimationViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // On failure the bar is made visible rather than hidden.
        holder.loadingBar.visibility = View.VISIBLE
        // False means Glide's default failure handling on the target still runs.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.loadingBar.visibility = View.GONE
        // False keeps Glide's normal step of setting the resource on the target.
        return false
    }
}
