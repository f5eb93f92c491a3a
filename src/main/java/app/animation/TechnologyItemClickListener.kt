/*
 * Handles a thumbnail tap for either technology adapter, with everything keyed on the holder's
 * currentPosition: the gif path under Downloads/Animations, the DownloadManager destination and
 * the saved preference value all use animationtechnology plus that position. An existing gif is
 * applied by saving the name in the holder's preferences and starting ApplyAnimationActivity,
 * either at once or through an ApplyCallback stored in ActionHolder.pendingCallback after
 * AdManager.show. A missing gif is enqueued with DownloadManager and followed by a
 * TechnologyDownloadPoller on a new thread pool, given the same mode so its adapter cast matches.
 * The adapter's downloading flag is shared with that poller: this class sets it and clears it only
 * when there is no item, and the poller clears it when the download ends.
 */
package app.animation

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.ads.ActionHolder
import app.util.IntentHelper
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// Mode 0 serves TechnologyGridAdapter items, any other mode serves TechnologyStripAdapter items.
class TechnologyItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val itemView: View,
    val mode: Int,
) : View.OnClickListener {

    /**
     * Both branches run the same flow. The casts throw ClassCastException if mode does not match
     * the adapter and holder that were passed in.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val thisAdapter = adapter as TechnologyGridAdapter
                val viewHolder = holder as TechnologyGridAdapter.AnimationViewHolder

                // Only one download runs per adapter at a time. The flag is set before enqueueing
                // below, so taps during a download just show a toast.
                if (thisAdapter.downloading) {
                    // The early return leaves the holder untouched, so a tap on any cell during
                    // any download of this adapter only shows the toast.
                    Toast.makeText(
                        thisAdapter.context,
                        "Please wait animation is downloading",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // This path must match the download destination below, so that a finished download
                // is found here on the next tap.
                val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The leading slash in the child name does not make it absolute; File still
                // resolves it under the Downloads directory.
                val file = File(
                    downloadsDirectory,
                    "/Animations/animationtechnology${viewHolder.currentPosition}.gif"
                )

                if (file.exists()) {
                    // With an ad ready, applying waits. The callback parked in ActionHolder does
                    // the same pref write and launch as the else branch.
                    if (AdManager.loaded) {
                        // The adapter context must be an Activity. TechnologyGridAdapter keeps the
                        // FragmentActivity it was built with.
                        AdManager.show(thisAdapter.context as Activity)
                        // The callback carries this file and holder; the pref write and launch
                        // wait until its onAdClosed or onAdFailed is called.
                        ActionHolder.pendingCallback = TechnologyGridAdapter.ApplyAnimationCallback(file, viewHolder, thisAdapter)
                    } else {
                        // Drops the first digit of the path's digits, so digits "012" give "12".
                        // This equals the position only if the path holds exactly one digit before
                        // the file name.
                        val filteredDigits = file.toString().filter { it.isDigit() }.substring(1)
                        // The value is the file-name stem, animationtechnology plus the parsed
                        // digits, the same string ApplyAnimationCallback writes.
                        viewHolder.prefs.edit().putString("animation", "animationtechnology$filteredDigits").apply()
                        val intent = Intent(thisAdapter.context, ApplyAnimationActivity::class.java)
                        IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                        thisAdapter.context.startActivity(intent)
                    }
                } else {
                    // The flag is set before the null check and cleared again when the item is
                    // null and no download starts.
                    thisAdapter.downloading = true
                    // Item, position and handler are read once, so the download keeps the position
                    // tapped even if the holder is rebound meanwhile.
                    val currentItem = viewHolder.item
                    val position = viewHolder.currentPosition
                    val handler = viewHolder.handler

                    // Hidden before the null check, so the button stays hidden when no download
                    // starts.
                    viewHolder.downloadButton.visibility = View.GONE
                    val urlString = currentItem?.url.toString()
                    if (currentItem != null) {
                        // Every occurrence is replaced, so ".../thumbnails/x.jpg" becomes
                        // ".../s/x.gif".
                        val imageUri = urlString
                            .replace("thumbnails", "s")
                            .replace("jpg", "gif")
                            .toUri()

                        // DownloadManager.Request accepts only http and https URIs and throws
                        // IllegalArgumentException otherwise, so the rewrite must keep the scheme
                        // intact.
                        val downloadRequest = DownloadManager.Request(imageUri)
                        // This subpath must equal the name checked above and in
                        // TechnologyGridAdapter.onBindViewHolder, or the finished gif is neither
                        // applied nor shown.
                        downloadRequest.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            "/Animations/animationtechnology$position.gif"
                        )
                        downloadRequest.setTitle("Animation")
                        // VISIBLE_NOTIFY_COMPLETED shows the system notification during the
                        // download and keeps it after completion.
                        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                        val downloadManager = thisAdapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        // enqueue returns straight away with the id the poller uses; the transfer
                        // itself runs in the system download service.
                        val downloadId = downloadManager.enqueue(downloadRequest)

                        // Pool size follows the position: position 0 gives one thread and position
                        // 14 gives fifteen. A negative position makes newFixedThreadPool throw
                        // IllegalArgumentException.
                        val service: ExecutorService = Executors.newFixedThreadPool(position + 1)
                        // The last argument matches this branch's mode (0). The other branch
                        // passes 1.
                        service.execute(
                            TechnologyDownloadPoller(downloadManager, downloadId, service, handler, thisAdapter, 0)
                        )
                    } else {
                        // No poller exists to clear the flag set above, so it is cleared here, or
                        // every later tap would only show the wait toast.
                        thisAdapter.downloading = false
                        Toast.makeText(thisAdapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                // This mirrors mode 0 for TechnologyStripAdapter. Keep both branches in step when
                // changing paths, pref keys or URL rewriting.
                val thisAdapter = adapter as TechnologyStripAdapter
                // The strip holder names its fields downloadIcon and preferences, where the grid
                // holder uses downloadButton and prefs.
                val viewHolder = holder as TechnologyStripAdapter.AnimationHolder

                if (thisAdapter.downloading) {
                    Toast.makeText(
                        thisAdapter.context,
                        "Please wait animation is downloading",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // Both modes use the same animationtechnology file name, so a gif downloaded from
                // one adapter counts as downloaded in the other at the same position.
                val file = File(
                    downloadsDirectory,
                    "/Animations/animationtechnology${viewHolder.currentPosition}.gif"
                )

                if (file.exists()) {
                    if (AdManager.loaded) {
                        AdManager.show(thisAdapter.context as Activity)
                        // Here the callback is built through the holder instance as its inner
                        // AnimationApplyCallback, instead of the adapter's nested class used in
                        // mode 0.
                        ActionHolder.pendingCallback = viewHolder.AnimationApplyCallback(file, viewHolder, thisAdapter)
                    } else {
                        val filteredDigits = file.toString().filter { it.isDigit() }.substring(1)
                        viewHolder.preferences.edit().putString("animation", "animationtechnology$filteredDigits").apply()
                        val intent = Intent(thisAdapter.context, ApplyAnimationActivity::class.java)
                        IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                        thisAdapter.context.startActivity(intent)
                    }
                } else {
                    // Set before the null check, as in mode 0, and cleared again in the else
                    // branch when there is no item.
                    thisAdapter.downloading = true
                    val currentItem = viewHolder.item
                    val position = viewHolder.currentPosition
                    val handler = viewHolder.handler

                    viewHolder.downloadIcon.visibility = View.GONE
                    val urlString = currentItem?.url.toString()
                    if (currentItem != null) {
                        val imageUri = urlString
                            .replace("thumbnails", "s")
                            .replace("jpg", "gif")
                            .toUri()

                        val downloadRequest = DownloadManager.Request(imageUri)
                        downloadRequest.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            "/Animations/animationtechnology$position.gif"
                        )
                        downloadRequest.setTitle("Animation")
                        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                        val downloadManager = thisAdapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        val downloadId = downloadManager.enqueue(downloadRequest)

                        // Same sizing as mode 0: one thread more than the position.
                        val service: ExecutorService = Executors.newFixedThreadPool(position + 1)
                        // Passes 1, the non-zero mode, where mode 0 passes 0.
                        service.execute(
                            TechnologyDownloadPoller(downloadManager, downloadId, service, handler, thisAdapter, 1)
                        )
                    } else {
                        // Clears the flag because no poller will, matching mode 0.
                        thisAdapter.downloading = false
                        Toast.makeText(thisAdapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
