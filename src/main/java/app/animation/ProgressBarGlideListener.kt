package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

/**
 * progressBar becomes visible on a and stays visible until b hides it.
 */
class ProgressBarGlideListener(private val progressBar: ProgressBar) : c4.f_2<Drawable> {

    override fun a(target: d4.g_2<Drawable>) {
        progressBar.visibility = View.VISIBLE
    }

    override fun b(resource: Any?, model: Any, dataSource: l3.a_2) {

        progressBar.visibility = View.GONE
    }
}
