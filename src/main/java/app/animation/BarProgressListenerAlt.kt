package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget
import com.bumptech.glide.load.engine.GlideException

/**
 * Toggles the given progress bar: visible when the request starts, gone once the drawable is
 * ready.
 */
class BarProgressListenerAlt(val progressBar: ProgressBar): ImageRequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.GONE
        return false
    }

}
