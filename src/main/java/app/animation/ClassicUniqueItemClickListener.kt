/*
 * Handles a tap on an animation row of either ClassicGridAdapter or UniqueStripAdapter, chosen by
 * mode. If the row's gif already exists in Downloads/Animations, the tap applies it. With an ad
 * loaded, it shows the ad and leaves an apply callback in ActionHolder.pendingCallback; otherwise
 * it saves the animation name and opens ApplyAnimationActivity at once. If the file is missing, it
 * sets the adapter's downloading flag and builds a gif URL from the row's thumbnail URL. It then
 * enqueues a DownloadManager request to that same path and starts ClassicUniqueDownloadPoller on a
 * new pool to feed progress to the row's handler. The flag stays set until the poller clears it,
 * so other taps in that adapter only get a wait toast.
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
import app.ads.AdManager
import app.ads.ActionHolder
import app.util.IntentHelper
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.concurrent.Executors

/**
 * mode 0 expects a ClassicGridAdapter with a AnimationViewHolder, and any other value expects a
 * UniqueStripAdapter with a ItemViewHolder. A mismatched pair throws ClassCastException on the casts
 * below.
 */
class ClassicUniqueItemClickListener(private val adapter: RecyclerView.Adapter<*>, private val holder: RecyclerView.ViewHolder, private val itemView:View, private val mode: Int) : View.OnClickListener {
    /**
     * Position and item are read from the holder at tap time, so a recycled holder acts for the
     * row it is bound to now.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val classicAdapter = adapter as ClassicGridAdapter
                val classicHolder = holder as ClassicGridAdapter.AnimationViewHolder

                // While isDownloading is true, taps only show the wait toast instead of starting
                // another download.
                if (!classicAdapter.isDownloading) {
                    // Row position n maps to animationclassic followed by n and .gif.
                    // ClassicGridAdapter and the download request below use the same name.
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Animations/animationclassic${classicHolder.currentPosition}.gif"
                    )

                    // An existing file skips the download and goes straight to applying it.
                    if (file.exists()) {
                        // With an ad ready, the ad is shown and the apply callback is parked in
                        // ActionHolder.pendingCallback. Otherwise the file is applied directly.
                        if (AdManager.loaded) {
                            // The cast needs the adapter's context to be an Activity;
                            // ClassicGridAdapter is only built with a FragmentActivity.
                            AdManager.show(classicAdapter.context as Activity)
                            // Stored right after show. ClassicGridApplyCallback then saves the
                            // name and opens the apply screen on either ad outcome.
                            ActionHolder.pendingCallback =
                                ClassicGridApplyCallback(
                                    file,
                                    classicHolder,
                                    classicAdapter
                                )
                        } else {
                            // The digits of this existing path give the stored animation number.
                            val path = file.toString()

                            val filteredPath = buildString {
                                for (char in path) {
                                    if (char.isDigit()) append(char)
                                }
                            }

                            // Keeps every digit after the first. For
                            // .../emulated/0/.../animationclassic1.gif that gives "1", stored as
                            // "animationclassic1".
                            val output = filteredPath.substring(1)
                            // prefs is the com.example.animation file. It is written with apply()
                            // before the activity starts.
                            classicHolder.prefs.edit().putString(
                                "animation",
                                "animationclassic$output"
                            ).apply()
                            classicAdapter.context.startActivity(Intent(classicAdapter.context, ApplyAnimationActivity::class.java).apply {
                                IntentHelper.putFileExtras(file, this, "Gif_image", "Gif", "")
                            })
                        }

                    } else {
                        // Set before enqueueing, so a second tap while this download runs lands in
                        // the wait branch.
                        classicAdapter.isDownloading = true



                        // null when the row was bound without data, for example when the adapter's
                        // items is null.
                        val animation = classicHolder.item
                        // Captured now, so the destination name uses this position even if the
                        // holder is rebound during the download.
                        val position = classicHolder.currentPosition
                        // The row's main-looper handler. The poller posts its progress messages to
                        // it.
                        val handler = classicHolder.handler
                        // toString on a null thumbnail gives the text "null", but that value is
                        // only used inside the non-null check below.
                        val animationThumbnailUrl: String = animation?.thumbnail.toString()
                        if (animation != null) {


                            // Every occurrence is replaced. For example .../thumbnails/a.jpg
                            // becomes .../s/a.gif.
                            val url = animationThumbnailUrl.replace("thumbnails", "s").replace("jpg", "gif")

                            val downloadUri = Uri.parse(url)
                            val request = DownloadManager.Request(downloadUri)

                            // This is the same Downloads/Animations path that the exists() check
                            // reads.
                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                "/Animations/animationclassic$position.gif"
                            )
                            request.setTitle("Animation")
                            // The system notification stays visible after the download completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                            // The system download service performs the transfer. This code only
                            // enqueues the request and polls its status.
                            val downloadManager = classicAdapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            // Hidden as the download starts, so the row shows no download icon
                            // while progress messages arrive.
                            classicHolder.downloadIconView.visibility = View.GONE

                            // enqueue returns the id the poller filters its queries by.
                            val downloadId = downloadManager.enqueue((request))
                            // Pool size grows with the row position, so row 2 gets 3 threads, yet
                            // only one task is submitted. The pool is passed to the task along
                            // with it.
                            val executorService = Executors.newFixedThreadPool(position + 1)
                            // The final argument tells ClassicUniqueDownloadPoller which adapter type it was
                            // given: 0 for classic, 1 for unique.
                            executorService.execute(ClassicUniqueDownloadPoller(downloadManager, downloadId, executorService, handler, classicAdapter, 0))

                        } else {
                            // Clears the flag set above, because no request was enqueued.
                            classicAdapter.isDownloading = false
                            Toast.makeText(classicAdapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                        }
                    }

                } else {
                    // Every row in this adapter lands here while a download runs, even a row whose
                    // gif already exists.
                    Toast.makeText(classicAdapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                }

            }

            else -> {

                val uniqueAdapter = adapter as UniqueStripAdapter
                val uniqueHolder = holder as UniqueStripAdapter.ItemViewHolder

                // The unique path uses the downloading flag the same way the classic path uses
                // enabled.
                if (!uniqueAdapter.downloading) {

                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Animations/animationunique${uniqueHolder.currentPosition}.gif"
                    )

                    // Same apply flow as the classic path, but with UniqueStripApplyCallback and
                    // the unique prefix.
                    if (file.exists()) {
                        if (AdManager.loaded) {
                            // UniqueStripAdapter's context must also be an Activity for this cast.
                            AdManager.show(uniqueAdapter.context as Activity)
                            ActionHolder.pendingCallback =
                                UniqueStripApplyCallback(
                                    file,
                                    uniqueHolder,
                                    uniqueAdapter
                                )
                        } else {
                            val path = file.toString()

                            val filteredPath = buildString {
                                for (char in path) {
                                    if (char.isDigit()) append(char)
                                }
                            }

                            val output = filteredPath.substring(1)
                            // The unique holder's preference field is named preferences, and the
                            // stored name uses the animationunique prefix.
                            uniqueHolder.preferences.edit().putString(
                                "animation",
                                "animationunique$output"
                            ).apply()
                            uniqueAdapter.context.startActivity(Intent(uniqueAdapter.context, ApplyAnimationActivity::class.java).apply {
                                IntentHelper.putFileExtras(file, this, "Gif_image", "Gif", "")
                            })

                        }

                    } else {
                        // Set before any other step, as in the classic path.
                        uniqueAdapter.downloading = true

                        // Unique holders keep their item in animation and their handler in
                        // mHandler.
                        val animation = uniqueHolder.animation
                        val position = uniqueHolder.currentPosition
                        val handler = uniqueHolder.mHandler
                        // Hidden before the null check on animation, so the icon is gone even when
                        // the toast below is shown.
                        uniqueHolder.downloadButton.visibility = View.GONE
                        val animationThumbnailUrl: String = animation?.thumbnail.toString()
                        if (animation != null) {


                            // Same URL rewrite as the classic path.
                            val url = animationThumbnailUrl.replace("thumbnails", "s").replace("jpg", "gif")

                            val downloadUri = Uri.parse(url)
                            val request = DownloadManager.Request(downloadUri)

                            // The destination matches the existence check above for this position.
                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                "/Animations/animationunique$position.gif"
                            )
                            request.setTitle("Animation")
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)


                            val downloadManager = uniqueAdapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            val downloadId = downloadManager.enqueue((request))
                            // Same position-sized pool as the classic path. The last argument 1
                            // marks the unique adapter.
                            val executorService = Executors.newFixedThreadPool(position + 1)
                            // The poller clears downloading on success, on failure or when the
                            // download row is missing.
                            executorService.execute(ClassicUniqueDownloadPoller(downloadManager, downloadId, executorService, handler, uniqueAdapter,
                                1
                            ))

                        } else {
                            // Clears the flag set above, because no request was enqueued.
                            uniqueAdapter.downloading = false
                            Toast.makeText(uniqueAdapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                        }
                    }

                } else {
                    // Same wait toast as the classic path; taps on rows whose gif already exists
                    // are held back too.
                    Toast.makeText(uniqueAdapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                }

            }
        }
    }


}
