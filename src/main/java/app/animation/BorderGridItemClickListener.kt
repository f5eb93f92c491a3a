/*
 * Handles a tap on a grid thumbnail by applying a border GIF that is already downloaded or
 * starting its download. The file for holder.currentPosition under Downloads/Animations picks the
 * branch. If it exists, the name is stored under "animation" and ApplyAnimationActivity opens,
 * either directly or through ApplyAnimationCallback after an ad. Otherwise a DownloadManager
 * request is enqueued and a BorderGridDownloadPoller reports progress to the row's handler. The
 * adapter's isDownloading flag gates the whole flow.
 */
package app.animation

import app.ads.ActionHolder
import app.ads.AdManager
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
 * Created once per holder in its init block. It reads the holder's item and position and the
 * adapter's context and flag only when tapped.
 */
class BorderGridItemClickListener(
    private val adapter: BorderGridAdapter,
    private val holder: BorderGridAdapter.AnimationViewHolder,
    private val itemView: View,
) : View.OnClickListener {

    /**
     * Same flow as PapolurStripItemClickListener but with animationborder file names and
     * BorderGridAdapter's isDownloading flag.
     */
    override fun onClick(view: View) {

        if (!adapter.isDownloading) {
            val path = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS
            )
            // Must match the destination given to DownloadManager below, or an existing download
            // is never found.
            val file = File(path, "/Animations/animationborder${holder.currentPosition}.gif")

            if (file.exists()) {
                // A loaded ad makes applying wait for the ad callback; otherwise the border is
                // applied at once.
                if (AdManager.loaded) {
                    AdManager.show(adapter.context as Activity)
                    // Applying is left to this pending callback instead of running now.
                    ActionHolder.pendingCallback = holder.ApplyAnimationCallback(file, holder , adapter)

                } else {
                    // Drops the first digit in the whole path; the remainder is the position only
                    // if one digit precedes the file name.
                    val digits = buildString {
                        file.toString().filterTo(this) { it.isDigit() }
                    }.substring(1)
                    val animationName = "animationborder$digits"
                    holder.prefs.edit().putString("animation", animationName).apply()
                    val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                    IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                    adapter.context.startActivity(intent)
                }


            } else {

                // Set before enqueueing so later taps only show the wait toast; nothing here
                // resets it unless the row has no item.
                adapter.isDownloading = true

                // These are read once here, so the download keeps this tap's item, position and
                // handler even if the holder is rebound before it ends.
                val itemAnimation = holder.item
                val pos = holder.currentPosition
                val mHandler = holder.handler

                holder.downloadIconView.visibility = View.GONE

                // With a null item the chain yields the text "null", but the check on
                // itemAnimation decides the branch, so that text is never used.
                itemAnimation?.thumbnailUrl.toString().let { url ->
                    if (itemAnimation != null) {
                        // Thumbnail URL to GIF URL, e.g. .../thumbnails/b.jpg becomes .../s/b.gif;
                        // all occurrences are replaced.
                        val downloadUri = Uri.parse(
                            url
                                .replace("thumbnails", "s")
                                .replace("jpg", "gif")
                        )
                        val request = DownloadManager.Request(downloadUri)
                        request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            "/Animations/animationborder${pos}.gif"
                        )
                        request.setTitle("Animation")
                        // VISIBLE_NOTIFY_COMPLETED keeps the system notification visible during
                        // the transfer and after it completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                        val downloadManager =
                            adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        // enqueue returns at once with the id the poller queries; the transfer
                        // itself runs in the system download service.
                        val downloadId = downloadManager.enqueue(request)

                        // Only this one task is submitted, and the poller shuts the executor down
                        // when it stops.
                        val executor = Executors.newFixedThreadPool(pos + 1)
                        val task = BorderGridDownloadPoller(
                            downloadManager,
                            downloadId,
                            executor,
                            mHandler,
                            adapter
                        )
                        executor.execute(task)
                    } else {
                        // No download started, so the flag is cleared and the next tap can try
                        // again.
                        adapter.isDownloading = false
                        Toast.makeText(adapter.context,"animation can't download",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            // Shown while any grid row is downloading, not only this one.
            Toast.makeText(adapter.context,"Please wait animation is downloading",Toast.LENGTH_SHORT).show()

        }
    }
}
