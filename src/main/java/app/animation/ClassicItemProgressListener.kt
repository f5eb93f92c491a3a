package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the classic holder's progress bar again when loading fails and hides it once the drawable
 * arrives.
 */
class ClassicItemProgressListener(val holder:AnimationAdapter6.AnimationViewHolder): ImageRequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility= View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility= View.GONE
        return false
    }

}
