package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import app.request.ImageRequestListener
import app.target.ImageTarget
import com.bumptech.glide.load.DataSource

@Suppress("DEPRECATION")
class ThumbnailLoadListener3(private val progressBar: ProgressBar) : ImageRequestListener<Drawable> {
    override fun onLoadStarted(target: ImageTarget) {
        progressBar.visibility  = View.VISIBLE
    }

    override fun onResourceReady(resource: Drawable?, model: Any, dataSource: DataSource) {
        progressBar.visibility = View.GONE
    }
}
