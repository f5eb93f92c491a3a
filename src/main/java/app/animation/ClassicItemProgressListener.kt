package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget

/**
 * Shows the classic holder's progress bar when loading starts and hides it once the drawable
 * arrives.
 */
class ClassicItemProgressListener(val holder:AnimationAdapter6.ClassicItemHolder): ImageRequestListener<Drawable> {
    override fun onLoadStarted(target: ImageTarget) {
        holder.progressBar.visibility= View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable, model: Any, dataSource: DataSource) {
        holder.progressBar.visibility= View.GONE
    }

}
