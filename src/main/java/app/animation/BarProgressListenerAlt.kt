package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget

/**
 * Toggles the given progress bar: visible when the request starts, gone once the drawable is
 * ready.
 */
class BarProgressListenerAlt(val progressBar: ProgressBar): ImageRequestListener<Drawable> {
    override fun onLoadStarted(target: ImageTarget) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable, model: Any, dataSource: DataSource) {
        progressBar.visibility = View.GONE
    }

}
