package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

/**
 * The bar is shown on a and hidden on b. A load that never reaches b leaves it visible.
 */
class ThumbnailLoadListener(val progressBar: ProgressBar) : c4.f_2<Drawable> {
    override fun a(target: d4.g_2) {
        progressBar.setVisibility(View.VISIBLE)
    }

    override fun b(resource: Drawable?, model: Any, dataSource: l3.a_2) {
        progressBar.setVisibility(View.GONE)
    }
}
