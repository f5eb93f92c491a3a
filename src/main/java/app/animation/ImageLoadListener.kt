package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.loader.ImageRequestListener
import app.source.ImageDataSource
import app.target.ImageTarget
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the row's spinner again when an image request fails. It hides the spinner once the image is
 * ready.
 */
class ImageLoadListener(val holder: app.animation.AnimationListAdapter.ListItemViewHolder) : ImageRequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: ImageDataSource, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.GONE
        return false
    }
}
