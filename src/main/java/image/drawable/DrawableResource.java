/*
 * Holds a non-null drawable for Glide and hands out copies of it. get returns a new drawable from
 * its ConstantState when one exists, so each caller gets its own drawable state; otherwise it
 * returns the shared instance. initialize warms up the underlying bitmap before first draw.
 */
package image.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

/** A {@link Resource} wrapping a {@link Drawable}. */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    // The check fails at construction, so get, initialize and subclasses never see a null
    // drawable.
    Preconditions.checkNotNull(drawable);
    this.drawable = drawable;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public final T get() {
    // Drawables without a ConstantState cannot be cloned, so all callers then share the same
    // instance.
    ConstantState constantState = drawable.getConstantState();
    if (constantState == null) {
      return drawable;
    } else {
      return (T) constantState.newDrawable();
    }
  }

  @Override
  public void initialize() {
    // prepareToDraw lets the bitmap, or a GIF's first frame, be prepared for drawing ahead of
    // time. Other drawable types need no warm-up.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
    }
  }
}
