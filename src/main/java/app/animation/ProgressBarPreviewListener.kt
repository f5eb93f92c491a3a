/*
 * Toggles one ProgressBar around a Glide drawable load: a failed load makes it visible, and a
 * finished load sets it to GONE, which also frees its layout space.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class ProgressBarPreviewListener(val bar: ProgressBar) :
        RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            bar.visibility = View.VISIBLE
            // Returning false lets Glide go on to update the target itself, so its error or loaded
            // image is still applied.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Hide the progress bar when the image is loaded successfully
            bar.visibility = View.GONE
            return false
        }
    }
