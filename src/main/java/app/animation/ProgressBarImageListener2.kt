package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.request.ImageRequestListener
import app.source.DataSource
import app.target.ImageTarget
import com.bumptech.glide.load.engine.GlideException

class ProgressBarImageListener2(private val progressBar: ProgressBar) : ImageRequestListener<Drawable> {
    /**
     * Makes the given bar visible when the load begins.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.VISIBLE
        return false
    }

    /**
     * Hides the bar only once a resource is ready.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.GONE
        return false
    }
}
