package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the row's loading spinner while the thumbnail loads and hides it when ready.
 */
class TrendingProgressListener(private val holder: TrendingAdapter.ViewHolder) :
    ImageRequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.VISIBLE
        return false
    }


    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.GONE
        return false
    }
}
