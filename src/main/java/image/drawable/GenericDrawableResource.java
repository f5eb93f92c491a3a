/*
 * Resource for arbitrary drawables: it reports the drawable's runtime class, estimates size at 4
 * bytes per intrinsic pixel, and releases nothing on recycle.
 */
package image.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class GenericDrawableResource extends DrawableResource<Drawable> {

  public GenericDrawableResource(Drawable drawable) {
    super(drawable);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Class<Drawable> getResourceClass() {
    // The drawable's concrete class is returned, cast to Class<Drawable> to fit the interface.
    return (Class<Drawable>) drawable.getClass();
  }

  /**
   * For example, 20x30 gives 2,400 bytes, while a zero or negative product is clamped to 1.
   */
  @Override
  public int getSize() {
    // 4 bytes per pixels for ARGB_8888 config.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
