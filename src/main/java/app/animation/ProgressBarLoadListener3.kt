package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the given progress bar while an image loads and hides it when the drawable is ready.
 */
class ProgressBarLoadListener3(private val progressBar: ProgressBar) :
    ImageRequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.VISIBLE
        return false
    }


    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.GONE
        return false
    }
}
