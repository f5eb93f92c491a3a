package app.animation

import android.graphics.drawable.Drawable
import android.view.View

import c4.f_2
import d4.g_2
import l3.a_2
import com.bumptech.glide.load.engine.GlideException

/**
 * a() shows holder.loadingBar and b() hides it. No other view of the silly row is touched.
 */
class SillyPreviewListener (val holder: SillyAnimationAdapter.SillyViewHolder) :
        f_2<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: g_2<Drawable>, isFirstResource: Boolean): Boolean {
            holder.loadingBar.visibility = View.VISIBLE
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: g_2<Drawable>?,
            dataSource: a_2,
            isFirstResource: Boolean
        ): Boolean {
            // Hide the progress bar when the image is loaded successfully
            holder.loadingBar.visibility = View.GONE
            return false
        }
    }
