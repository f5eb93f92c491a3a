/*
 * At tap time, uses the holder's currentPosition to check whether animationcircle{position}.gif
 * exists in Downloads/Animations. An existing file is applied: its base name is saved under
 * "animation" and ApplyAnimationActivity starts, either at once or via CircleStripApplyCallback
 * once a loaded ad ends. An absent file is enqueued with DownloadManager and its icon hidden. A
 * CircleStripDownloadPoller on a new pool then reports progress to the holder's handler. The
 * adapter's downloading flag gates the whole handler; the poller clears it, or this listener does
 * when there is no animation.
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
 * Tap handler for category items. It opens a downloaded GIF, after an ad when one is loaded, or
 * starts its download.
 */
class CircleStripItemClickListener(
    private val adapter: CircleStripAdapter,
    private val holder: CircleStripAdapter.CategoryViewHolder,
    private val itemView: View
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Checked first, so while a download runs even already downloaded items cannot be opened.
        if (!adapter.downloading) {



            // Same name as the download destination below and the check in onBindViewHolder.
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/Animations/animationcircle" + holder.currentPosition + ".gif")
            if (file.exists()) {
                // The pending callback does the same prefs write and launch once the ad is
                // dismissed or fails.
                if (AdManager.loaded) {
                    // The cast holds because the adapter's context is the CategoryActivity it was
                    // built with.
                    AdManager.show(adapter.context as Activity)
                    // Set after show returns. The field keeps one callback, so a newer tap
                    // replaces it.
                    ActionHolder.pendingCallback = CircleStripApplyCallback(file, holder, adapter)




                } else {
                    // Same derivation as CircleStripApplyCallback. Both rely on the directory part
                    // of the path giving exactly one digit.
                    val path = file.toString().filter { it.isDigit() }.substring(1)
                    holder.preferences.edit().putString(
                        "animation", "animationcircle" + path
                    ).apply()

                    val intent = Intent(
                        adapter.context, ApplyAnimationActivity::class.java
                    )
                    IntentHelper.putFileExtras(
                        file, intent, "Gif_image", "Gif", ""
                    )
                    adapter.context.startActivity(intent)
                }

            } else {
                // Set before the animation is checked for null. Every later tap on this adapter
                // only shows a toast until the flag is reset.
                adapter.downloading = true
                // Read once, so a rebind during the download cannot change the destination, the
                // pool size or the handler.
                val animation = holder.animation
                val position = holder.currentPosition
                val handler = holder.handler

                // Hidden at once; while the file is still absent, a later bind shows it again.
                holder.downloadIcon.visibility = View.GONE

                var url: String
                var replacedString: String
                // A null animation turns into the text "null" here, but no request is made in that
                // case.
                url = animation?.thumbnailUrl.toString()
                // Every occurrence is replaced. For example, ".../thumbnails/a.jpg" becomes
                // ".../s/a.gif".
                replacedString = url.replace("thumbnails","s")
                replacedString = replacedString.replace("jpg","gif")

                // The result of let is never null, so the run block below is reached only for a
                // null animation.
                animation?.let {
                    val request = DownloadManager.Request(Uri.parse(replacedString))
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "/Animations/animationcircle" + position + ".gif"
                    )
                    // The title and the completion notice appear in the system notification.
                    request.setTitle("Animation")
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    val manager =
                        adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                    // enqueue returns at once with the id the poller filters its queries by.
                    val id: Long = manager.enqueue(request)

                    // Pool of position + 1 threads for a single task. The watcher gets the
                    // executor, the holder's handler and the adapter.
                    val executor = Executors.newFixedThreadPool(position + 1)
                    executor.execute(
                        CircleStripDownloadPoller(
                            manager,
                            id,
                            executor,
                            handler,
                            adapter
                        )
                    )

                }
                    ?: run {
                        // Reset here because no poller was started to clear it.
                        adapter.downloading = false
                        Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                    }
            }

        } else {
            // Reached for downloaded and absent files alike while a download runs.
            Toast.makeText(adapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
        }
    }
}
