/*
 * Glide listener for the local gif of a grid row: it makes the row's progress bar visible when the
 * load fails and hides it when the drawable is ready.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Makes the given progress bar visible in onLoadFailed and hides it in onResourceReady.
 */
class ClassicGridPreviewListener(
    val progressBar: ProgressBar
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.VISIBLE
        // Returning false lets Glide go on with its usual handling of the failure.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.GONE
        return false
    }
}
