package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import c4.f_2
import d4.g_2
import l3.a_2
import com.bumptech.glide.load.engine.GlideException

/**
 * Toggles the trending holder's thumbnailProgress: visible in a, hidden in b.
 */
class HolderImageListener(
    val holder: ThumbnailAdapter.ThumbnailViewHolder
) : f_2<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: g_2<Drawable>, isFirstResource: Boolean): Boolean {
        holder.thumbnailProgress.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: g_2<Drawable>?, dataSource: a_2, isFirstResource: Boolean): Boolean {
        holder.thumbnailProgress.visibility = View.GONE
        return false
    }
}
