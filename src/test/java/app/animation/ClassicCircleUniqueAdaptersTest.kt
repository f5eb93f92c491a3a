package app.animation

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.ActionHolder
import app.ads.AdManager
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
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ClassicCircleUniqueAdaptersTest : AdapterTestBase() {

    @Test
    fun tapOnAMissingGifDownloadsItAndTheRowFollowsTheDownload() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = AnimationAdapter8(items("circle", 10), activity)
        val holder = bind(adapter, activity, 2)

        holder.thumbnail.performClick()

        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertEquals(Uri.parse("https://media-store.example/public/circleanimations/animationcircle2.gif"), request.uri)
        assertEquals(File(downloads, "Animations/animationcircle2.gif"), File(request.destination.path!!))

        request.totalSize = 400
        request.bytesSoFar = 100
        request.status = DownloadManager.STATUS_RUNNING
        runUntil { holder.sizeText.text.toString() == "25%" }
        assertEquals("25%", holder.sizeText.text.toString())
        assertEquals(25, holder.progressView.progress)
        assertEquals(View.VISIBLE, holder.progressView.visibility)

        request.status = DownloadManager.STATUS_SUCCESSFUL
        runUntil { holder.progressView.progress == 100 }
        assertFalse(adapter.downloading)
        assertEquals(View.GONE, holder.progressView.visibility)
        assertEquals(View.GONE, holder.sizeText.visibility)
        assertEquals("This animation has been successfully downloaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnADownloadedGifChoosesItAtOnceOrWhenTheAdCloses() {
        val prefs = { c: Context -> c.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE) }

        // No ad: the classic grid chooses at once.
        val grid = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val gif = gif("animationclassic1")
        (bind(AnimationAdapter9(items("classic", 15), grid), grid, 1) as AnimationAdapter9.AnimationViewHolder).image.performClick()
        assertEquals("animationclassic1", prefs(grid).getString("animation", null))
        val started = shadowOf(grid).nextStartedActivity
        assertEquals(ApplyAnimationActivity::class.java.name, started.component!!.className)
        assertEquals(gif, started.getSerializableExtra("Gif_image"))
        assertEquals("", started.getStringExtra("Gif"))

        // An ad is loaded: the unique strip parks the choice until the ad closes.
        val strip = Robolectric.buildActivity(CategoryActivity::class.java).get()
        gif("animationunique2")
        AdManager.loaded = true
        (bind(AnimationAdapter10(items("unique", 4), strip), strip, 2) as AnimationAdapter10.ItemViewHolder).image.performClick()
        assertNull(shadowOf(strip).nextStartedActivity)
        ActionHolder.pendingCallback!!.onAdClosed()
        assertEquals("animationunique2", prefs(strip).getString("animation", null))
        assertEquals(ApplyAnimationActivity::class.java.name, shadowOf(strip).nextStartedActivity.component!!.className)
    }

    @Test
    fun fourthCellOpensTheCategoryGrid() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        bind(CategoryAnimationAdapter2(items("classic", 4), activity), activity, 3).itemView.performClick()

        assertEquals("classic", activity.getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE).getString("category", null))
        assertEquals(WrapperActivityCategory::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pollerReportsRunningThenStopsOnFailureOrSuccess() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val adapter = UniqueAnimationAdapter(items("unique", 15), activity)
        val manager = activity.getSystemService(DownloadManager::class.java)
        val sent = ArrayList<Int>()
        val handler = Handler(Looper.getMainLooper()) { sent.add(it.arg1); true }
        fun enqueue() = manager.enqueue(DownloadManager.Request(Uri.parse("https://media-store.example/s/a.gif")))
            .let { it to shadowOf(shadowOf(manager).getRequest(it)) }

        // Running reports the percent; a failure ends the loop, repeating the last one.
        val (failedId, failed) = enqueue()
        failed.totalSize = 80
        failed.bytesSoFar = 60
        failed.status = DownloadManager.STATUS_RUNNING
        val thread = Thread(UniqueDownloadStatusPoller(manager, failedId, Executors.newSingleThreadExecutor(), handler, adapter))
        thread.start()
        runUntil { 75 in sent }
        failed.status = DownloadManager.STATUS_FAILED
        thread.join(5000)
        assertFalse(thread.isAlive)
        ShadowLooper.idleMainLooper()
        assertEquals(75, sent.last())

        // Success stops the pool, frees the adapter and sends 100 last.
        val (doneId, done) = enqueue()
        done.status = DownloadManager.STATUS_SUCCESSFUL
        val executor = Executors.newSingleThreadExecutor()
        adapter.isDownloading = true
        UniqueDownloadStatusPoller(manager, doneId, executor, handler, adapter).run()
        ShadowLooper.idleMainLooper()
        assertTrue(executor.isShutdown)
        assertFalse(adapter.isDownloading)
        assertEquals(100, sent.last())
    }
}
