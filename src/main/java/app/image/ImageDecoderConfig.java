/*
 * Groups header parsers, a parser pool, an array pool and a content resolver, all passed in
 * together, into one immutable holder for Glide-based image decoding.
 */
package app.image;

import defaults.DefaultService;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public final class ImageDecoderConfig {
    static {
        // This runs once when the class is first initialized, before any constructor, and discards
        // the new instance.
        new DefaultService();
    }

    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;
    public final ParserPool parserPool;
    public final List<ImageHeaderParser> parsers;

    public ImageDecoderConfig(List<ImageHeaderParser> list, ParserPool parserPool, ArrayPool arrayPool, ContentResolver contentResolver) {
        parsers = list;
        this.parserPool = parserPool;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
    }
}
