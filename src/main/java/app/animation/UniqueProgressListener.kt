package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import c4.f_2
import d4.g_2
import l3.a_2

/**
 * Shows the holder's progressBar in a and hides it in b, including when no resource arrives.
 */
class UniqueProgressListener(private val holder: UniqueAnimationAdapter.UniqueViewHolder) : f_2<Drawable> {
    override fun a(target: g_2<Drawable>) {
        holder.progressBar.visibility = View.VISIBLE
    }

    override fun b(resource: Drawable?, model: Any, dataSource: a_2) {
        holder.progressBar.visibility = View.GONE
    }
}
