package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import c4.f_2
import d4.g_2
import l3.a_2

/**
 * Toggles the trending holder's thumbnailProgress: visible in a, hidden in b.
 */
class HolderImageListener(
    val holder: TrendingAdapter2.TrendingViewHolder
) : f_2<Drawable> {
    override fun a(target: g_2) {
        holder.thumbnailProgress.visibility = View.VISIBLE


    }

    override fun b(
        resource: Drawable?,
        model: Any,
        dataSource: a_2
    ) {
        holder.thumbnailProgress.visibility = View.GONE

    }
}
