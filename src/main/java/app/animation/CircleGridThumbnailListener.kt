/*
 * Watches the remote thumbnail request that CircleGridAdapter.onBindViewHolder starts, and updates
 * the holder it was built with.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Controls the holder's spinner. It is hidden once the thumbnail is ready and shown again if
 * loading fails.
 */
class CircleGridThumbnailListener(private val holder: CircleGridAdapter.AnimationViewHolder) :
    RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.VISIBLE
        // Returning false lets Glide continue its normal failure handling, such as an error
        // drawable set on the request.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.GONE
        // Returning false lets Glide put the image into the target as usual; true would leave the
        // view unchanged.
        return false
    }

}
