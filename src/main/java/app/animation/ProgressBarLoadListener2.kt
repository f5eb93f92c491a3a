package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.request.ImageRequestListener
import app.source.DataSource
import app.target.ImageTarget

class ProgressBarLoadListener2(private val progressBar: ProgressBar) : ImageRequestListener<Drawable> {
    /**
     * Makes the given bar visible when the load begins.
     */
    override fun onLoadStarted(target: ImageTarget<*>) {
        progressBar.visibility = View.VISIBLE
    }
    /**
     * Hides the bar only once a resource is ready.
     */
    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: DataSource) {
        progressBar.visibility = View.GONE
    }
}
