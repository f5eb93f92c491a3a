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
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val adapter1 = adapter as ClassicGridAdapter
                val holder1 = holder as ClassicGridAdapter.AnimationViewHolder

                // While isDownloading is true, taps only show the wait toast instead of starting
                // another download.
                if (!adapter1.isDownloading) {
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Animations/animationclassic${holder1.currentPosition}.gif"
                    )

                    if (file.exists()) {
                        // With an ad ready, the ad is shown and the apply callback is parked in
                        // ActionHolder.pendingCallback. Otherwise the file is applied directly.
                        if (AdManager.loaded) {
                            AdManager.show(adapter1.context as Activity)
                            ActionHolder.pendingCallback =
                                ClassicGridApplyCallback(
                                    file,
                                    holder1,
                                    adapter1
                                )
                        } else {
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
                            holder1.prefs.edit().putString(
                                "animation",
                                "animationclassic$output"
                            ).apply()
                            adapter1.context.startActivity(Intent(adapter1.context, ApplyAnimationActivity::class.java).apply {
                                IntentHelper.putFileExtras(file, this, "Gif_image", "Gif", "")
                            })
                        }

                    } else {
                        // Set before enqueueing, so a second tap while this download runs lands in
                        // the wait branch.
                        adapter1.isDownloading = true



                        val animation = holder1.item
                        val position = holder1.currentPosition
                        val handler = holder1.handler
                        // toString on a null thumbnail gives the text "null", but that value is
                        // only used inside the non-null check below.
                        val animationThumbnailUrl: String = animation?.thumbnail.toString()
                        if (animation != null) {


                            // Every occurrence is replaced. For example .../thumbnails/a.jpg
                            // becomes .../s/a.gif.
                            val url = animationThumbnailUrl.replace("thumbnails", "s").replace("jpg", "gif")

                            val url2 = Uri.parse(url)
                            val request = DownloadManager.Request(url2)

                            // This is the same Downloads/Animations path that the exists() check
                            // reads.
                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                "/Animations/animationclassic$position.gif"
                            )
                            request.setTitle("Animation")
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                            val downloadManager = adapter1.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            holder1.downloadIconView.visibility = View.GONE

                            val downloadId = downloadManager.enqueue((request))
                            // Pool size grows with the row position, so row 2 gets 3 threads, yet
                            // only one task is submitted. The pool is passed to the task along
                            // with it.
                            val executorService = Executors.newFixedThreadPool(position + 1)
                            // The final argument tells ClassicUniqueDownloadPoller which adapter type it was
                            // given: 0 for classic, 1 for unique.
                            executorService.execute(ClassicUniqueDownloadPoller(downloadManager, downloadId, executorService, handler, adapter1, 0))

                        } else {
                            adapter1.isDownloading = false
                            Toast.makeText(adapter1.context, "animation can't download", Toast.LENGTH_SHORT).show()
                        }
                    }

                } else {
                    Toast.makeText(adapter1.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                }

            }

            else -> {

                val adapter2 = adapter as UniqueStripAdapter
                val holder2 = holder as UniqueStripAdapter.ItemViewHolder

                // The unique path uses the downloading flag the same way the classic path uses
                // enabled.
                if (!adapter2.downloading) {

                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Animations/animationunique${holder2.currentPosition}.gif"
                    )

                    if (file.exists()) {
                        if (AdManager.loaded) {
                            AdManager.show(adapter2.context as Activity)
                            ActionHolder.pendingCallback =
                                UniqueStripApplyCallback(
                                    file,
                                    holder2,
                                    adapter2
                                )
                        } else {
                            val path = file.toString()

                            val filteredPath = buildString {
                                for (char in path) {
                                    if (char.isDigit()) append(char)
                                }
                            }

                            val output = filteredPath.substring(1)
                            holder2.preferences.edit().putString(
                                "animation",
                                "animationunique$output"
                            ).apply()
                            adapter2.context.startActivity(Intent(adapter2.context, ApplyAnimationActivity::class.java).apply {
                                IntentHelper.putFileExtras(file, this, "Gif_image", "Gif", "")
                            })

                        }

                    } else {
                        adapter2.downloading = true

                        val animation = holder2.animation
                        val position = holder2.currentPosition
                        val handler = holder2.mHandler
                        // Hidden before the null check on animation, so the icon is gone even when
                        // the toast below is shown.
                        holder2.downloadButton.visibility = View.GONE
                        val animationThumbnailUrl: String = animation?.thumbnail.toString()
                        if (animation != null) {


                            // Same URL rewrite as the classic path.
                            val url = animationThumbnailUrl.replace("thumbnails", "s").replace("jpg", "gif")

                            val url2 = Uri.parse(url)
                            val request = DownloadManager.Request(url2)

                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                "/Animations/animationunique$position.gif"
                            )
                            request.setTitle("Animation")
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)


                            val downloadManager = adapter2.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            val downloadId = downloadManager.enqueue((request))
                            // Same position-sized pool as the classic path. The last argument 1
                            // marks the unique adapter.
                            val executorService = Executors.newFixedThreadPool(position + 1)
                            executorService.execute(ClassicUniqueDownloadPoller(downloadManager, downloadId, executorService, handler, adapter2,
                                1
                            ))

                        } else {
                            adapter2.downloading = false
                            Toast.makeText(adapter2.context, "animation can't download", Toast.LENGTH_SHORT).show()
                        }
                    }

                } else {
                    Toast.makeText(adapter2.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                }

            }
        }
    }


}
