package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.loader.ImageRequestListener
import app.source.ImageDataSource
import app.target.ImageTarget

/**
 * Shows the row's spinner while an image request runs. It hides the spinner once the image is
 * ready.
 */
class ImageLoadListener(val holder: app.animation.AnimationListAdapter.ListItemViewHolder) : ImageRequestListener<Drawable> {
    override fun onLoadStarted(target: ImageTarget) {
        holder.loadingProgress.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: ImageDataSource) {
        holder.loadingProgress.visibility = View.GONE
    }
}
