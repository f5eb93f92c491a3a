package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.request.ImageRequestListener
import app.source.DataSource
import app.target.ImageTarget

class HolderProgressListener2(private val holder: AnimationAdapter4.ItemHolder) : ImageRequestListener<Drawable> {
    /**
     * Shows the holder's loading bar as soon as the load begins.
     */
    override fun onLoadStarted(target: ImageTarget<*>) {
        // on below line we are setting our loading bar as visible
        holder.loadingBar.visibility = View.VISIBLE
    }
    /**
     * Hides the bar only once a resource arrives.
     */
    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: DataSource) {
        // on below line we are setting loading bar as gone.
        holder.loadingBar.visibility = View.GONE
    }
}
