/*
 * Tests the image helpers: AnimatedImageDecoder on a small animated WebP built byte by byte,
 * DrawableDecoder's wrapping of a drawable into a GenericDrawableResource, and DrawableLoader with
 * vectorEnabled on and off. Native graphics mode makes Bitmap.compress produce real WebP data and
 * lets the platform decode the animation.
 */
package image.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDrawablesTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun chunk(tag: String, body: ByteArray): ByteArray {
        // A RIFF chunk is a four-byte tag, a little-endian body size, the body, then one zero pad
        // byte when the size is odd. A 5-byte body gives a 14-byte chunk whose size field still
        // says 5.
        val out = ByteBuffer.allocate(8 + body.size + body.size % 2).order(ByteOrder.LITTLE_ENDIAN)
        out.put(tag.toByteArray()).putInt(body.size).put(body)
        return out.array()
    }

    /**
     * Keeps the low 24 bits in little-endian order, so 100 gives 0x64, 0, 0.
     */
    private fun int24(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte())

    /** Two 4x4 frames (red, then blue) as an animated WebP. */
    private fun animatedWebp(): ByteArray {
        val frames = listOf(Color.RED, Color.BLUE).map { color ->
            val bytes = ByteArrayOutputStream()
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, bytes)
            val still = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN)
            // Skips the 12-byte RIFF header ("RIFF", size, "WEBP") to reach the first chunk.
            still.position(12)
            // Walks the encoder's chunks, skipping each one with its pad byte, until it reaches
            // the lossless VP8L image data.
            while (String(ByteArray(4).also { still.get(it) }) != "VP8L") {
                val skipped = still.int
                still.position(still.position() + skipped + skipped % 2)
            }
            val vp8l = ByteArray(still.int).also { still.get(it) }
            // An ANMF frame holds x and y offsets of 0, then width and height stored minus one (3
            // for 4 pixels), a 100 ms duration and a zero flags byte. The frame's own VP8L chunk
            // follows.
            chunk("ANMF", int24(0) + int24(0) + int24(3) + int24(3) + int24(100) + byteArrayOf(0) + chunk("VP8L", vp8l))
        }
        val body = "WEBP".toByteArray() +
            chunk("VP8X", byteArrayOf(0x12, 0, 0, 0) + int24(3) + int24(3)) +
            chunk("ANIM", byteArrayOf(0, 0, 0, 0, 0, 0)) +
            frames.reduce { a, b -> a + b }
        return chunk("RIFF", body)
    }

    @Test
    fun decodesAnAnimatedImage() {
        val decoder = AnimatedImageDecoder(listOf(DefaultImageHeaderParser()), LruArrayPool())
        val streamDecoder = AnimatedImageDecoder.AnimatedStreamDecoder(decoder)
        val webp = animatedWebp()

        assertTrue(streamDecoder.handles(ByteArrayInputStream(webp), Options()))
        val resource = streamDecoder.decode(ByteArrayInputStream(webp), 4, 4, Options())!!

        assertTrue(resource.get() is AnimatedImageDrawable)
        // The expected size is 4x4 pixels times 4 bytes times 2 frames, which is 128 bytes.
        assertEquals(4 * 4 * 4 * 2, resource.size)
        assertTrue(AnimatedImageDecoder.AnimatedByteBufferDecoder(decoder).handles(ByteBuffer.wrap(webp), Options()))
    }

    @Test
    fun wrapsADrawableAsAResource() {
        val bitmap = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888)
        val drawable = BitmapDrawable(context.resources, bitmap)

        val resource = DrawableDecoder().decode(drawable, 10, 20, Options())!!
        resource as GenericDrawableResource
        resource.initialize()

        assertSame(BitmapDrawable::class.java, resource.resourceClass)
        // 10x20 pixels at 4 bytes each gives 800 bytes.
        assertEquals(10 * 20 * 4, resource.size)
        val copy = resource.get() as BitmapDrawable
        // get() returns a new drawable that shares the same bitmap.
        assertNotSame(drawable, copy)
        assertSame(bitmap, copy.bitmap)
    }

    @Test
    fun loadsADrawableThemedAndThroughTheFallback() {
        assertNotNull(DrawableLoader.loadDrawable(context, context, R.drawable.ic_download, context.theme))
        DrawableLoader.vectorEnabled = false
        // vectorEnabled is a shared flag, so it is put back in finally even if the fallback load
        // fails.
        try {
            assertNotNull(DrawableLoader.loadDrawable(context, context, R.drawable.ic_done, null))
        } finally {
            DrawableLoader.vectorEnabled = true
        }
    }
}
