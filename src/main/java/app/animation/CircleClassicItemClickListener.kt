/*
 * Handles a tap on one animation item, with mode choosing between the circle grid and the classic
 * strip, which follow the same flow under different names. If the GIF for the item's position is
 * already in the public Downloads folder, it is applied. With an ad loaded, the apply step is left
 * as a pending callback. Otherwise the derived name is saved in preferences and
 * ApplyAnimationActivity is started. If the file is missing, the adapter's download flag is set,
 * and a DownloadManager request writes to that same path. A CircleClassicDownloadPoller on a new
 * pool then reports progress to the holder's handler and later clears the flag.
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
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import app.ads.AdManager
import app.ads.ActionHolder
import app.util.IntentHelper
import java.io.File
import java.util.concurrent.Executors

/**
 * mode 0 drives a CircleGridAdapter and any other value a ClassicStripAdapter. owner and
 * holder must be of the matching types, or the casts throw ClassCastException.
 */
class CircleClassicItemClickListener(
    private val owner: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    private val holder: RecyclerView.ViewHolder,
    private val itemView: View,
    private val mode: Int
) : View.OnClickListener {

    /**
     * v is not read. The adapter, holder and mode fixed at construction decide everything.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val adapter = owner as CircleGridAdapter
                val holder = holder as CircleGridAdapter.AnimationViewHolder

                adapter.run {
                    // Only one download per adapter at a time. A tap while the flag is set just
                    // shows the wait toast.
                    if (!downloading) {
                        // The name depends only on currentPosition, so every item bound at
                        // position 3 maps to Download/Animations/animationcircle3.gif.
                        val file = File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS,
                            ),  "/Animations/animationcircle${holder.currentPosition}.gif"
                        )
                        // Whether the file exists is the only test that decides between applying
                        // and downloading.
                        if (file.exists()) {
                            // With an ad ready, the apply step is stored in ActionHolder.callback
                            // instead of running now. Otherwise it runs at once.
                            if (AdManager.loaded) {
                                // The adapter's context must be an Activity here, or the cast
                                // throws.
                                AdManager.show(adapter.context as Activity)
                                ActionHolder.pendingCallback = CircleGridApplyCallback(file, holder, adapter)
                            } else {
                                val fileName = file.toString()
                                val stringBuilder = StringBuilder()
                                // Every digit in the full path is gathered, including any in the
                                // storage directory part.
                                for (char in fileName) {
                                    if (char.isDigit()) {
                                        stringBuilder.append(char)
                                    }
                                }
                                // Drops the first digit found in the path. Collected digits "03"
                                // give "3", so the stored value is "animationcircle3".
                                val digits = stringBuilder.toString().substring(1)
                                val savedValue = "animationcircle$digits"
                                // apply() commits the edit in the background and does not wait for
                                // the write.
                                holder.preferences.edit().putString("animation", savedValue)
                                    .apply()
                                val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                                IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                                adapter.context.startActivity(intent)
                            }

                        } else {
                            // Set before enqueueing so taps during the download hit the wait
                            // toast. The holder's handler clears it again.
                            downloading = true
                            // Read once at tap time, so the destination name and the pool size use
                            // the same position even if the holder is rebound later.
                            var position = holder.currentPosition
                            var animation = holder.animation
                            // Handed to the poller as the receiver of its progress messages.
                            var mainHandler = holder.handler
                            holder.run {
                                // Hidden before any progress arrives, so the item loses its icon
                                // as soon as the download starts.
                                holder.downloadIcon.visibility = View.GONE
                            }
                            holder.run {
                                // When animation is null, url is null and toString gives "null",
                                // but the let below is skipped, so that string is never used.
                                val url = animation?.url
                                // Turns the thumbnail URL into the GIF URL. Every "thumbnails"
                                // becomes "s" and every "jpg" becomes "gif", so
                                // ".../thumbnails/a.jpg" becomes ".../s/a.gif".
                                val gifUrl = url.toString().replace("thumbnails", "s").replace("jpg", "gif")
                                animation?.let {
                                    val uri = Uri.parse(gifUrl)
                                    val request = DownloadManager.Request(uri)
                                    // Must match the path checked above so the next tap finds the
                                    // file and applies it.
                                    request.setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS, "/Animations/animationcircle$position.gif"
                                    )
                                    request.setTitle("Animation")
                                    // The system notification stays visible while the download
                                    // runs and after it completes.
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    val downloadManager =
                                        adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                                    // The poller finds this download's row by the id returned
                                    // here.
                                    val downloadId = downloadManager.enqueue(request)
                                    // Pool size grows with the row: position 2 gives three
                                    // threads. A position of -1 would make the size 0, which
                                    // newFixedThreadPool rejects with IllegalArgumentException.
                                    val executor = Executors.newFixedThreadPool(position + 1)

                                    // The last argument tells CircleClassicDownloadPoller which adapter type it
                                    // holds: 0 for circle, 1 for classic.
                                    executor.execute(CircleClassicDownloadPoller(downloadManager, downloadId,  executor, mainHandler, adapter, 0))
                                } ?: run {
                                    // No request was made, so the flag is cleared at once and the
                                    // next tap can try again.
                                    downloading = false
                                    Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } else {
                        // Shown while an earlier download on this adapter is still running,
                        // whichever item was tapped.
                        Toast.makeText(adapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                val adapter = owner as ClassicStripAdapter
                val holder = holder as ClassicStripAdapter.CategoryViewHolder

                adapter.run {
                    // Same flow as the circle branch, with enabled as the download flag and
                    // "animationclassic" file names.
                    if (!isDownloading) {
                        // Uses the same position-only naming. For example, position 3 gives
                        // Download/Animations/animationclassic3.gif.
                        val file = File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                            ), "/Animations/animationclassic${holder.currentPosition}.gif"
                        )
                        if (file.exists()) {
                            if (AdManager.loaded) {
                                AdManager.show(adapter.context as Activity)
                                // The pending callback gets the classic file, holder and adapter
                                // instead of running now.
                                ActionHolder.pendingCallback = ClassicStripApplyCallback(file, holder, adapter)
                            } else {
                                val fileName = file.toString()
                                val stringBuilder = StringBuilder()
                                for (char in fileName) {
                                    if (char.isDigit()) {
                                        stringBuilder.append(char)
                                    }
                                }
                                val digits = stringBuilder.toString().substring(1)
                                val savedValue = "animationclassic$digits"
                                // Stored under the same "animation" key as the circle branch, so
                                // whichever branch ran last decides the saved value.
                                holder.prefs.edit().putString("animation", savedValue)
                                    .apply()
                                val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                                IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                                adapter.context.startActivity(intent)
                            }

                        } else {
                            // Set before enqueueing so further taps show the wait toast until the
                            // holder's handler resets it.
                            adapter.isDownloading = true
                            // Captured at tap time for both the destination name and the pool
                            // size.
                            var position = holder.currentPosition
                            var animation = holder.item
                            var mainHandler = holder.handler
                            holder.run {
                                // The icon is hidden right away, before the first progress
                                // message.
                                holder.downloadIconView.visibility = View.GONE
                            }
                            holder.run {
                                val url = animation?.url
                                val gifUrl = url.toString().replace("thumbnails", "s").replace("jpg", "gif")
                                animation?.let {
                                    val uri = Uri.parse(gifUrl)
                                    val request = DownloadManager.Request(uri)
                                    request.setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS, "/Animations/animationclassic$position.gif"
                                    )
                                    request.setTitle("Animation")
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    val downloadManager =
                                        adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                                    val downloadId = downloadManager.enqueue(request)
                                    // Sized as in the circle branch, so position 4 gives five
                                    // threads.
                                    val executor = Executors.newFixedThreadPool(position + 1)

                                    // which = 1 makes the poller cast the adapter to
                                    // ClassicStripAdapter and clear isDownloading when it
                                    // finishes.
                                    executor.execute(CircleClassicDownloadPoller(downloadManager, downloadId,  executor, mainHandler, adapter, 1))
                                } ?: run {
                                    // Nothing was enqueued, so the flag is dropped at once.
                                    adapter.isDownloading = false
                                    Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } else {
                        // Shown for any item of this adapter while its download flag is set.
                        Toast.makeText(adapter.context,  "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
