/*
 * Drives the papolur, border and trending adapters and their download pollers through Robolectric,
 * on the same base as the circle, classic and unique tests. Missing files must be downloaded with
 * progress shown in the row; present files are chosen at once, or only when a loaded ad closes;
 * the see-all cell opens the grid; recycled rows reset their icon; rows without an item toast; and
 * each poller stops its pool and frees its adapter on failure, removal and success.
 */
package app.animation

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.ActionHolder
import app.ads.AdManager
import app.animation.model.AnimationItem
import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.reflect.KMutableProperty0

@RunWith(RobolectricTestRunner::class)
class PapolurBorderTrendingAdaptersTest : AdapterTestBase() {

    @Test
    fun tapOnAMissingGifDownloadsItAndTheRowFollowsTheDownload() {
        // setup() brings the activity to resumed before the tap.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = PapolurGridAdapter(items("papolur", 15), activity)
        // Cast to reach the grid holder's thumbnail, progress and sizeText fields.
        val holder = bind(adapter, activity, 2) as PapolurGridAdapter.PapolurViewHolder

        // Position 2 has no file, so this tap enqueues a download.
        holder.thumbnail.performClick()

        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        // The url ending in papoluranimationthumbnails/animationpapolur2.jpg becomes
        // papoluranimations/animationpapolur2.gif.
        assertEquals(Uri.parse("https://media-store.example/public/papoluranimations/animationpapolur2.gif"), request.uri)
        // Saved as Download/Animations/animationpapolur2.gif.
        assertEquals(File(downloads, "Animations/animationpapolur2.gif"), File(request.destination.path!!))

        request.totalSize = 200
        request.bytesSoFar = 50
        // 50 of 200 bytes is 25 percent.
        request.status = DownloadManager.STATUS_RUNNING
        // Wait for the post from the poller thread to reach the label.
        runUntil { holder.sizeText.text.toString() == "25%" }
        assertEquals("25%", holder.sizeText.text.toString())
        assertEquals(25, holder.progress.progress)
        assertEquals(View.VISIBLE, holder.progress.visibility)

        // Success lets the poller finish with 100.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        runUntil { holder.progress.progress == 100 }
        // The adapter is free again, bars hidden, and a toast confirms the download.
        assertFalse(adapter.isDownloading)
        assertEquals(View.GONE, holder.progress.visibility)
        assertEquals(View.GONE, holder.sizeText.visibility)
        assertEquals("This animation has been successfully downloaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnADownloadedGifChoosesItAtOnceOrWhenTheAdCloses() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Position 1 of the trending strip, whose file is made next.
        val holder = bind(TrendingStripAdapter(items("trending", 4), activity), activity, 1)
            as TrendingStripAdapter.ThumbnailViewHolder
        val gif = gif("animationtrending1")
        val prefs = activity.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)

        // AdManager.loaded is false here, as the base class clears it after each test, so the
        // choice is made at once.
        holder.image.performClick()
        assertEquals("animationtrending1", prefs.getString("animation", null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ApplyAnimationActivity::class.java.name, started.component!!.className)
        // The chosen file itself is passed in the Gif_image extra.
        assertEquals(gif, started.getSerializableExtra("Gif_image"))

        // Cleared synchronously, so the next read shows only what the ad path writes.
        prefs.edit().clear().commit()
        // An ad counts as loaded now, so the same tap is parked.
        AdManager.loaded = true
        holder.image.performClick()
        // Nothing starts before the ad callback.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Closing the ad runs the parked choice: stored name, then the apply screen.
        ActionHolder.pendingCallback!!.onAdClosed()
        assertEquals("animationtrending1", prefs.getString("animation", null))
        assertEquals(ApplyAnimationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fourthCellOpensTheCategoryGrid() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Position 3 is the fourth, see-all cell.
        bind(PapolurStripAdapter(items("papolur", 3), activity), activity, 3).itemView.performClick()

        // The stored category is spelled papular, not papolur as in the item urls.
        assertEquals("papular", activity.getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE).getString("category", null))
        assertEquals(WrapperActivityCategory::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Three items are enough for every strip: the see-all row reads no item.
        bind(BorderStripAdapter(items("border", 3), activity), activity, 3)
        bind(TrendingStripAdapter(items("trending", 3), activity), activity, 3)
    }

    /** The six adapters of this group with their category and downloading flag, over [list]. */
    private fun adapters(list: (String) -> ArrayList<AnimationItem>?): List<Triple<String, RecyclerView.Adapter<*>, KMutableProperty0<Boolean>>> {
        // A fresh activity for each call, so adapters of different tests share none.
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Each category's strip and grid get their own list from the caller, which may be null.
        val a = PapolurStripAdapter(list("papolur"), activity)
        val b = PapolurGridAdapter(list("papolur"), activity)
        val c = BorderGridAdapter(list("border"), activity)
        val d = BorderStripAdapter(list("border"), activity)
        val e = TrendingStripAdapter(list("trending"), activity)
        val f = TrendingGridAdapter(list("trending"), activity)
        return listOf(
            Triple("papolur", a, a::downloading), Triple("papolur", b, b::isDownloading),
            Triple("border", c, c::isDownloading), Triple("border", d, d::isDownloading),
            Triple("trending", e, e::isDownloading), Triple("trending", f, f::isDownloading)
        )
    }

    @Test
    fun eachRowShowsItsOwnDownloadIcon() {
        val parent = FrameLayout(Robolectric.buildActivity(CategoryActivity::class.java).get())
        // Four items per adapter, so positions 0 to 2 are all real rows.
        for ((cat, adapter) in adapters { items(it, 4) }) {
            @Suppress("UNCHECKED_CAST") val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val first = a.onCreateViewHolder(parent, 0)
            val second = a.onCreateViewHolder(parent, 0)
            // Only position 1 gets a file.
            gif("animation${cat}1")
            // Binding 1 then 2 checks that the icon follows the row, not the bind order.
            a.onBindViewHolder(first, 1)
            a.onBindViewHolder(second, 2)
            assertEquals(cat, View.GONE, first.itemView.findViewById<View>(R.id.ic_download).visibility)
            assertEquals(cat, View.VISIBLE, second.itemView.findViewById<View>(R.id.ic_download).visibility)
            // A recycled row bound to a position without a file shows the icon again.
            a.onBindViewHolder(first, 0)
            assertEquals(cat, View.VISIBLE, first.itemView.findViewById<View>(R.id.ic_download).visibility)
        }
    }

    @Test
    fun tapOnARowWithoutItemLeavesTheAdapterFree() {
        val parent = FrameLayout(Robolectric.buildActivity(CategoryActivity::class.java).get())
        // Null lists, so every row is bound without an item.
        for ((cat, adapter, downloading) in adapters { null }) {
            @Suppress("UNCHECKED_CAST") val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val holder = a.onCreateViewHolder(parent, 0)
            // Binding a row must not fail even though the list is null.
            a.onBindViewHolder(holder, 0)
            // The tap goes to the row's img view.
            holder.itemView.findViewById<View>(R.id.img).performClick()
            assertEquals("animation can't download", ShadowToast.getTextOfLatestToast())
            // The tap must not leave the adapter marked as downloading.
            assertFalse(cat, downloading.get())
        }
    }

    @Test
    fun pollerReportsRunningThenStopsOnFailureOrSuccess() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        val manager = activity.getSystemService(DownloadManager::class.java)
        val sent = ArrayList<Int>()
        // Records arg1 of every message posted to the main looper; the pollers send their percent
        // there.
        val handler = Handler(Looper.getMainLooper()) { sent.add(it.arg1); true }
        // Enqueues a request and returns its id with the shadow used to set status and sizes.
        fun enqueue(): Pair<Long, ShadowRequest> {
            val id = manager.enqueue(DownloadManager.Request(Uri.parse("https://media-store.example/s/a.gif")))
            return id to shadowOf(shadowOf(manager).getRequest(id))
        }
        // Each adapter gets four items of its own category.
        val a = PapolurStripAdapter(items("papolur", 4), activity)
        val b = PapolurGridAdapter(items("papolur", 4), activity)
        val c = BorderGridAdapter(items("border", 4), activity)
        val d = BorderStripAdapter(items("border", 4), activity)
        val e = TrendingStripAdapter(items("trending", 4), activity)
        val f = TrendingGridAdapter(items("trending", 4), activity)
        // Each poller paired with the flag of the adapter it is given.
        val pollers = listOf<Pair<KMutableProperty0<Boolean>, (Long, ExecutorService) -> Runnable>>(
            a::downloading to { id, ex -> PapolurStripDownloadPoller(manager, id, ex, handler, a) },
            b::isDownloading to { id, ex -> PapolurGridDownloadPoller(manager, id, ex, handler, b) },
            c::isDownloading to { id, ex -> BorderGridDownloadPoller(manager, id, ex, handler, c) },
            d::isDownloading to { id, ex -> BorderStripDownloadPoller(manager, id, ex, handler, d) },
            e::isDownloading to { id, ex -> TrendingStripDownloadPoller(manager, id, ex, handler, e) },
            f::isDownloading to { id, ex -> TrendingGridDownloadPoller(manager, id, ex, handler, f) }
        )
        for ((downloading, poller) in pollers) {
            // Cleared per poller, so each check reads only that poller's messages.
            sent.clear()
            // Running with an unknown size keeps the last percent; a failure ends the loop, stops
            // the pool and frees the adapter.
            val (failedId, failed) = enqueue()
            // Running with no sizes set yet.
            failed.status = DownloadManager.STATUS_RUNNING
            // A new single-thread pool per phase, since each ending shuts it down.
            var executor = Executors.newSingleThreadExecutor()
            downloading.set(true)
            // Daemon, so a poll loop that never ends cannot keep the JVM running.
            var thread = Thread(poller(failedId, executor)).apply { isDaemon = true; start() }
            runUntil { sent.isNotEmpty() }
            // Without a total size the first report is 0.
            assertEquals(0, sent.first())
            failed.totalSize = 60
            // 30 of 60 bytes gives 50.
            failed.bytesSoFar = 30
            runUntil { 50 in sent }
            failed.status = DownloadManager.STATUS_FAILED
            // Waits up to five seconds for the loop to end after the failure.
            thread.join(5000)
            assertFalse(thread.isAlive)
            // Runs the posts still queued before reading the last one.
            ShadowLooper.idleMainLooper()
            assertEquals(50, sent.last())
            assertTrue(executor.isShutdown)
            assertFalse(downloading.get())

            // A removed download (no row any more) also ends the loop and releases both.
            val (removedId, removed) = enqueue()
            removed.status = DownloadManager.STATUS_RUNNING
            executor = Executors.newSingleThreadExecutor()
            downloading.set(true)
            sent.clear()
            thread = Thread(poller(removedId, executor)).apply { isDaemon = true; start() }
            // The loop is running once its first post arrives; only then is the download removed.
            runUntil { sent.isNotEmpty() }
            manager.remove(removedId)
            thread.join(5000)
            // No idling here: the join alone is enough for the shutdown and the cleared flag to be
            // seen.
            assertFalse(thread.isAlive)
            assertTrue(executor.isShutdown)
            assertFalse(downloading.get())

            // Success stops the pool, frees the adapter and sends 100 last.
            val (doneId, done) = enqueue()
            // Already successful, so one pass of the loop finishes it.
            done.status = DownloadManager.STATUS_SUCCESSFUL
            executor = Executors.newSingleThreadExecutor()
            downloading.set(true)
            // Run directly on the test thread, which returns after that pass.
            poller(doneId, executor).run()
            // Delivers the queued posts so the last one, 100, is recorded.
            ShadowLooper.idleMainLooper()
            assertTrue(executor.isShutdown)
            assertFalse(downloading.get())
            assertEquals(100, sent.last())
        }
    }
}
