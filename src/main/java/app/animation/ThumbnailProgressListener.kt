package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import c4.f_2
import d4.g_2
import l3.a_2

/**
 * Shows the thumbnailProgress spinner in a and hides it in b, whatever the result.
 */
class ThumbnailProgressListener(private val holder: AnimationAdapter10.ItemViewHolder) : f_2<Drawable> {
    override fun a(target: g_2<Drawable>) {
        holder.thumbnailProgress.visibility = View.VISIBLE
    }

    override fun b(resource: Drawable?, model: Any, dataSource: a_2) {
        holder.thumbnailProgress.visibility = View.GONE
    }
}
