/*
 * Handles a tap on one trending grid thumbnail by either applying a GIF already on disk or
 * downloading it. The file name under the public Downloads folder is built from
 * holder.currentPosition, and that one name serves both as the existence check and as the
 * DownloadManager destination. Applying stores "animationtrending" plus digits taken from the file
 * path under "animation" in holder.preferences, then starts ApplyAnimationActivity with the file
 * attached. While an ad is loaded, that work is parked as an ApplyCallback in ActionHolder
 * instead. Downloading raises the adapter-wide isDownloading flag, enqueues the request and hands
 * the download id, a new executor and holder.handler to a TrendingGridDownloadPoller.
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
import app.ads.ApplyCallback
import app.util.IntentHelper
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.concurrent.Executors

/**
 * Click handler for a trending thumbnail. If the GIF for this holder's position is on disk, it is
 * applied; otherwise a download is started.
 */
class TrendingGridItemClickListener(
    private val adapter: TrendingGridAdapter,
    private val holder: TrendingGridAdapter.ViewHolder,
    private val itemView: View
) : View.OnClickListener {
    /**
     * holder.currentPosition and holder.item are read when the tap happens, not when this listener
     * is built, so the result follows the holder's state at that moment.
     */
    override fun onClick(v: View?) {
        // Only one download runs per adapter at a time. isDownloading is set before enqueueing, so
        // a click during a download only shows the wait toast.
        if(!adapter.isDownloading){
            val directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            // This must match the download destination below so that a finished download is found
            // on the next click. For example, position 3 gives
            // "/Animations/animationtrending3.gif" under Downloads.
            val fileName = StringBuilder()
                .append("/Animations/")
                .append("animationtrending")
                .append(holder.currentPosition)
                .append(".gif")
                .toString()
            // File(directory, child) resolves the child against the directory, so the leading
            // slash in fileName still keeps the file inside Downloads.
            val file = File(directory, fileName)
            if (file.exists()) {
                // When an ad is loaded, applying waits for it: the callback is stored in
                // ActionHolder and is not run here.
                if (AdManager.loaded) {
                    // adapter.context must be an Activity. The adapter is constructed from a
                    // FragmentActivity.
                    AdManager.show(adapter.context as Activity)
                    // The callback captures this file and holder, so the animation applied after
                    // the ad is the one checked on this tap, whatever the holder shows by then.
                    ActionHolder.pendingCallback = object : ApplyCallback {
                        override fun onAdClosed() {
                            val path = file.toString()
                            // Dropping the first digit of all the path's digits assumes the
                            // directory part holds exactly one digit. Position 12 then yields
                            // "12".
                            val digitOnly = path.filter { it.isDigit() }
                            val candidate = digitOnly.substring(1)
                            // The stored value uses the same "animationtrending" prefix as the
                            // file name.
                            holder.preferences.edit()
                                .putString("animation", "animationtrending$candidate").apply()
                            val intent = Intent(
                                adapter.context,
                                ApplyAnimationActivity::class.java
                            )
                            // All three apply paths fill the intent with the same IntentHelper
                            // arguments, so ApplyAnimationActivity receives the same extras
                            // whichever path ran.
                            IntentHelper.putFileExtras(
                                file,
                                intent, "Gif_image",
                                "Gif",
                                ""
                            )
                            adapter.context.startActivity(intent)
                        }

                        // This repeats applyPendingAnimation, so either outcome of the ad still
                        // applies the animation.
                        override fun onAdFailed() {
                            val path = file.toString()
                            val digitOnly = path.filter { it.isDigit() }
                            val candidate = digitOnly.substring(1)
                            holder.preferences.edit()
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

                    }

                }else{
                    // No ad is loaded, so the animation is applied at once.
                    val path = file.toString()
                    val digitOnly = path.filter { it.isDigit() }
                    val candidate = digitOnly.substring(1)
                    holder.preferences.edit()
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
                adapter.isDownloading = true
                val item = holder.item
                val position = holder.currentPosition
                val handler = holder.handler
                // The icon is hidden at once, before the first progress message reaches
                // holder.handler.
                holder.downloadIconView.visibility = View.GONE
                // On a null item this yields "null". The URL is only used after item is checked.
                val url: String = item?.thumbnailUrl.toString()
                if (item != null) {
                    // The GIF URL comes from the thumbnail URL, so ".../thumbnails/x.jpg" becomes
                    // ".../s/x.gif". Every "jpg" substring is replaced, not only the extension.
                    val downloadUri = Uri.parse(url.replace("thumbnails", "s").replace("jpg", "gif"))
                    val request = DownloadManager.Request(downloadUri).apply {
                        // position holds the same holder.currentPosition value that built
                        // fileName, since both are read during this one tap.
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Animations/" + "animationtrending" + position + ".gif")
                        setTitle("Animation")
                        // The system notification shows while the download runs and stays after it
                        // completes.
                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    }
                    val downloadManager = adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // enqueue returns an id while the download itself runs in the system service,
                    // and that id is the poller's only handle on it.
                    val downloadId = downloadManager.enqueue(request)

                    val executor = Executors.newFixedThreadPool(position + 1)
                    // Nothing in this listener clears isDownloading after a successful enqueue;
                    // the adapter is passed on to the poller together with the handler and
                    // executor.
                    val downloadRunnable = TrendingGridDownloadPoller(downloadManager, downloadId, executor, handler, adapter)
                    executor.execute(downloadRunnable)
                }else{
                    // Clearing the flag keeps a missing item from leaving every later tap stuck on
                    // the wait toast.
                    adapter.isDownloading = false
                    Toast.makeText(adapter.context,"animation can't download",Toast.LENGTH_SHORT).show()
                }

            }
        }else{
            Toast.makeText(adapter.context,"Please wait animation is downloading",Toast.LENGTH_SHORT).show()
        }

    }
}
