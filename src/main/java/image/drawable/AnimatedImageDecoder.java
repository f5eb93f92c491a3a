/*
 * Decodes animated WebP images, and animated AVIF images on Android 12 and later, into an
 * AnimatedImageDrawable using the platform ImageDecoder, and wraps the result as a Glide Resource.
 * The two nested decoders share the parent's header parsers and array pool. Their handles methods
 * sniff the image type from the header. Their decode methods build an ImageDecoder.Source and hand
 * it to the static decodeAnimated. The stream variant first reads the whole stream into a
 * ByteBuffer, because both paths decode from an in-memory buffer.
 */
package image.drawable;

import android.graphics.Bitmap.Config;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.Source;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes animated images using {@link android.graphics.ImageDecoder.OnHeaderDecodedListener}.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class AnimatedImageDecoder {

  /**
   * Decodes animated images held in a {@link ByteBuffer}.
   */
  public static final class AnimatedByteBufferDecoder implements ResourceDecoder<ByteBuffer,
      Drawable>{

    /**
     * Only the parent's parsers are used here; the array pool is used by the stream variant.
     */
    public final AnimatedImageDecoder parent;

    public AnimatedByteBufferDecoder(AnimatedImageDecoder parent) {
      this.parent = parent;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options)
        throws IOException {
      ImageType type = ImageHeaderParserUtils.getType(parent.parsers, source);
      // Only animated types are accepted, so static WebP or AVIF returns false and this decoder is
      // skipped for them. The AVIF branch is gated to API level S because the check below relies
      // on it.
      return
          type ==
          ImageType
              .ANIMATED_WEBP
          || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
              && type
              == ImageType
              .ANIMATED_AVIF);
    }

    @Override
    public Resource<Drawable> decode(@NonNull ByteBuffer source, int width, int height,
        @NonNull Options options) throws IOException {
      // The buffer itself becomes the decoder source, so nothing is copied at this level.
      return parent.decodeAnimated(
          ImageDecoder.createSource(source), width, height, options);
    }
  }

  public static final class AnimatedStreamDecoder implements ResourceDecoder<InputStream, Drawable> {

    public final AnimatedImageDecoder parent;

    public AnimatedStreamDecoder(AnimatedImageDecoder parent) {
      this.parent = parent;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options)
        throws IOException {
      // The array pool supplies temporary byte arrays for reading the header from the stream.
      ImageType type = ImageHeaderParserUtils.getType(parent.parsers, source, parent.arrayPool);
      // Here && binds tighter than ||, so this gives the same result as the parenthesized buffer
      // version.
      return
          type ==
          ImageType
              .ANIMATED_WEBP
          || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
              && type == ImageType.ANIMATED_AVIF;
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull InputStream source, int width, int height,
        @NonNull Options options) throws IOException {
      // fromStream reads the remaining stream into a ByteBuffer, so the whole encoded image is
      // held in memory before decoding.
      return parent.decodeAnimated(
          ImageDecoder.createSource(ByteBufferUtil.fromStream(source)), width, height, options);
    }
  }
  /**
   * These header parsers are handed to ImageHeaderParserUtils by both nested decoders' handles
   * methods.
   */
  public final List<ImageHeaderParser> parsers;
  public final ArrayPool arrayPool;

  public AnimatedImageDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.arrayPool = arrayPool;
  }

  /**
   * DefaultOnHeaderDecodedListener applies the requested width, height and options once
   * ImageDecoder has read the header. The result must be animated or the call fails.
   */
  public static AnimatedDrawableResource decodeAnimated(Source source, int width, int height,
      Options options) throws IOException {
    final Drawable drawable = ImageDecoder.decodeDrawable(
        source,
        new DefaultOnHeaderDecodedListener(width, height, options));
    // ImageDecoder may return another Drawable subclass, for example for a single-frame image.
    // Throwing IOException makes this decode fail instead of returning a mistyped resource.
    if (!(drawable instanceof AnimatedImageDrawable)) {
      throw new IOException("Received unexpected drawable type for animated image, failing: "
          + drawable);
    }
    return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
  }

  public static final class AnimatedDrawableResource implements Resource<Drawable> {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
      this.drawable = drawable;
    }

    @RequiresApi(Build.VERSION_CODES.P)
    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
      return Drawable.class;
    }

    @NonNull
    @Override
    public Drawable get() {
      return drawable;
    }

    @Override
    public int getSize() {
      // The estimate is the ARGB_8888 size of one frame, doubled; for example, 100x50 gives
      // 100*50*4*2 = 40,000 bytes.
      return drawable.getIntrinsicWidth()
          * drawable.getIntrinsicHeight()
          * Util.getBytesPerPixel(Config.ARGB_8888)
          * 2;
    }

    @Override
    public void recycle() {
      // Recycling only stops playback and detaches callbacks; the drawable object itself is kept
      // by this resource.
      drawable.stop();
      drawable.clearAnimationCallbacks();
    }
  }
}
