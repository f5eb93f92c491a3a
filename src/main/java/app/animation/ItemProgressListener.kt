package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.request.ImageRequestListener
import app.source.DataSource
import app.target.ImageTarget
import com.bumptech.glide.load.engine.GlideException

class ItemProgressListener(private val holder: AnimationAdapter5.ItemViewHolder) : ImageRequestListener<Drawable> {
    /**
     * Shows the holder's loadingProgress again when a thumbnail load fails.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.VISIBLE
        return false
    }
    /**
     * Hides it again only once a resource is ready.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.loadingProgress.visibility = View.GONE
        return false
    }


}
