package app.animation

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Toggles loadingProgress for AnimationAdapter2 holders: visible on a, gone on b.
 */
class AnimationHolderListener(
    private val holder: AnimationAdapter2.AnimationViewHolder
) : c4.f_2<Drawable> {

    override fun a(target: d4.g_2<Drawable>) {
        holder.loadingProgress.visibility = View.VISIBLE
    }

    override fun b(resource: Any?, model: Any, dataSource: l3.a_2) {
        holder.loadingProgress.visibility = View.GONE
    }
}
