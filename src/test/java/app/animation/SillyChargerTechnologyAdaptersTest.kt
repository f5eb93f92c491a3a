package app.animation

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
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
class SillyChargerTechnologyAdaptersTest : AdapterTestBase() {

    @Test
    fun tapOnAMissingGifDownloadsItAndTheStripRowFollowsTheDownload() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        val adapter = AnimationAdapter7(items("technology", 4), activity)
        val holder = bind(adapter, activity, 1) as AnimationAdapter7.AnimationHolder

        holder.image.performClick()

        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertEquals(Uri.parse("https://media-store.example/public/technologyanimations/animationtechnology1.gif"), request.uri)
        assertEquals(File(downloads, "Animations/animationtechnology1.gif"), File(request.destination.path!!))

        request.totalSize = 400
        request.bytesSoFar = 100
        request.status = DownloadManager.STATUS_RUNNING
        runUntil { holder.sizeText.text.toString() == "25%" }
        assertEquals("25%", holder.sizeText.text.toString())
        assertEquals(25, holder.thumbProgress.progress)
        assertEquals(View.VISIBLE, holder.thumbProgress.visibility)
        assertTrue(adapter.downloading)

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
        val holder = bind(AnimationListAdapter(items("charger", 11), activity), activity, 2)
            as AnimationListAdapter.ListItemViewHolder
        val gif = gif("animationcharger2")
        val prefs = activity.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)

        holder.thumbnail.performClick()
        assertEquals("animationcharger2", prefs.getString("animation", null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ApplyAnimationActivity::class.java.name, started.component!!.className)
        assertEquals(gif, started.getSerializableExtra("Gif_image"))
        assertEquals("", started.getStringExtra("Gif"))

        prefs.edit().clear().commit()
        AdManager.load(activity)
        ShadowLooper.idleMainLooper()
        holder.thumbnail.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowLooper.idleMainLooper() // the ad closes
        assertEquals("animationcharger2", prefs.getString("animation", null))
        assertEquals(ApplyAnimationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fourthCellOfTheTechnologyStripOpensItsGrid() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        bind(AnimationAdapter7(items("technology", 4), activity), activity, 3).itemView.performClick()

        assertEquals("technology", activity.getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE).getString("category", null))
        assertEquals(WrapperActivityCategory::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun dispatchPollerReportsRunningThenStopsOnFailureOrSuccess() {
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).get()
        val adapter = AnimationAdapter5(items("charger", 4), activity)
        val manager = activity.getSystemService(DownloadManager::class.java)
        val sent = ArrayList<Int>()
        val handler = Handler(Looper.getMainLooper()) { sent.add(it.arg1); true }
        fun enqueue() = manager.enqueue(DownloadManager.Request(Uri.parse("https://media-store.example/s/a.gif")))

        // Running: the truncated percent of the bytes so far; a failure ends the loop.
        val failedId = enqueue()
        val failed = shadowOf(shadowOf(manager).getRequest(failedId))
        failed.totalSize = 1000
        failed.bytesSoFar = 999
        failed.status = DownloadManager.STATUS_RUNNING
        val thread = Thread(DownloadStatusDispatchPoller(manager, failedId, Executors.newSingleThreadExecutor(), handler, adapter, 1))
        thread.start()
        runUntil { 99 in sent }
        failed.status = DownloadManager.STATUS_FAILED
        thread.join(5000)
        assertFalse(thread.isAlive)
        ShadowLooper.idleMainLooper()
        assertEquals(99, sent.last())

        // Success stops the pool, frees the adapter and sends 100 last.
        val doneId = enqueue()
        shadowOf(shadowOf(manager).getRequest(doneId)).status = DownloadManager.STATUS_SUCCESSFUL
        val executor = Executors.newSingleThreadExecutor()
        adapter.isEnabled = true
        DownloadStatusDispatchPoller(manager, doneId, executor, handler, adapter, 1).run()
        ShadowLooper.idleMainLooper()
        assertTrue(executor.isShutdown)
        assertFalse(adapter.isEnabled)
        assertEquals(100, sent.last())
    }
}
