/*
 * Drives the circle, classic and unique adapters and their download pollers through Robolectric.
 * Taps on rows without a file must enqueue a DownloadManager request whose progress reaches the
 * row; taps on rows with a file must store the choice and open ApplyAnimationActivity, at once or
 * when a loaded ad closes. Other cases cover the see-all cell, the download icon of recycled rows,
 * rows without an item, and how each poller ends on failure, removal or success.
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.reflect.KMutableProperty0

@RunWith(RobolectricTestRunner::class)
class ClassicCircleUniqueAdaptersTest : AdapterTestBase() {

    @Test
    fun tapOnAMissingGifDownloadsItAndTheRowFollowsTheDownload() {
        // setup() takes the activity to resumed before any tap.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = CircleGridAdapter(items("circle", 10), activity)
        // Position 2 has no file in Animations, so its tap has to download.
        val holder = bind(adapter, activity, 2)

        holder.thumbnail.performClick()

        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Exactly one request: the tap does not enqueue twice.
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        // The thumbnail url ending in circleanimationthumbnails/animationcircle2.jpg turns into
        // circleanimations/animationcircle2.gif.
        assertEquals(Uri.parse("https://media-store.example/public/circleanimations/animationcircle2.gif"), request.uri)
        // The file lands in Download/Animations under the same name.
        assertEquals(File(downloads, "Animations/animationcircle2.gif"), File(request.destination.path!!))

        request.totalSize = 400
        request.bytesSoFar = 100
        // 100 of 400 bytes is 25 percent.
        request.status = DownloadManager.STATUS_RUNNING
        // The poller posts from its own thread, so the label only changes once the main looper
        // runs that post.
        runUntil { holder.sizeText.text.toString() == "25%" }
        assertEquals("25%", holder.sizeText.text.toString())
        assertEquals(25, holder.progressView.progress)
        assertEquals(View.VISIBLE, holder.progressView.visibility)

        // Switching to success lets the poller finish and post 100.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        runUntil { holder.progressView.progress == 100 }
        // A finished download frees the adapter for the next tap.
        assertFalse(adapter.downloading)
        assertEquals(View.GONE, holder.progressView.visibility)
        assertEquals(View.GONE, holder.sizeText.visibility)
        assertEquals("This animation has been successfully downloaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnADownloadedGifChoosesItAtOnceOrWhenTheAdCloses() {
        // A function of the context, as two activities are used below.
        val prefs = { c: Context -> c.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE) }

        // No ad: the classic grid chooses at once.
        val grid = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With this file present, position 1 counts as downloaded.
        val gif = gif("animationclassic1")
        (bind(ClassicGridAdapter(items("classic", 15), grid), grid, 1) as ClassicGridAdapter.AnimationViewHolder).image.performClick()
        // The choice is stored by name, without the .gif extension.
        assertEquals("animationclassic1", prefs(grid).getString("animation", null))
        val started = shadowOf(grid).nextStartedActivity
        assertEquals(ApplyAnimationActivity::class.java.name, started.component!!.className)
        // The file itself travels as a Serializable extra; the Gif extra stays empty.
        assertEquals(gif, started.getSerializableExtra("Gif_image"))
        assertEquals("", started.getStringExtra("Gif"))

        // An ad is loaded: the unique strip parks the choice until the ad closes.
        val strip = Robolectric.buildActivity(CategoryActivity::class.java).get()
        gif("animationunique2")
        // With an ad marked loaded, the strip waits for the ad instead of opening at once.
        AdManager.loaded = true
        (bind(UniqueStripAdapter(items("unique", 4), strip), strip, 2) as UniqueStripAdapter.ItemViewHolder).image.performClick()
        // Nothing starts before the ad callback runs.
        assertNull(shadowOf(strip).nextStartedActivity)
        // The parked callback does the choosing when the ad closes.
        ActionHolder.pendingCallback!!.onAdClosed()
        assertEquals("animationunique2", prefs(strip).getString("animation", null))
        assertEquals(ApplyAnimationActivity::class.java.name, shadowOf(strip).nextStartedActivity.component!!.className)
    }

    @Test
    fun fourthCellOpensTheCategoryGrid() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // The see-all row reads no item, so three items are enough for every strip.
        bind(CircleStripAdapter(items("circle", 3), activity), activity, 3)
        bind(UniqueStripAdapter(items("unique", 3), activity), activity, 3)
        // Position 3 is the fourth cell; only the classic one is tapped, the others only need to
        // bind.
        bind(ClassicStripAdapter(items("classic", 3), activity), activity, 3).itemView.performClick()

        // The tap stores its category under category before opening the grid.
        assertEquals("classic", activity.getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE).getString("category", null))
        assertEquals(WrapperActivityCategory::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachRowShowsItsOwnDownloadIcon() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Each pair is the category and one of its adapters; the category names the file made
        // below.
        val adapters = listOf(
            "circle" to CircleGridAdapter(items("circle", 10), activity),
            "circle" to CircleStripAdapter(items("circle", 4), activity),
            "classic" to ClassicGridAdapter(items("classic", 15), activity),
            "classic" to ClassicStripAdapter(items("classic", 4), activity),
            "unique" to UniqueStripAdapter(items("unique", 4), activity),
            "unique" to UniqueGridAdapter(items("unique", 15), activity),
        )
        for ((cat, any) in adapters) {
            @Suppress("UNCHECKED_CAST")
            val adapter = any as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // Gives position 1 a file, so it counts as downloaded.
            gif("animation${cat}1")
            // Both holders are built with view type 0.
            val (first, second) = List(2) { adapter.onCreateViewHolder(FrameLayout(activity), 0) }
            val icon = { holder: RecyclerView.ViewHolder -> holder.itemView.findViewById<View>(R.id.ic_download).visibility }

            adapter.onBindViewHolder(first, 1)
            adapter.onBindViewHolder(second, 2)
            // Position 1 has its file, so its icon hides; position 2 has none, so it shows.
            assertEquals(adapter.javaClass.simpleName, View.GONE, icon(first))
            assertEquals(adapter.javaClass.simpleName, View.VISIBLE, icon(second))
            // Recycled for a row without a file, the first holder shows its icon again.
            adapter.onBindViewHolder(first, 0)
            assertEquals(adapter.javaClass.simpleName, View.VISIBLE, icon(first))
        }
    }

    @Test
    fun tapOnARowWithoutItemToastsAndLeavesTheAdapterFree() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Each tap is on a row of an adapter given a null list; it returns the adapter's flag.
        val taps = listOf(
            { CircleGridAdapter(null, activity).let { bind(it, activity, 1).thumbnail.performClick(); it.downloading } },
            { CircleGridAdapter(null, activity).let { a -> bind(a, activity, 1).let { CircleClassicItemClickListener(a, it, it.itemView, 0).onClick(it.itemView) }; a.downloading } },
            { ClassicStripAdapter(null, activity).let { (bind(it, activity, 1) as ClassicStripAdapter.CategoryViewHolder).image.performClick(); it.isDownloading } },
            { CircleStripAdapter(null, activity).let { (bind(it, activity, 1) as CircleStripAdapter.CategoryViewHolder).thumbnail.performClick(); it.downloading } },
            { ClassicGridAdapter(null, activity).let { (bind(it, activity, 1) as ClassicGridAdapter.AnimationViewHolder).image.performClick(); it.isDownloading } },
            { UniqueStripAdapter(null, activity).let { (bind(it, activity, 1) as UniqueStripAdapter.ItemViewHolder).image.performClick(); it.downloading } },
            { UniqueGridAdapter(null, activity).let { (bind(it, activity, 1) as UniqueGridAdapter.UniqueViewHolder).thumbnail.performClick(); it.isDownloading } },
        )
        taps.forEachIndexed { i, tap ->
            ShadowToast.reset()
            // The tap must leave the downloading flag false.
            assertFalse("tap $i", tap())
            assertEquals("animation can't download", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun pollersReportRunningThenReleaseOnFailureRemovalOrSuccess() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Robolectric shadows this service, so requests and their state can be set by hand.
        val manager = activity.getSystemService(DownloadManager::class.java)
        val sent = ArrayList<Int>()
        // Every message the pollers send lands here; its arg1 is recorded as the percent.
        val handler = Handler(Looper.getMainLooper()) { sent.add(it.arg1); true }
        // Returns the new id and the shadow request whose status and sizes the test sets.
        fun enqueue() = manager.enqueue(DownloadManager.Request(Uri.parse("https://media-store.example/s/a.gif")))
            .let { it to shadowOf(shadowOf(manager).getRequest(it)) }
        // Adapters built over null lists; the checks below read only their flags.
        val a8 = CircleGridAdapter(null, activity)
        val c2 = ClassicStripAdapter(null, activity)
        val a9 = ClassicGridAdapter(null, activity)
        val a10 = UniqueStripAdapter(null, activity)
        val c = CircleStripAdapter(null, activity)
        val u = UniqueGridAdapter(null, activity)
        // Each poller with the adapter flag it frees.
        val pollers = listOf<Pair<KMutableProperty0<Boolean>, (Long, ExecutorService) -> Runnable>>(
            a8::downloading to { id, pool -> CircleClassicDownloadPoller(manager, id, pool, handler, a8, 0) },
            c2::isDownloading to { id, pool -> CircleClassicDownloadPoller(manager, id, pool, handler, c2, 1) },
            a9::isDownloading to { id, pool -> ClassicUniqueDownloadPoller(manager, id, pool, handler, a9, 0) },
            a10::downloading to { id, pool -> ClassicUniqueDownloadPoller(manager, id, pool, handler, a10, 1) },
            c::downloading to { id, pool -> CircleStripDownloadPoller(manager, id, pool, handler, c) },
            u::isDownloading to { id, pool -> UniqueGridDownloadPoller(manager, id, pool, handler, u) },
        )
        for ((i, pair) in pollers.withIndex()) {
            val (flag, poller) = pair
            val name = "poller $i"

            // Running reports the percent; a failure ends the loop, repeating the last one, stops
            // the pool and frees the adapter.
            val (failedId, failed) = enqueue()
            failed.totalSize = 80
            // 60 of 80 bytes is 75 percent.
            failed.bytesSoFar = 60
            failed.status = DownloadManager.STATUS_RUNNING
            // Raised by hand, so its clearing can only come from the poller.
            flag.set(true)
            // A fresh pool for each phase, since each ending shuts the previous one down.
            var pool = Executors.newSingleThreadExecutor()
            // Run on its own thread, as the poller keeps polling until the download ends.
            var thread = Thread(poller(failedId, pool))
            thread.start()
            runUntil { 75 in sent }
            failed.status = DownloadManager.STATUS_FAILED
            // Waits at most five seconds for the poll loop to return.
            thread.join(5000)
            assertFalse(name, thread.isAlive)
            // Delivers the posts the poller made before its thread ended.
            ShadowLooper.idleMainLooper()
            // 75 last: no 0 and no 100 follows the failure.
            assertEquals(name, 75, sent.last())
            assertTrue(name, pool.isShutdown)
            assertFalse(name, flag.get())

            // A download removed while polled (no row any more) ends the loop the same way.
            val (removedId, _) = enqueue()
            flag.set(true)
            sent.clear()
            pool = Executors.newSingleThreadExecutor()
            // A daemon thread cannot keep the JVM alive if polling never ends.
            thread = Thread(poller(removedId, pool)).apply { isDaemon = true }
            thread.start()
            // Waits for the first post, so removal happens while the loop is running.
            runUntil { sent.isNotEmpty() }
            // After removal the query finds no row for this id.
            manager.remove(removedId)
            thread.join(5000)
            assertFalse(name, thread.isAlive)
            ShadowLooper.idleMainLooper()
            assertTrue(name, pool.isShutdown)
            assertFalse(name, flag.get())

            // Success stops the pool, frees the adapter and sends 100 last.
            val (doneId, done) = enqueue()
            // Already successful, so one pass ends the loop.
            done.status = DownloadManager.STATUS_SUCCESSFUL
            pool = Executors.newSingleThreadExecutor()
            flag.set(true)
            // Run on the test thread, as it returns after that one pass.
            poller(doneId, pool).run()
            ShadowLooper.idleMainLooper()
            assertTrue(name, pool.isShutdown)
            assertFalse(name, flag.get())
            assertEquals(name, 100, sent.last())
        }
    }
}
