package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the holder's progress bar while a preview loads and hides it once the drawable is ready.
 */
class PreviewProgressListener(private val holder: CategoryAnimationAdapter.CategoryViewHolder) :
    ImageRequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.VISIBLE
        return false
    }


    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.GONE
        return false
    }
}
