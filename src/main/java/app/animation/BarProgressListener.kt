package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import c4.f_2
import d4.g_2
import l3.a_2

/**
 * Shows the given bar in a and hides it in b, even for a null resource.
 */
class BarProgressListener(private val progressBar: ProgressBar) : f_2<Drawable> {
    override fun a(target: g_2<Drawable>) {
        progressBar.visibility = View.VISIBLE
    }

    override fun b(resource: Drawable?, model: Any, dataSource: a_2) {
        progressBar.visibility = View.GONE
    }
}
