package app.animation

import android.graphics.drawable.Drawable
import android.view.View

import c4.f_2
import d4.g_2
import l3.a_2

/**
 * a() shows holder.loadingBar and b() hides it. Only that bar changes; the image view is left
 * alone.
 */
class AnimationPreviewListener(val holder: AnimationAdapter3.AnimationViewHolder) :
        f_2<Drawable> {
        override fun a(target: g_2<*>) {
            holder.loadingBar.visibility = View.VISIBLE
        }

        override fun b(
            resource: Drawable,
            model: Any,
            dataSource: a_2,

        ) {
            // Hide the progress bar when the image is loaded successfully
            holder.loadingBar.visibility = View.GONE
        }
    }
