/*
 * Handles a tap on a row's image for either the silly grid or the charger strip, chosen by
 * category. If the row's GIF already exists under Downloads/Animations, the tap either stores an
 * apply callback for the ad flow when an ad is loaded, or writes the animation name to preferences
 * and opens ApplyAnimationActivity with the file. If the file is missing, the tap hides the row's
 * download icon and sets the adapter's isDownloading flag. It then enqueues a DownloadManager
 * request aimed at that same path and starts a SillyChargerDownloadPoller with the holder's
 * handler. Both branches read the holder's currentPosition, which stays 0 until a bind sets it.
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
import app.ads.ActionHolder
import app.ads.AdManager
import app.util.IntentHelper
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.concurrent.Executors

/**
 * One listener serves two adapters. Category 0 expects a SillyGridAdapter with a
 * SillyViewHolder, and any other value expects an ChargerStripAdapter with an ItemViewHolder. A
 * mismatch makes the casts throw ClassCastException.
 */
class SillyChargerItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val itemView: View,
    private val category: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Category is fixed when the listener is built, and SillyGridAdapter passes 0 for every
        // holder it creates.
        when (category) {
            0 -> {
                // Both casts run before any other step, so a wrong adapter or holder type fails on
                // the first tap.
                val adapter = owner as SillyGridAdapter
                val viewHolder = holder as SillyGridAdapter.SillyViewHolder
                // isDownloading blocks a second download in this adapter. It is set true in the
                // else branch below and never cleared here.
                if (!adapter.isDownloading) {
                    // SillyGridAdapter.onBindViewHolder checks the same directory and name
                    // pattern, so the tap and the bind agree on whether a row is downloaded.
                    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // The name comes from the holder's currentPosition, so an unbound holder
                    // points at animationsilly0.gif.
                    val filename = "/Animations/animationsilly${viewHolder.currentPosition}.gif"
                    val file = File(directory, filename)

                    if (file.exists()) {
                        // With ads on, the apply is deferred: SillyApplyCallback goes into
                        // ActionHolder.pendingCallback and nothing is written yet.
                        if (AdManager.loaded) {
                            // The cast needs an Activity context, and SillyGridAdapter is
                            // constructed with a FragmentActivity.
                            val activity = adapter.context as Activity
                            AdManager.show(activity)
                            // Both methods of SillyApplyCallback repeat the preference write and
                            // activity start of the else branch below.
                            ActionHolder.pendingCallback = SillyGridAdapter.SillyApplyCallback(file, viewHolder, adapter)
                        } else {
                            val pos = ("$file")
                            val sb = StringBuilder()
                            // Every digit of the full path is kept in order, including digits in
                            // the directory part, not only those of the position.
                            for (element in pos) {
                                if (element.isDigit()) {
                                    sb.append(element)
                                }
                            }
                            val digit = sb.toString()
                            // Drops the first digit of the path. If the rest of the path holds one
                            // digit, animationsilly5.gif gives "05" and then "5".
                            val result = digit.substring(1)

                            // Written before startActivity. apply() makes the new value visible in
                            // memory at once.
                            viewHolder.prefs.edit().putString("animation", "animationsilly${result}").apply()

                            // The helper call and its arguments match SillyApplyCallback, so the
                            // direct and deferred routes open the activity the same way.
                            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                            adapter.context.startActivity(intent)
                        }
                    } else {
                        // These values are read at tap time, so they reflect the holder's most
                        // recent bind.
                        val item = viewHolder.item
                        val position = viewHolder.currentPosition
                        val handler = viewHolder.handler
                        val icon = viewHolder.downloadButton
                        // The icon is hidden before the item is checked, so with a null item it
                        // stays hidden and only the toast appears.
                        icon.visibility = View.GONE
                        // With a null item this gives the text "null", but the value is used only
                        // inside the let below.
                        val url = item?.url.toString()
                        item?.let {
                            adapter.isDownloading = true
                            // For example, ".../thumbnails/3.jpg" becomes ".../s/3.gif".
                            val modifiedGifUrl = url.replace("thumbnails", "s").replace("jpg", "gif")
                            val request = DownloadManager.Request(Uri.parse(modifiedGifUrl)).apply {
                                // Same path as the exists() check above, so once the download
                                // finishes, a tap applies the file instead of downloading again.
                                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Animations/animationsilly${position}.gif")
                                setTitle("Animation")
                                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            }

                            val manager = adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            // enqueue returns the id that the poller receives for this download.
                            val id = manager.enqueue(request)
                            // The pool has position + 1 threads: position 0 gives 1, position 4
                            // gives 5. Only the one poller is submitted.
                            val executor = Executors.newFixedThreadPool(position + 1)
                            // The last argument, 0, matches this branch's category. The poller
                            // also receives the executor that runs it.
                            val poller = SillyChargerDownloadPoller(manager, id, executor, handler, adapter, 0)
                            executor.execute(poller)
                        } ?: Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // While a download is flagged, a tap only shows this toast and changes nothing
                    // else.
                    Toast.makeText(adapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any category other than 0 requires a ChargerStripAdapter and its ItemViewHolder.
                val adapter = owner as ChargerStripAdapter
                val viewHolder = holder as ChargerStripAdapter.ItemViewHolder
                // isDownloading is set true just before enqueueing, and while it is true every tap
                // shows the wait toast.
                if (!adapter.isDownloading) {
                    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // Charger files use the animationcharger prefix together with the holder's
                    // currentPosition.
                    val filename = "/Animations/animationcharger${viewHolder.currentPosition}.gif"
                    val file = File(directory, filename)

                    if (file.exists()) {
                        if (AdManager.loaded) {
                            // As in the silly branch, the adapter's context must be an Activity
                            // for the ad to be shown.
                            val activity = adapter.context as Activity
                            AdManager.show(activity)
                            // Deferred as in the silly branch; ApplyAnimationCallback receives the
                            // file, holder and adapter.
                            ActionHolder.pendingCallback = viewHolder.ApplyAnimationCallback(file, viewHolder, adapter)
                        } else {
                            val pos = ("$file")
                            val sb = StringBuilder()
                            for (element in pos) {
                                if (element.isDigit()) {
                                    sb.append(element)
                                }
                            }
                            val digit = sb.toString()
                            // The first digit of the path is dropped here exactly as in the silly
                            // branch.
                            val result = digit.substring(1)

                            // ChargerStripAdapter names this field preferences. The key "animation"
                            // is the same one the other adapters write.
                            viewHolder.preferences.edit().putString("animation", "animationcharger${result}").apply()

                            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                            adapter.context.startActivity(intent)
                        }
                    } else {
                        val item = viewHolder.item
                        val position = viewHolder.currentPosition
                        val handler = viewHolder.handler
                        // This holder calls its icon downloadIconView. SillyChargerProgressHandler
                        // hides the same view for any non-zero type.
                        val icon = viewHolder.downloadIconView
                        icon.visibility = View.GONE
                        val url = item?.url.toString()
                        item?.let {
                            adapter.isDownloading = true
                            val modifiedGifUrl = url.replace("thumbnails", "s").replace("jpg", "gif")
                            val request = DownloadManager.Request(Uri.parse(modifiedGifUrl)).apply {
                                // Charger, silly and border files share the Animations folder;
                                // only the name prefix keeps them apart.
                                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Animations/animationcharger${position}.gif")
                                setTitle("Animation")
                                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            }

                            val manager = adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            val id = manager.enqueue(request)
                            // The pool is sized from the position as in the silly branch, and it
                            // runs a single poller.
                            val executor = Executors.newFixedThreadPool(position + 1)
                            // The last argument is 1 here and 0 in the silly branch; the other
                            // arguments are passed the same way.
                            val poller = SillyChargerDownloadPoller(manager, id, executor, handler, adapter, 1)
                            executor.execute(poller)
                        } ?: Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(adapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
