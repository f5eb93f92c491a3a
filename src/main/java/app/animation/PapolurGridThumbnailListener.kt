/*
 * Glide listener for a row's remote thumbnail that toggles the holder's mProgressBarm bar: the bar
 * becomes visible after a failed load and is hidden once the image is ready. Returning false
 * leaves Glide to set the drawable or handle the failure itself.
 */
package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.GlideException

class PapolurGridThumbnailListener(private val holder: PapolurGridAdapter.PapolurViewHolder) :
    RequestListener<Drawable> {

    /**
     * The holder's bar is visible from request start until onResourceReady delivers the resource.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.GONE
        return false
    }
}
