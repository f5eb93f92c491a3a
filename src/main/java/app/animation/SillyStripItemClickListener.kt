/*
 * Decides on each tap whether this row is applied or downloaded, keying everything on
 * holder.currentPosition: the gif name under Downloads/Animations, the download destination and
 * the saved preference value all use animationsilly plus that position. Applying saves the name to
 * the holder's preferences and starts ApplyAnimationActivity with the file attached by
 * IntentHelper, either at once or from an ApplyCallback stored in ActionHolder.pendingCallback
 * after AdManager.show. Downloading sets the adapter's shared isDownloading flag, enqueues a
 * DownloadManager request and runs a SillyStripDownloadPoller on a new thread pool, handing it the
 * download id, the pool, the holder's handler and the adapter. This listener clears the flag only
 * when the item is null, so until something else clears it, every later tap on this adapter only
 * shows the wait toast.
 */
package app.animation

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.Toast
import app.ads.AdManager
import app.ads.ApplyCallback
import app.ads.ActionHolder
import app.animation.model.AnimationItem
import app.util.IntentHelper
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.concurrent.Executors

/**
 * Click handler for a preview image. If the gif for this row is already in Downloads/Animations,
 * it is applied, after an ad when one is ready; otherwise the download is queued.
 */
class SillyStripItemClickListener(
    val adapter: app.animation.SillyStripAdapter,
    val holder: app.animation.SillyStripAdapter.ItemHolder,
    val itemView: View
) : View.OnClickListener {

    /**
     * The clicked view v is ignored; the row is identified only through holder.currentPosition and
     * holder.item, which the adapter's binding has to keep current.
     */
    override fun onClick(v: View?) {
        // The adapter holds one shared flag for all rows. While it is true, every click only shows
        // the wait toast.
        if (!adapter.isDownloading) {
            val sdcard =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // This path must match the download destination set below, or a finished download is
            // never found.
            val file = File(sdcard, "/Animations/animationsilly" + holder.currentPosition + ".gif")
            if (file.exists()) {
                // With an ad ready, applying waits for the callback. Closing the ad and a failed
                // ad both apply the same way.
                if (AdManager.loaded) {
                    // adapter.context is cast to Activity here, so a non-Activity context throws
                    // ClassCastException before any callback is stored.
                    AdManager.show(adapter.context as Activity)
                    // Applied once the ad is done
                    ActionHolder.pendingCallback = object : ApplyCallback {
                        // The file is captured from this tap, so if the holder is rebound before
                        // the ad ends, the file that is saved and passed on does not change.
                        override fun onAdClosed() {
                            val filePath = file.toString()
                            val filterTo =
                                filePath.filterTo(StringBuilder(), Character::isDigit)
                            // The path's first digit is dropped to leave the position. For
                            // example, /storage/emulated/0/Download/Animations/animationsilly2.gif
                            // gives digits "02", which becomes "2". This assumes exactly one digit
                            // comes before the position.
                            val s = filterTo.substring(1)

                            // The saved name must match the file name stem, animationsilly plus
                            // the position.
                            holder.prefs.edit().putString("animation", "animationsilly$s").apply()
                            val intent =
                                Intent(adapter.context, ApplyAnimationActivity::class.java)
                            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                            adapter.context.startActivity(intent)
                        }

                        // Repeats onAdClosed step for step, so a failed ad still saves the name
                        // and opens the activity; a change to one needs copying to the other and
                        // to the no-ad branch.
                        override fun onAdFailed() {
                            val filePath = file.toString()
                            val filterTo =
                                filePath.filterTo(StringBuilder(), Character::isDigit)
                            // The position always adds at least one digit, so substring(1) never
                            // runs past the end; with no other digit in the path it would return
                            // an empty string.
                            val s = filterTo.substring(1)

                            // SharedPreferences.apply updates the in-memory value at once and
                            // writes to disk in the background, so readers of these preferences
                            // see the new name before the activity starts.
                            holder.prefs.edit().putString("animation", "animationsilly$s").apply()
                            val intent =
                                Intent(adapter.context, ApplyAnimationActivity::class.java)
                            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                            adapter.context.startActivity(intent)
                        }

                    }


                } else {
                    // With no ad ready, the animation is applied at once, using the same steps as
                    // the callback.
                    val filePath = file.toString()
                    val filterTo = filePath.filterTo(StringBuilder(), Character::isDigit)
                    val s = filterTo.substring(1)

                    holder.prefs.edit().putString("animation", "animationsilly$s").apply()
                    val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                    IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                    adapter.context.startActivity(intent)
                }

            } else {
                // The flag is set before anything is queued, so quick repeat clicks cannot start a
                // second download.
                adapter.isDownloading = true
                // Called exactly once, right below, with the holder's item, position and handler
                // as they are at tap time.
                fun startDownload(item: AnimationItem?, position: Int, handler: Handler) {
                    // Hidden before the null check, so the button stays hidden even when no
                    // download is queued.
                    holder.downloadButton.visibility = View.GONE
                    // A null item yields the text "null" here, but that value is only used when
                    // the item is non-null.
                    val url = item?.url.toString()
                    if (item != null) {
                        // The gif lives beside the thumbnail under another folder and extension
                        var url = url.replace("thumbnails", "s")
                        // Every "jpg" in the URL is replaced, not only the extension. For example,
                        // …/thumbnails/a.jpg becomes …/s/a.gif.
                        url = url.replace("jpg", "gif")
                        val uri = Uri.parse(url)
                        val request = DownloadManager.Request(uri)
                        // The destination must stay in step with the exists() checks in this
                        // listener and the adapter.
                        request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            "/Animations/animationsilly$position" + ".gif"
                        )
                        request.setTitle("Animation")
                        // VISIBLE_NOTIFY_COMPLETED keeps the system notification shown while
                        // downloading and after the download completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        val downloadManager: DownloadManager =
                            adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        // The returned id is what the poller uses to follow this download.
                        val downloadId = downloadManager.enqueue(request)

                        // The poller runs off the main thread. The handler it receives posts to
                        // the main looper.
                        val pool = Executors.newFixedThreadPool(position + 1)
                        // Besides the id, the poller receives the pool it runs on, the holder's
                        // handler and the adapter, the same shared state this listener works with.
                        pool.execute(
                            SillyStripDownloadPoller(
                                downloadManager,
                                downloadId,
                                pool,
                                handler,
                                adapter
                            )
                        )
                    } else {
                        // Without an item there is no URL to fetch.
                        adapter.isDownloading = false
                        // The toast is the only feedback for a null item; the flag is already
                        // cleared, so the next tap may try again.
                        Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                // The item and position come from the holder, as set in onBindViewHolder.
                startDownload(holder.item, holder.currentPosition, holder.handler)
            }
        } else {
            Toast.makeText(adapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()

        }
    }
}
