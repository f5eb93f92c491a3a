package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import c4.ImageRequestListener
import d4.ImageTarget
import l3.DataSource

/**
 * Controls the holder's spinner. It is hidden once the thumbnail is ready and shown again if
 * loading fails.
 */
class ThumbnailLoadListener2(private val holder: AnimationAdapter8.AnimationViewHolder) :
    ImageRequestListener<Drawable> {
    override fun onLoadFailed(target: ImageTarget) {
        holder.progressBar.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: DataSource) {
        holder.progressBar.visibility = View.GONE
    }

}
