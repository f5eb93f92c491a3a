package app.animation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import c4.f_2
import d4.g_2
import l3.a_2

/**
 * This works like the holder-based listeners but takes a bare ProgressBar, so any row's bar can be
 * passed.
 */
class ProgressBarPreviewListener(val bar: ProgressBar) :
        f_2<Drawable> {
        override fun a(target: g_2<*>) {
            bar.visibility = View.VISIBLE
        }

        override fun b(
            resource: Drawable,
            model: Any,
            dataSource: a_2,

        ) {
            // Hide the progress bar when the image is loaded successfully
            bar.visibility = View.GONE
        }
    }
