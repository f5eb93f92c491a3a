package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import c4.ImageRequestListener
import d4.ImageTarget
import l3.DataSource

/**
 * Hides the given bar when the downloaded GIF is ready and shows it if loading fails.
 */
class ProgressLoadListener(private val progressBar: ProgressBar) : ImageRequestListener<Drawable> {
    override fun onLoadFailed(target: ImageTarget) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: DataSource) {
        progressBar.visibility = View.GONE
    }

}
