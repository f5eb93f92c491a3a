package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import c4.ImageRequestListener
import d4.ImageTarget
import l3.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Controls the holder's spinner. It is hidden once the thumbnail is ready and shown again if
 * loading fails.
 */
class ThumbnailLoadListener2(private val holder: AnimationAdapter8.AnimationViewHolder) :
    ImageRequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.GONE
        return false
    }

}
