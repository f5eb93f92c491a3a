package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.request.ImageRequestListener
import app.source.DataSource
import app.target.ImageTarget

class ItemProgressListener(private val holder: AnimationAdapter5.ItemViewHolder) : ImageRequestListener<Drawable> {
    /**
     * Shows the holder's loadingProgress when a thumbnail load begins.
     */
    override fun onLoadStarted(target: ImageTarget<*>) {
        holder.loadingProgress.visibility = View.VISIBLE
    }
    /**
     * Hides it again only once a resource is ready.
     */
    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: DataSource) {
        holder.loadingProgress.visibility = View.GONE
    }


}
