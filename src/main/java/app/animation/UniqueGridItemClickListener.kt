/*
 * Handles a tap on a grid thumbnail. When the row's gif is already in Downloads/Animations, it
 * either shows an ad and leaves applying to a UniqueApplyCallback, or saves the selection and
 * opens ApplyAnimationActivity at once. Otherwise it marks the adapter busy, derives the gif URL
 * from the item's url, and enqueues the file with DownloadManager under the row's file name. It
 * then starts a UniqueGridDownloadPoller that reports through the holder's handler.
 */
package app.animation

import app.ads.ActionHolder
import app.ads.AdManager
import app.animation.model.AnimationItem
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Created once per holder in its init block. It keeps no per-click state of its own beyond what it
 * reads from the holder and adapter.
 */
class UniqueGridItemClickListener(
    val adapter: UniqueGridAdapter,
    val holder: UniqueGridAdapter.UniqueViewHolder,
    val itemView: View
) : View.OnClickListener {

    /**
     * Only one download runs at a time per adapter: isDownloading gates every click, whether it
     * would apply or download.
     */
    override fun onClick(view: View) {
        // check that animation downloading or not.
        if (!adapter.isDownloading) {
            // refer file into downloads direct.

            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Animations/animationunique" + holder.currentPosition + ".gif")

            // check that file already exists or not.
            if (file.exists()) {

                // show an ad first when one is ready, otherwise apply the animation directly.

                if (AdManager.loaded) {
                    // Nothing is applied here; the apply step is deferred to the
                    // UniqueApplyCallback stored in ActionHolder.pendingCallback.
                    AdManager.show(adapter.context as Activity)
                    ActionHolder.pendingCallback = UniqueGridAdapter.UniqueApplyCallback(file, holder, adapter)

                } else {
                    // Keeps only digits of the path, e.g.
                    // "/storage/emulated/0/Download/Animations/animationunique2.gif" gives "02",
                    // then drops the first digit, leaving "2". This assumes exactly one digit
                    // appears before the position.
                    val s = file.toString()
                    val sb = StringBuilder()
                    for (ch in s) {
                        if (Character.isDigit(ch)) {
                            sb.append(ch)
                        }
                    }
                    var numericString = sb.toString()
                    numericString = numericString.substring(1)
                    holder.prefs.edit().putString("animation", "animationunique" + numericString).apply()

                    val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                    // File is Serializable, so it travels as a serializable extra.
                    intent.putExtra("Gif_image", file)
                    intent.putExtra("Gif", "")
                    adapter.context.startActivity(intent)
                }


            } else {
                // if file is not available then downloading process is start.
                adapter.isDownloading = true
                // Read at click time, so these reflect the most recent bind of this holder, not
                // the row the holder was created for.
                val item: AnimationItem? = holder.animation
                val position = holder.currentPosition
                val mHandler: Handler = holder.handler
                // For a null item this yields "null", but that value is only used inside the
                // non-null branch.
                val url = item?.url.toString()
                // animation downloading process start from here.
                if (item != null) {

                    // Every "thumbnails" becomes "s" and every "jpg" becomes "gif", turning the
                    // thumbnail URL into the animation URL.
                    val uri = Uri.parse(url.replace("thumbnails", "s").replace("jpg", "gif"))

                    val request = DownloadManager.Request(uri)

                    // Must match the path checked at the top, so the next click finds the file and
                    // applies it instead of downloading again.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Animations/animationunique" + position + ".gif")

                    // With this title and VISIBILITY_VISIBLE_NOTIFY_COMPLETED, the system
                    // notification shows while the file downloads and stays after it completes.
                    request.setTitle("Animation")
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    val downloadManager = adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                    // The icon is hidden before enqueue, and UniqueGridProgressHandler keeps it
                    // hidden on every progress message.
                    holder.downloadButton.visibility = View.GONE

                    // enqueue returns the id that the poller uses to query this one download.
                    val downloadId = downloadManager.enqueue(request)
                    // the download status is followed on a background thread.
                    val executor: ExecutorService = Executors.newFixedThreadPool(position + 1)

                    // The poller reports progress through mHandler and is also given the executor.
                    val downloadRunnable: Runnable = UniqueGridDownloadPoller(downloadManager, downloadId, executor, mHandler, adapter)
                    // The poller shuts this executor down itself when the download ends, so each
                    // download gets a pool of its own that lasts only as long as the download.
                    executor.execute(downloadRunnable)

                } else {
                    // The busy flag is reset here because no poller runs to clear it on this path.
                    adapter.isDownloading = false
                    Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(adapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
        }

    }
}
