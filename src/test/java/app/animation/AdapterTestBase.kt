/*
 * Gives the adapter tests one shared setup: a shadowed external storage root, fake animation
 * items, a way to create and bind one row, and a loop that feeds poller posts through the main
 * looper. The @After step deletes the Animations folder and clears the static ad state, so no test
 * sees another's files or pending callback.
 */
package app.animation

import android.content.Context
import android.os.Environment
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.ActionHolder
import app.ads.AdManager
import app.animation.model.AnimationItem
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** What the adapter tests share: the Downloads folder, items, binding a row and running the pollers' posts. */
abstract class AdapterTestBase {

    /**
     * A getter, so each read follows the storage root set before the test.
     */
    protected val downloads: File get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    @Before
    fun storage() {
        // One digit before the file name, as under /storage/emulated/0 on a phone.
        ShadowEnvironment.setExternalStoragePublicDirectory(
            File(System.getProperty("java.io.tmpdir"), "storage/emulated/0").toPath()
        )
    }

    @After
    fun reset() {
        File(downloads, "Animations").deleteRecursively()
        AdManager.loaded = false
        ActionHolder.pendingCallback = null
    }

    /**
     * Item 2 of circle gets a url ending in circleanimationthumbnails/animationcircle2.jpg.
     */
    protected fun items(cat: String, n: Int) = ArrayList((0 until n).map {
        AnimationItem().apply { url = "https://media-store.example/public/${cat}animationthumbnails/animation$cat$it.jpg" }
    })

    protected fun <VH : RecyclerView.ViewHolder> bind(adapter: RecyclerView.Adapter<VH>, context: Context, position: Int): VH {
        // Uses the position's own view type, so rows of another type are built to match.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    protected fun gif(name: String) = File(downloads, "Animations/$name.gif").apply {
        parentFile!!.mkdirs()
        // Writes a short text body so the file exists and is not empty.
        writeText("GIF89a")
    }

    /**
     * Runs main-looper messages one by one until [done] holds: a poller posts from its own thread
     * without pause, so waiting for an empty queue could last forever.
     */
    protected fun runUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            // Sleeping while idle gives the poller thread time to post the next message.
            if (looper.isIdle) Thread.sleep(1) else looper.runOneTask()
        }
    }
}
