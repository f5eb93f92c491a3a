/*
 * Handles a tap on an item row of the popular strip. If the GIF for the row's position is already
 * in Downloads/Animations, it records the animation name in the holder's preferences and opens
 * ApplyAnimationActivity with the file, after an ad when one is loaded. Otherwise it marks the
 * adapter as downloading and enqueues a DownloadManager request for a GIF URL built from the
 * thumbnail URL. It then starts a PapolurStripDownloadPoller on a new executor, which reports
 * progress through the holder's Handler. The adapter's downloading flag is the only shared state,
 * and it blocks both branches while set.
 */
package app.animation

import app.ads.ActionHolder
import app.ads.AdManager
import app.ads.ApplyCallback
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Toast
import app.util.IntentHelper
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.concurrent.Executors

/**
 * Built once per item holder in its init block, so holder.item and holder.currentPosition are read
 * fresh on every tap.
 */
class PapolurStripItemClickListener(
    private val adapter: PapolurStripAdapter,
    private val holder: PapolurStripAdapter.AnimationViewHolder,
    private val itemView: View
) : View.OnClickListener {

    /**
     * One download per adapter: while downloading is set, taps only show the wait toast. An
     * existing file is applied at once or after an ad, otherwise it is downloaded.
     */
    override fun onClick(view: View) {
        val isDownloading = adapter.downloading
        if (!isDownloading) {

            val path = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS
            )

            // Same name the download is saved under, so the next tap on this position finds the
            // file.
            val file = File(path, "/Animations/animationpapolur${holder.currentPosition}.gif")
            if (file.exists()) {
                if (AdManager.loaded) {
                    AdManager.show(adapter.context as Activity)

                    // Applying is left to this pending action instead of running now; both
                    // callbacks do the same thing.
                    ActionHolder.pendingCallback = object : ApplyCallback {

                        override fun onAdClosed() {
                            // Drops the first digit found anywhere in the path; the rest equals
                            // the position only when exactly one digit comes before the file name,
                            // e.g. "05" becomes "5".
                            val digits = buildString {
                                file.toString().filterTo(this) { it.isDigit() }
                            }.substring(1)
                            // The stored value is the file's base name without .gif. It is built
                            // from the path's digits, not from currentPosition.
                            val animationName = "animationpapolur$digits"
                            holder.prefs.edit().putString("animation", animationName).apply()
                            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                            // The file goes to the activity through this helper, together with the
                            // literal labels shown.
                            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                            adapter.context.startActivity(intent)
                        }

                        override fun onAdFailed() {
                            val digits = buildString {
                                file.toString().filterTo(this) { it.isDigit() }
                            }.substring(1)
                            val animationName = "animationpapolur$digits"
                            holder.prefs.edit().putString("animation", animationName).apply()
                            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                            adapter.context.startActivity(intent)
                        }
                    }
                } else {
                    // With no ad loaded, the animation is applied at once, using the same steps as
                    // both callbacks.
                    val digits = buildString {
                        file.toString().filterTo(this) { it.isDigit() }
                    }.substring(1)
                    val animationName = "animationpapolur$digits"
                    holder.prefs.edit().putString("animation", animationName).apply()
                    val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                    IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                    adapter.context.startActivity(intent)
                }
            } else {

                // Set before enqueueing so further taps take the wait branch; this listener never
                // clears it unless the row has no item.
                adapter.downloading = true

                // Item, position and handler are read before enqueueing, so the download and the
                // poller both use the values from this tap.
                val itemAnimation = holder.item
                val pos = holder.currentPosition
                val mHandler = holder.handler
                // Hidden at once. The progress handler keeps it hidden, and the adapter shows it
                // again on rebind if the file is still missing.
                holder.downloadButton.visibility = View.GONE

                // With a null item the string is "null", but the else branch toasts instead of
                // downloading.
                itemAnimation?.thumbnailUrl.toString().let { url ->
                    if (itemAnimation != null) {
                        // Every "thumbnails" becomes "s" and every "jpg" becomes "gif", e.g.
                        // .../thumbnails/a.jpg to .../s/a.gif.
                        val downloadUri = Uri.parse(
                            url
                                .replace("thumbnails", "s")
                                .replace("jpg", "gif")
                        )
                        // The destination matches the path checked above and in onBindViewHolder;
                        // for example, position 1 saves to animationpapolur1.gif.
                        val request = DownloadManager.Request(downloadUri)
                        request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            "/Animations/animationpapolur${pos}.gif"
                        )
                        request.setTitle("Animation")

                        // The system notification stays visible during and after the download,
                        // separate from the progress shown in the row.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        val downloadManager = adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        // enqueue returns the id that the poller filters its queries by.
                        val downloadId = downloadManager.enqueue(request)

                        // Only one task is submitted, so one thread does the work. The pool size
                        // is pos + 1, for example three threads allowed at position 2.
                        val executor = Executors.newFixedThreadPool(pos + 1)
                        val task = PapolurStripDownloadPoller(downloadManager, downloadId, executor, mHandler,adapter)
                        executor.execute(task)
                    } else {
                        // Clears the flag set above so later taps are not blocked.
                        adapter.downloading = false
                        Toast.makeText(adapter.context,"animation can't download",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            // A tap on any row ends up here while any row's download is running.
            Toast.makeText(adapter.context,"Please wait animation is downloading",Toast.LENGTH_SHORT).show()
        }
    }
}
