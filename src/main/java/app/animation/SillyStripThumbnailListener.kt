/*
 * Switches a SillyStripAdapter holder's loadingBar in step with Glide's outcome for a thumbnail
 * request.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException

class SillyStripThumbnailListener(private val holder: SillyStripAdapter.ItemHolder) : RequestListener<Drawable> {
    /**
     * Shows the holder's loading bar again when the load fails.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // on below line we are setting our loading bar as visible
        holder.loadingBar.visibility = View.VISIBLE
        // Returning false lets Glide go on to its normal failure handling on the target, such as
        // an error drawable.
        return false
    }
    /**
     * Hides the bar only once a resource arrives.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // on below line we are setting loading bar as gone.
        holder.loadingBar.visibility = View.GONE
        // Returning false lets Glide set the drawable on the target itself.
        return false
    }
}
