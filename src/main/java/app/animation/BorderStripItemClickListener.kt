/*
 * Decides what a tap on a border strip row does: apply an already downloaded GIF or start
 * downloading it. It looks for Downloads/Animations/animationborder<position>.gif. If the file is
 * there, it either hands it to the ad flow through ActionHolder.pendingCallback or applies it at
 * once by saving its name under "animation" and starting ApplyAnimationActivity. If it is missing,
 * it enqueues a DownloadManager request for that same path and gives the id to a
 * BorderStripDownloadPoller on a new executor, with the row's handler for progress. The adapter's
 * isDownloading flag is shared by all rows and blocks new downloads while it is true.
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
import app.ads.ActionHolder
import app.ads.AdManager
import app.util.IntentHelper
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.concurrent.Executors

/**
 * Handles a tap on an BorderStripAdapter row. It applies the GIF if it is already downloaded,
 * otherwise it starts one download.
 */
class BorderStripItemClickListener(
    private val owner: BorderStripAdapter,
    private val holder: BorderStripAdapter.AnimationViewHolder,
    private val itemView: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapter = owner
        val viewHolder = holder
        // isDownloading is set below before enqueueing and is never cleared in this listener.
        // While it is true, every tap shows the wait toast.
        if (!adapter.isDownloading) {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The index comes from the holder's currentPosition, set when the row was bound, so a
            // tap on row 4 looks for animationborder4.gif.
            val filename = "/Animations/animationborder${viewHolder.currentPosition}.gif"
            val file = File(directory, filename)

            if (file.exists()) {
                // With ads on, nothing is applied yet. The callback is parked in
                // ActionHolder.pendingCallback to run later.
                if (AdManager.loaded){
                    // The adapter's context must be an Activity here, or this cast throws
                    // ClassCastException.
                    val activity = adapter.context as Activity
                    AdManager.show(activity)
                    ActionHolder.pendingCallback = BorderStripAdapter.AnimationApplyCallback(file, viewHolder, adapter)
                }else{
                    // The index is rebuilt from the path, not read from the holder. For
                    // .../emulated/0/Download/Animations/animationborder12.gif the digits are
                    // "012", and dropping the first leaves "12". This depends on the path holding
                    // exactly one digit before the index.
                    val pos = ("$file")
                    val sb = StringBuilder()
                    for (element in pos) {
                        if (element.isDigit()) {
                            sb.append(element)
                        }
                    }
                    val digit = sb.toString()
                    val result = digit.substring(1)

                    // Saved as "animationborder<index>", which is the file name without ".gif".
                    viewHolder.prefs.edit()
                        .putString("animation", "animationborder${result}")
                        .apply()

                    val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                    IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                    adapter.context.startActivity(intent)
                }

            } else {

                val clickedItem = viewHolder.item
                val itemPosition = viewHolder.currentPosition
                val progressHandler = viewHolder.handler
                val downloadIconView = viewHolder.downloadButton
                // The icon is hidden before the item is checked, so it stays hidden even when the
                // item is null and the failure toast shows.
                downloadIconView.visibility = View.GONE

                val thumbnailUrl = clickedItem?.url.toString()
                // let returns the Unit from execute, which is never null, so the toast after ?:
                // shows only when clickedItem is null.
                clickedItem?.let {
                    adapter.isDownloading = true

                    // For example, ".../thumbnails/7.jpg" becomes ".../s/7.gif". Every occurrence
                    // of each substring is replaced.
                    val modifiedGifUrl = thumbnailUrl.replace("thumbnails", "s").replace("jpg", "gif")

                    val request = DownloadManager.Request(Uri.parse(modifiedGifUrl)).apply {
                        // This must match the name checked with file.exists() above, so the next
                        // tap finds the finished file and applies it.
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Animations/animationborder${itemPosition}.gif")
                        setTitle("Animation")
                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    }

                    val downloadManager = adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // enqueue hands the download to the system service and returns the id that the
                    // poller queries.
                    val downloadId = downloadManager.enqueue(request)

                    // The pool grows with position: position 3 gives 4 threads, though only one
                    // poller is submitted.
                    val executorService = Executors.newFixedThreadPool(itemPosition + 1)

                    val runnable = BorderStripDownloadPoller(downloadManager, downloadId, executorService, progressHandler, adapter)

                    executorService.execute(runnable)
                } ?: Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Shown for taps on any row, not only the one downloading, because the flag belongs to
            // the adapter.
            Toast.makeText(adapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT)
                .show()
        }

    }

}
