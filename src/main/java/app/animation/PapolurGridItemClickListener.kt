/*
 * Tap handler for a grid row that either applies an already-downloaded GIF or starts downloading
 * it. An existing file is applied at once, or after an ad through a PapolurApplyCallback stored in
 * ActionHolder when an ad is loaded. A missing file is enqueued with DownloadManager at the row's
 * path, and a PapolurGridDownloadPoller is started on a new executor, reporting to the holder's
 * handler. The adapter's isDownloading flag gates all of this: it is set here and cleared by the
 * poller or by the null-animation branch.
 */
package app.animation

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Toast
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import app.ads.ActionHolder
import app.ads.AdManager
import java.io.File
import java.util.concurrent.Executors

class PapolurGridItemClickListener(
    private val adapter: PapolurGridAdapter,
    private val holder: PapolurGridAdapter.PapolurViewHolder,
    private val itemView: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only one download is allowed per adapter; while the flag is set, every tap shows the
        // wait toast.
        if (!adapter.isDownloading) {
            val externalStorageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // This is the same path the download writes to, so an existing file means the row is
            // already downloaded.
            val downloadedAnimation = File(
                externalStorageDir,
                "/Animations/animationpapolur${holder.currentPosition}.gif"
            )
            if (downloadedAnimation.exists()) {
                // With an ad loaded, applying is left to the stored callback. Without one, the
                // animation is applied at once.
                if (AdManager.loaded) {
                    // The pending callback stored just after this replaces any earlier one, so
                    // only the most recently tapped file is applied when the ad ends.
                    AdManager.show(
                        adapter.context as Activity
                    )
                    // Applied once the ad has finished
                    ActionHolder.pendingCallback =
                        PapolurGridAdapter.PapolurApplyCallback(
                            downloadedAnimation,
                            holder,
                            adapter
                        )

                } else {
                    // Digits after the first one, e.g. "012" gives "12", match the position in the
                    // file name.
                    val animationUrl =
                        downloadedAnimation.toString().filter { it.isDigit() }.substring(1)
                    // Uses the same key and preferences file as PapolurApplyCallback, so both
                    // apply paths save the same value.
                    holder.prefs.edit()
                        .putString("animation", "animationpapolur$animationUrl").apply()
                    val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                    intent.putExtra("Gif_image", downloadedAnimation.toString())
                    intent.putExtra("Gif", "")
                    adapter.context.startActivity(intent)
                }

            } else {
                // Set before the enqueue so that a second tap during the download cannot start
                // another one.
                adapter.isDownloading = true
                // Read from the holder at tap time, so these values reflect the row's most recent
                // bind.
                val animation = holder.animation
                val currentPosition = holder.currentPosition
                val handler = holder.handler

                // This is hidden before the null check, and it stays hidden in the null-animation
                // branch too.
                holder.downloadButton.visibility = View.GONE
                val urlString = animation?.thumbnailUrl.toString()
                if (animation != null) {
                    // Gif URL built from the thumbnail URL, e.g. ".../thumbnails/a.jpg" becomes
                    // ".../s/a.gif". Every occurrence of either substring is replaced.
                    val uri = Uri.parse(
                        urlString.replace("thumbnails", "s")
                            .replace("jpg", "gif")
                    )

                    // The destination matches the path checked above and in onBindViewHolder, so
                    // the next bind or tap finds the finished file.
                    val request = DownloadManager.Request(uri)
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "/Animations/animationpapolur$currentPosition.gif"
                    )
                    request.setTitle("Animation")
                    // The system notification stays visible while the download runs and after it
                    // completes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    val downloadManager =
                        adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // enqueue returns at once; this id is the poller's only link to the download.
                    val downloadId: Long = downloadManager.enqueue(request)
                    // Pool size follows the position, e.g. 5 threads for row 4, though only one
                    // poller is submitted.
                    val executor = Executors.newFixedThreadPool(currentPosition + 1)
                    val downloadProgressPoller = PapolurGridDownloadPoller(
                        downloadManager,
                        downloadId,
                        executor,
                        handler,
                        adapter
                    )
                    // Polling runs off the main thread and reports through holder.handler, which
                    // runs on the main looper.
                    executor.execute(downloadProgressPoller)
                } else {
                    // Cleared again because nothing was enqueued, so the next tap can try.
                    adapter.isDownloading = false
                    Toast.makeText(
                        adapter.context,
                        "animation can't download",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            Toast.makeText(
                adapter.context,
                "Please wait animation is downloading",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
