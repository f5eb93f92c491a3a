/*
 * Glide request listener for trending grid cells that toggles the holder's loading indicator:
 * hidden once the image is ready, visible after a failed load.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException

class TrendingProgressListener(private val holder: TrendingGridAdapter.ViewHolder) :
    RequestListener<Drawable> {
    /**
     * Returning false leaves Glide to run its own failure handling on the target, such as showing
     * any error drawable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.VISIBLE
        return false
    }


    /**
     * Returning false lets Glide still put the loaded drawable on the target.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.GONE
        return false
    }
}
