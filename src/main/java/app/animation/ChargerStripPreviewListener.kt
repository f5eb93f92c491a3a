/*
 * Glide request listener that ties one ProgressBar's visibility to how a drawable load ends: a
 * failure makes the bar visible, and a ready resource sets it to GONE, which takes it out of
 * layout.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The bar is shown on a and hidden on b. A load that never reaches b leaves it visible.
 */
class ChargerStripPreviewListener(val progressBar: ProgressBar) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide carry on with its usual failure handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar.setVisibility(View.VISIBLE)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar.setVisibility(View.GONE)
        return false
    }
}
