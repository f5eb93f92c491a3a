package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget

/**
 * Makes the given progress bar visible while the image loads and hides it when ready.
 */
class  BarProgressListener2(val progressBar: ProgressBar): ImageRequestListener<Drawable> {
    override fun onLoadStarted(target: ImageTarget) {
        progressBar.visibility= View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable, model: Any, dataSource: DataSource) {
        progressBar.visibility= View.GONE
    }
}
