/*
 * Toggles a list item's loading indicator from Glide image-request callbacks: it is hidden once
 * the drawable is ready and shown again on failure, while both callbacks leave Glide's normal
 * handling in place.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException

class ItemProgressListener(private val holder: ChargerStripAdapter.ItemViewHolder) : RequestListener<Drawable> {
    /**
     * Shows the holder's loadingProgress again when a thumbnail load fails.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.VISIBLE
        // Returning false lets Glide still notify the target, so any error placeholder is applied.
        return false
    }
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.GONE
        // Returning false lets Glide set the drawable on the target itself.
        return false
    }


}
