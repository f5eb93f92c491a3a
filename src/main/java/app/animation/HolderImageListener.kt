/*
 * Glide request listener that switches a trending thumbnail holder's thumbnailProgress view
 * according to how one load ends. The view is looked up through the holder at callback time.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Toggles the trending holder's thumbnailProgress: visible in onLoadFailed, hidden in onResourceReady.
 */
class HolderImageListener(
    val holder: TrendingStripAdapter.ThumbnailViewHolder
) : RequestListener<Drawable> {
    /**
     * Returning false leaves the failure for Glide to pass on to the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.thumbnailProgress.visibility = View.VISIBLE
        return false
    }

    /**
     * Returning false means Glide still puts the drawable into the target; only the progress view
     * changes here.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.thumbnailProgress.visibility = View.GONE
        return false
    }
}
