package app.animation

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Toggles the holder's loadingProgress, visible on a and gone on b, for AnimationAdapter holders.
 */
class HolderProgressListener(
    private val holder: AnimationAdapter.AnimationViewHolder
) : c4.f_2<Drawable> {

    override fun a(target: d4.g_2<Drawable>) {
        holder.loadingProgress.visibility = View.VISIBLE
    }

    override fun b(resource: Any?, model: Any, dataSource: l3.a_2) {
        holder.loadingProgress.visibility = View.GONE
    }
}
