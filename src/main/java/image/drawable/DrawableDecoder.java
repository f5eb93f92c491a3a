/*
 * Adapts an already-built Drawable into a Glide Resource by wrapping it in
 * GenericDrawableResource, with no decoding or resizing; the width, height and options are
 * ignored.
 */
package image.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Simple {@link ResourceDecoder} that can create {@link Resource}s for {@link
 * Drawable}s.
 */
public final class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

  @Override
  public boolean handles(@NonNull Drawable source, @NonNull Options options) {
    // Every drawable is accepted, whatever the options.
    return true;
  }

  @Nullable
  @Override
  public Resource<Drawable> decode(@NonNull Drawable source, int width, int height,
      @NonNull Options options) {
    // A null source yields a null resource rather than an exception.
    return source != null ? new GenericDrawableResource(source) : null;
  }
}
