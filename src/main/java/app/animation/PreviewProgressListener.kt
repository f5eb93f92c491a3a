package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import app.image.DataSource
import app.image.ImageRequestListener
import app.image.ImageTarget

/**
 * Shows the holder's progress bar while a preview loads and hides it once the drawable is ready.
 */
class PreviewProgressListener(private val holder: PreviewAdapter.PreviewViewHolder) :
    ImageRequestListener<Drawable> {
    override fun onLoadStarted(target: ImageTarget) {
        holder.progressBar.visibility = View.VISIBLE
    }


    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: DataSource) {
        holder.progressBar.visibility = View.GONE
    }
}
