package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import c4.f_2
import d4.g_2
import l3.a_2
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the holder's progress bar on failure and hides it when the image is ready.
 */
class CategoryImageListener(
    val holder: CategoryAnimationAdapter2.CategoryViewHolder
) : f_2<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: g_2<Drawable>, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.VISIBLE
        return false

    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: g_2<Drawable>?,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressBar.visibility = View.GONE
        return false


    }
}
