package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget

/**
 * Shows the row's loading spinner while the thumbnail loads and hides it when ready.
 */
class TrendingProgressListener(private val holder: TrendingAdapter.ViewHolder) :
    ImageRequestListener<Drawable> {
    override fun onLoadStarted(target: ImageTarget) {
        holder.loadingProgress.visibility = View.VISIBLE
    }


    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: DataSource) {
        holder.loadingProgress.visibility = View.GONE
    }
}
