package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import load.DataSource
import request.ImageRequestListener
import target.ImageTarget

/**
 * Shows the bar while the request runs; onResourceReady hides it once a resource arrives.
 */
class LoadingBarTarget(private val progressBar: ProgressBar) :
    ImageRequestListener<Drawable> {

    override fun onLoadStarted(target: ImageTarget) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Any?, model: Any, dataSource: DataSource) {
        val drawable = resource as Drawable?
        progressBar.visibility = View.GONE
    }
}
