package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import load.DataSource
import request.ImageRequestListener
import target.ImageTarget
import com.bumptech.glide.load.engine.GlideException

class HolderLoadingBarTarget(private val holder: PapolurAnimationAdapter.PapolurViewHolder) :
    ImageRequestListener<Drawable> {

    /**
     * The holder's bar is visible from request start until onResourceReady delivers the resource.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val drawable = resource as Drawable?
        holder.progressBar.visibility = View.GONE
        return false
    }
}
