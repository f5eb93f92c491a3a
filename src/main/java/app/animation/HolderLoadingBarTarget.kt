package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import load.DataSource
import request.ImageRequestListener
import target.ImageTarget

class HolderLoadingBarTarget(private val holder: PapolurAdapter.PapolurViewHolder) :
    ImageRequestListener<Drawable> {

    /**
     * The holder's bar is visible from request start until onResourceReady delivers the resource.
     */
    override fun onLoadStarted(target: ImageTarget) {
        holder.progressBar.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Any?, model: Any, dataSource: DataSource) {
        val drawable = resource as Drawable?
        holder.progressBar.visibility = View.GONE
    }
}
