package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import c4.ImageRequestListener
import d4.ImageTarget
import l3.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Hides the given bar when the downloaded GIF is ready and shows it if loading fails.
 */
class ProgressLoadListener(private val progressBar: ProgressBar) : ImageRequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.GONE
        return false
    }

}
