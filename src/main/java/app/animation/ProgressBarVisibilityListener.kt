package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.loader.ImageRequestListener
import app.source.ImageDataSource
import app.target.ImageTarget
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the given bar while an image request runs. It hides the bar once the image is ready.
 */
class ProgressBarVisibilityListener(val progressBar: ProgressBar) : ImageRequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: ImageDataSource, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.GONE
        return false
    }
}
