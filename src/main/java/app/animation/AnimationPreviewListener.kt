package app.animation

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * onLoadFailed() shows holder.loadingBar and onResourceReady() hides it. Only that bar changes; the image view is left
 * alone.
 */
class AnimationPreviewListener(val holder: BorderStripAdapter.AnimationViewHolder) :
        RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            holder.loadingBar.visibility = View.VISIBLE
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Hide the progress bar when the image is loaded successfully
            holder.loadingBar.visibility = View.GONE
            return false
        }
    }
