package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.loader.ImageRequestListener
import app.source.ImageDataSource
import app.target.ImageTarget

/**
 * Shows the given bar while an image request runs. It hides the bar once the image is ready.
 */
class ProgressBarVisibilityListener(val progressBar: ProgressBar) : ImageRequestListener<Drawable> {

    override fun onLoadStarted(target: ImageTarget) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: ImageDataSource) {
        progressBar.visibility = View.GONE
    }
}
