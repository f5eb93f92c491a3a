/*
 * Robolectric tests for the six silly, charger and technology adapters, in strip and grid form,
 * and for the download pollers paired with them. Each test builds a host activity and binds
 * holders through the base class helpers. It then taps views and reads back the shadow download
 * manager, the started intents, shared preferences and toasts. The download tests set a shadow
 * request's byte counts and status by hand, then wait for the adapter's views or the handler's
 * messages to catch up. Every path must leave the adapter's download flag false.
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

@RunWith(RobolectricTestRunner::class)
class SillyChargerTechnologyAdaptersTest : AdapterTestBase() {

    @Test
    fun tapOnAMissingGifDownloadsItAndTheStripRowFollowsTheDownload() {
        // The activity is only constructed, not set up; it serves as context and as the source of
        // the download manager.
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Position 1 gets no gif file, so tapping it must enqueue a download rather than apply the
        // animation.
        val adapter = TechnologyStripAdapter(items("technology", 4), activity)
        val holder = bind(adapter, activity, 1) as TechnologyStripAdapter.AnimationHolder

        holder.image.performClick()

        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        // The URL is built from category and position: folder technologyanimations, file
        // animationtechnology1.gif for item 1.
        assertEquals(Uri.parse("https://media-store.example/public/technologyanimations/animationtechnology1.gif"), request.uri)
        // Both sides are wrapped in File so the check compares paths, not how the destination URI
        // spells them.
        assertEquals(File(downloads, "Animations/animationtechnology1.gif"), File(request.destination.path!!))

        // The poller reads these shadow fields back through its queries: 100 of 400 bytes is 25%,
        // which must reach both the text and the bar.
        request.totalSize = 400
        request.bytesSoFar = 100
        request.status = DownloadManager.STATUS_RUNNING
        // Progress arrives asynchronously, so the test waits for the text instead of asserting at
        // once.
        runUntil { holder.sizeText.text.toString() == "25%" }
        assertEquals("25%", holder.sizeText.text.toString())
        assertEquals(25, holder.thumbProgress.progress)
        assertEquals(View.VISIBLE, holder.thumbProgress.visibility)
        // The one-download flag stays set for as long as the status reads running.
        assertTrue(adapter.downloading)

        // Success ends polling: the bar is pushed to 100 before it is hidden, the flag is cleared
        // and a toast confirms.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        runUntil { holder.thumbProgress.progress == 100 }
        assertFalse(adapter.downloading)
        assertEquals(View.GONE, holder.thumbProgress.visibility)
        assertEquals(View.GONE, holder.sizeText.visibility)
        assertEquals("This animation has been successfully downloaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnADownloadedGifChoosesItAtOnceOrWhenTheAdCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = bind(ChargerGridAdapter(items("charger", 11), activity), activity, 2)
            as ChargerGridAdapter.ListItemViewHolder
        // Creating the file for item 2 makes the tap apply it instead of downloading; the returned
        // value is what the intent must carry.
        val gif = gif("animationcharger2")
        val prefs = activity.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)

        holder.thumbnail.performClick()
        // With no ad loaded, one click saves the name under "animation" in "com.example.animation"
        // and starts ApplyAnimationActivity.
        assertEquals("animationcharger2", prefs.getString("animation", null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ApplyAnimationActivity::class.java.name, started.component!!.className)
        assertEquals(gif, started.getSerializableExtra("Gif_image"))
        assertEquals("", started.getStringExtra("Gif"))

        // Clearing first means the later read proves the name was written again after the ad.
        prefs.edit().clear().commit()
        AdManager.load(activity)
        // Idling lets the ad finish loading before the tap.
        ShadowLooper.idleMainLooper()
        holder.thumbnail.performClick()
        // While the ad shows, nothing is started; the choice waits for the ad to close.
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowLooper.idleMainLooper() // the ad closes
        assertEquals("animationcharger2", prefs.getString("animation", null))
        assertEquals(ApplyAnimationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fourthCellOfTheTechnologyStripOpensItsGrid() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Three items suffice: the see-all row reads none.
        bind(SillyStripAdapter(items("silly", 3), activity), activity, 3)
        // The silly and charger strips are only bound at position 3, which checks that their
        // see-all cell binds without reading an item; only the technology cell is clicked.
        bind(ChargerStripAdapter(items("charger", 3), activity), activity, 3)
        bind(TechnologyStripAdapter(items("technology", 3), activity), activity, 3).itemView.performClick()

        // The click records its category in the same preference file and key that the category
        // headers write.
        assertEquals("technology", activity.getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE).getString("category", null))
        assertEquals(WrapperActivityCategory::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachRowShowsItsOwnDownloadIcon() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // Each adapter comes paired with its category, so file names and assertion messages can be
        // built from it.
        for ((adapter, cat) in adapters(activity, true)) {
            val first = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            val second = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            // Only item 1 of the category gets a file, so position 1 reads as downloaded and
            // position 2 does not.
            gif("animation${cat}1")
            adapter.onBindViewHolder(first, 1)
            adapter.onBindViewHolder(second, 2)
            assertEquals(cat, View.GONE, first.itemView.findViewById<View>(R.id.ic_download).visibility)
            assertEquals(cat, View.VISIBLE, second.itemView.findViewById<View>(R.id.ic_download).visibility)
            adapter.onBindViewHolder(first, 0) // recycled for a row with no file
            // The icon must come back on rebind, so binding has to set its visibility both ways
            // rather than only hide it.
            assertEquals(cat, View.VISIBLE, first.itemView.findViewById<View>(R.id.ic_download).visibility)
        }
    }

    @Test
    fun tapOnARowWithoutAnItemLeavesTheAdapterFree() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        // With a null list, no adapter has an item at position 0, so the tap must fail without
        // side effects.
        for ((adapter, cat) in adapters(activity, false)) {
            // Resetting means the latest toast belongs to this adapter.
            ShadowToast.reset()
            bind(adapter, activity, 0).itemView.findViewById<View>(R.id.img).performClick()
            assertEquals(cat, "animation can't download", ShadowToast.getTextOfLatestToast())
            // The flag must stay false, or this failed tap would block every later download.
            assertFalse(cat, busy(adapter))
        }
    }

    @Test
    fun pollersReportRunningThenStopOnFailureRemovalOrSuccess() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        val manager = activity.getSystemService(DownloadManager::class.java)
        val sent = ArrayList<Int>()
        // Pollers report progress as message arg1, and the messages are delivered on the main
        // looper.
        val handler = Handler(Looper.getMainLooper()) { sent.add(it.arg1); true }
        fun enqueue() = manager.enqueue(DownloadManager.Request(Uri.parse("https://media-store.example/s/a.gif")))
        // Each adapter maps to a factory for its poller. The shared poller classes take a trailing
        // 0 or 1, paired here with the grid or strip adapter as listed.
        val pollers = adapters(activity, true).map { (adapter, _) ->
            adapter to { id: Long, executor: ExecutorService ->
                when (adapter) {
                    is SillyStripAdapter -> SillyStripDownloadPoller(manager, id, executor, handler, adapter)
                    is SillyGridAdapter -> SillyChargerDownloadPoller(manager, id, executor, handler, adapter, 0)
                    is ChargerStripAdapter -> SillyChargerDownloadPoller(manager, id, executor, handler, adapter, 1)
                    is ChargerGridAdapter -> ChargerGridDownloadPoller(manager, id, executor, handler, adapter)
                    is TechnologyGridAdapter -> TechnologyDownloadPoller(manager, id, executor, handler, adapter, 0)
                    else -> TechnologyDownloadPoller(manager, id, executor, handler, adapter, 1)
                }
            }
        }
        for ((adapter, poller) in pollers) {
            // The class name labels every assertion, so a failure names the adapter whose poller
            // broke.
            val name = adapter.javaClass.simpleName
            // Running: the truncated percent of the bytes so far; a failure or a removed download
            // ends the loop, stops the pool and frees the adapter.
            for (removed in listOf(false, true)) {
                sent.clear()
                val id = enqueue()
                val request = shadowOf(shadowOf(manager).getRequest(id))
                // 999 of 1000 bytes is 99.9%: truncating gives 99, while rounding would give 100
                // and the wait for 99 would never end.
                request.totalSize = 1000
                request.bytesSoFar = 999
                request.status = DownloadManager.STATUS_RUNNING
                val executor = Executors.newSingleThreadExecutor()
                // The flag is set by hand so the test can see the poller clear it.
                busy(adapter, true)
                // A daemon thread cannot keep the test JVM alive if the poller never stops; the
                // join below limits the wait to five seconds.
                val thread = Thread(poller(id, executor)).apply { isDaemon = true }
                thread.start()
                runUntil { 99 in sent }
                // Either change stops the query from reporting running, and that is what must end
                // the loop.
                if (removed) manager.remove(id) else request.status = DownloadManager.STATUS_FAILED
                thread.join(5000)
                assertFalse(name, thread.isAlive)
                // Delivering messages posted before the poller stopped lets last() see all of
                // them.
                ShadowLooper.idleMainLooper()
                // Neither failure nor removal sends 100, so the last value is still 99.
                assertEquals(name, 99, sent.last())
                assertTrue(name, executor.isShutdown)
                assertFalse(name, busy(adapter))
            }

            // Success stops the pool, frees the adapter and sends 100 last.
            val doneId = enqueue()
            shadowOf(shadowOf(manager).getRequest(doneId)).status = DownloadManager.STATUS_SUCCESSFUL
            val executor = Executors.newSingleThreadExecutor()
            busy(adapter, true)
            // This run happens on the test thread: with a successful status the first pass ends
            // the loop, so run() returns.
            poller(doneId, executor).run()
            ShadowLooper.idleMainLooper()
            assertTrue(name, executor.isShutdown)
            assertFalse(name, busy(adapter))
            assertEquals(name, 100, sent.last())
        }
    }

    /** The six adapters of this group with their category, given items or a null list. */
    private fun adapters(activity: CategoryActivity, withItems: Boolean) = listOf<Pair<RecyclerView.Adapter<RecyclerView.ViewHolder>, String>>(
        SillyStripAdapter(if (withItems) items("silly", 4) else null, activity) to "silly",
        SillyGridAdapter(if (withItems) items("silly", 50) else null, activity) to "silly",
        ChargerStripAdapter(if (withItems) items("charger", 4) else null, activity) to "charger",
        ChargerGridAdapter(if (withItems) items("charger", 11) else null, activity) to "charger",
        TechnologyGridAdapter(if (withItems) items("technology", 15) else null, activity) to "technology",
        TechnologyStripAdapter(if (withItems) items("technology", 4) else null, activity) to "technology",
    )

    /** Reads, or sets to [value], the adapter's one-download-at-a-time flag. */
    private fun busy(adapter: RecyclerView.Adapter<*>, value: Boolean? = null): Boolean = when (adapter) {
        is SillyStripAdapter -> { value?.let { adapter.isDownloading = it }; adapter.isDownloading }
        is SillyGridAdapter -> { value?.let { adapter.isDownloading = it }; adapter.isDownloading }
        is ChargerStripAdapter -> { value?.let { adapter.isDownloading = it }; adapter.isDownloading }
        is ChargerGridAdapter -> { value?.let { adapter.isDownloading = it }; adapter.isDownloading }
        is TechnologyGridAdapter -> { value?.let { adapter.downloading = it }; adapter.downloading }
        else -> { adapter as TechnologyStripAdapter; value?.let { adapter.downloading = it }; adapter.downloading }
    }
}
