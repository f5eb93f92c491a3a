/*
 * Glide RequestListener that TechnologyGridAdapter.onBindViewHolder attaches to each remote
 * thumbnail load.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the classic holder's progress bar again when loading fails and hides it once the drawable
 * arrives.
 */
class TechnologyGridThumbnailListener(val holder:TechnologyGridAdapter.AnimationViewHolder): RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility= View.VISIBLE
        // Returning false leaves Glide to run its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility= View.GONE
        // Returning false lets Glide put the drawable into the ImageView itself.
        return false
    }

}
