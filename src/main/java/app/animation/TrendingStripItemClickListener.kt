/*
 * Reacts to a tap on a trending strip thumbnail: if the row's GIF already exists under
 * Downloads/Animations it is applied, otherwise it is downloaded there. Applying writes
 * "animationtrending" plus digits from the path under "animation" in holder.prefs, then starts
 * ApplyAnimationActivity with the file. With an ad loaded, it shows the ad and leaves that work to
 * the holder's ApplyCallback in ActionHolder. Downloading raises the adapter's isDownloading flag,
 * enqueues a request to the same file name and starts a TrendingStripDownloadPoller, which reports
 * through holder.handler and clears the flag when the download ends.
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
 * Same flow as TrendingGridItemClickListener for TrendingStripAdapter. It applies the saved GIF for this
 * position or downloads it.
 */
class TrendingStripItemClickListener(
    private val adapter: TrendingStripAdapter,
    private val holder: TrendingStripAdapter.ThumbnailViewHolder,
    private val itemView: View
) : View.OnClickListener {
    /**
     * holder.currentPosition and holder.item are read at tap time, so they reflect the holder's
     * latest bind that had an item.
     */
    override fun onClick(v: View?) {
        // Only one download runs per adapter at a time. A click during a download only shows a
        // toast.
        if(!adapter.isDownloading){
            val directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            // This must match the download destination below. For example, position 5 gives
            // "/Animations/animationtrending5.gif" under Downloads.
            val fileName = "/Animations/animationtrending" + holder.currentPosition + ".gif"
            // The leading slash in fileName does not escape directory, since File resolves the
            // child against the parent.
            val file = File(directory, fileName)
            if (file.exists()) {
                // When an ad is loaded, applying is deferred to the ApplyCallback stored in
                // ActionHolder.
                if (AdManager.loaded) {
                    // The cast requires adapter.context to be an Activity; TrendingStripAdapter
                    // sets it from a CategoryActivity.
                    AdManager.show(adapter.context as Activity)
                    // ApplyCallback is an inner class of the holder, so it is created through
                    // holder; it keeps this file, so the later apply uses the file checked on this
                    // tap.
                    ActionHolder.pendingCallback = holder.ApplyCallback(file, holder,adapter)
                }else{
                    // No ad is loaded, so the animation is applied at once.
                    val path = file.toString()
                    // Dropping the first digit of the path's digits assumes the directory part
                    // holds exactly one digit.
                    val digitOnly = path.filter { it.isDigit() }
                    val candidate = digitOnly.substring(1)
                    // Uses the same key and "animationtrending" prefix as
                    // TrendingGridItemClickListener.
                    holder.prefs.edit()
                        .putString("animation", "animationtrending$candidate").apply()
                    val intent = Intent(
                        adapter.context,
                        ApplyAnimationActivity::class.java
                    )
                    IntentHelper.putFileExtras(
                        file,
                        intent, "Gif_image",
                        "Gif",
                        ""
                    )
                    adapter.context.startActivity(intent)
                }
            } else {
                // Set before enqueueing so that repeated clicks cannot start a second download.
                adapter.isDownloading = true
                val item = holder.item
                val position = holder.currentPosition
                val handler = holder.handler
                // Hidden before enqueueing; TrendingStripProgressHandler keeps it hidden on every
                // progress message, including the final 100.
                holder.downloadButton.visibility = View.GONE
                val url: String = item?.thumbnailUrl.toString()
                if (item != null) {
                    // Derives the GIF URL from the thumbnail URL: "thumbnails" becomes "s", and
                    // every "jpg" becomes "gif".
                    val downloadUri = Uri.parse(url.replace("thumbnails", "s").replace("jpg", "gif"))
                    val request = DownloadManager.Request(downloadUri).apply {
                        // position was read from holder.currentPosition during this same tap, so
                        // this is the file that fileName named above.
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                            "/Animations/animationtrending" + position + ".gif")
                        setTitle("Animation")
                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    }
                    val downloadManager = adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // The returned id is the poller's only handle on this download, which runs in
                    // the system service.
                    val downloadId = downloadManager.enqueue(request)

                    val executor = Executors.newFixedThreadPool(position + 1)
                    val downloadRunnable = TrendingStripDownloadPoller(downloadManager, downloadId, executor, handler, adapter)
                    executor.execute(downloadRunnable)
                }else{
                    // No poller was started, so nothing else would clear the flag; without this,
                    // every later tap would only show the wait toast.
                    adapter.isDownloading = false
                    Toast.makeText(adapter.context,"animation can't download",Toast.LENGTH_SHORT).show()
                }

            }
        }else{
            Toast.makeText(adapter.context,"Please wait animation is downloading",Toast.LENGTH_SHORT).show()
        }
    }
}
