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
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PapolurBorderTrendingAdaptersTest : AdapterTestBase() {

    @Test
    fun tapOnAMissingGifDownloadsItAndTheRowFollowsTheDownload() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = PapolurAnimationAdapter(items("papolur", 15), activity)
        val holder = bind(adapter, activity, 2) as PapolurAnimationAdapter.PapolurViewHolder

        holder.thumbnail.performClick()

        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertEquals(Uri.parse("https://media-store.example/public/papoluranimations/animationpapolur2.gif"), request.uri)
        assertEquals(File(downloads, "Animations/animationpapolur2.gif"), File(request.destination.path!!))

        request.totalSize = 200
        request.bytesSoFar = 50
        request.status = DownloadManager.STATUS_RUNNING
        runUntil { holder.sizeText.text.toString() == "25%" }
        assertEquals("25%", holder.sizeText.text.toString())
        assertEquals(25, holder.progress.progress)
        assertEquals(View.VISIBLE, holder.progress.visibility)

        request.status = DownloadManager.STATUS_SUCCESSFUL
        runUntil { holder.progress.progress == 100 }
        assertFalse(adapter.isDownloading)
        assertEquals(View.GONE, holder.progress.visibility)
        assertEquals(View.GONE, holder.sizeText.visibility)
        assertEquals("This animation has been successfully downloaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnADownloadedGifChoosesItAtOnceOrWhenTheAdCloses() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        val holder = bind(ThumbnailAdapter(items("trending", 4), activity), activity, 1)
            as ThumbnailAdapter.ThumbnailViewHolder
        val gif = gif("animationtrending1")
        val prefs = activity.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)

        holder.image.performClick()
        assertEquals("animationtrending1", prefs.getString("animation", null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ApplyAnimationActivity::class.java.name, started.component!!.className)
        assertEquals(gif, started.getSerializableExtra("Gif_image"))

        prefs.edit().clear().commit()
        AdManager.loaded = true
        holder.image.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        ActionHolder.pendingCallback!!.onAdClosed()
        assertEquals("animationtrending1", prefs.getString("animation", null))
        assertEquals(ApplyAnimationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fourthCellOpensTheCategoryGrid() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        bind(AnimationAdapter(items("papolur", 4), activity), activity, 3).itemView.performClick()

        assertEquals("papular", activity.getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE).getString("category", null))
        assertEquals(WrapperActivityCategory::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pollerReportsRunningThenStopsOnFailureOrSuccess() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        val adapter = AnimationAdapter(items("papolur", 4), activity)
        val manager = activity.getSystemService(DownloadManager::class.java)
        val sent = ArrayList<Int>()
        val handler = Handler(Looper.getMainLooper()) { sent.add(it.arg1); true }
        fun enqueue(): Pair<Long, ShadowRequest> {
            val id = manager.enqueue(DownloadManager.Request(Uri.parse("https://media-store.example/s/a.gif")))
            return id to shadowOf(shadowOf(manager).getRequest(id))
        }

        // Running with an unknown size keeps the last percent; a failure ends the loop.
        val (failedId, failed) = enqueue()
        failed.status = DownloadManager.STATUS_RUNNING
        val thread = Thread(DownloadStatusPoller(manager, failedId, Executors.newSingleThreadExecutor(), handler, adapter))
        thread.start()
        runUntil { sent.isNotEmpty() }
        assertEquals(0, sent.first())
        failed.totalSize = 60
        failed.bytesSoFar = 30
        runUntil { 50 in sent }
        failed.status = DownloadManager.STATUS_FAILED
        thread.join(5000)
        assertFalse(thread.isAlive)
        ShadowLooper.idleMainLooper()
        assertEquals(50, sent.last())

        // Success stops the pool, frees the adapter and sends 100 last.
        val (doneId, done) = enqueue()
        done.status = DownloadManager.STATUS_SUCCESSFUL
        val executor = Executors.newSingleThreadExecutor()
        adapter.downloading = true
        DownloadStatusPoller(manager, doneId, executor, handler, adapter).run()
        ShadowLooper.idleMainLooper()
        assertTrue(executor.isShutdown)
        assertFalse(adapter.downloading)
        assertEquals(100, sent.last())
    }
}
