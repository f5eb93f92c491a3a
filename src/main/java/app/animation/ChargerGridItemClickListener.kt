/*
 * Handles taps on a charger grid thumbnail once PermissionHelper reports that permission is
 * granted. If Downloads/Animations/animationcharger<position>.gif exists, the animation is
 * applied: at once by saving its name and starting ApplyAnimationActivity, or, when AdManager has
 * an ad loaded, after the ad through ChargerGridApplyCallback. Otherwise a DownloadManager request
 * is enqueued for that path, and a ChargerGridDownloadPoller reports progress through the holder's
 * handler and clears isDownloading at the end. While that flag is up, every tap only shows a wait
 * toast.
 */
package app.animation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Environment.getExternalStoragePublicDirectory
import android.view.View
import android.widget.Toast

import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity

import java.io.File
import java.util.concurrent.Executors

import app.ads.AdManager
import app.ads.ActionHolder
import utils.PermissionHelper
import app.util.IntentHelper

/**
 * A tap either applies an already downloaded GIF or starts downloading it. The adapter-wide flag
 * allows one download at a time.
 */
class ChargerGridItemClickListener( val adapter : ChargerGridAdapter, val holder: ChargerGridAdapter.ListItemViewHolder, val itemView: View) : View.OnClickListener {
    @SuppressLint("SuspiciousIndentation")
    override fun onClick(view: View) {
        // Without permission, the tap only requests it, so the user must tap again afterwards.
        if (PermissionHelper.check(adapter.context)) {
            if (!adapter.isDownloading) {
                val directory = getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS)
                // This is the same path the download request writes to, so the next tap finds a
                // finished download here.
                val filename = "/Animations/animationcharger${holder.currentPosition}.gif"
                // File joins the two parts, so position 5 gives
                // <Downloads>/Animations/animationcharger5.gif.
                val file = File(directory, filename)
                if (file.exists()) {
                    // In the ad branch, the apply steps run only when the ad closes or fails.
                    // adapter.context must be an Activity there, or the cast throws.
                    if (AdManager.loaded)
                    {   AdManager.show(adapter.context as Activity)
                        // With ads enabled, applying waits on ChargerGridApplyCallback in
                        // ActionHolder.pendingCallback instead of starting here.
                        ActionHolder.pendingCallback = ChargerGridApplyCallback(holder, adapter, file)

                    }else{
                        // The key matches the file name, e.g. "animationcharger5" for position 5.
                        holder.preferences.edit().putString("animation", "animation" + "charger" + holder.currentPosition).apply()
                        val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                        IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                        // Start the activity to apply the animation
                        adapter.context.startActivity(intent)
                    }
                } else {
                    // The flag is raised before enqueueing, so taps on any row get the wait toast.
                    adapter.isDownloading = true
                    val item = holder.item
                    val position = holder.currentPosition
                    val handler = holder.handler
                    // With a null item this is "null", but it is used only when the item is
                    // non-null below.
                    val url = item?.imageUrl.toString()
                    if (item != null) {
                        // For example, ".../thumbnails/a.jpg" becomes ".../s/a.gif". Every
                        // occurrence in the URL is replaced.
                        val gifUrl = url
                            .replace(
                                "thumbnails",
                                "s"
                            )
                            .replace(
                                "jpg",
                                "gif"
                            )
                        val fileUri = Uri.parse(gifUrl)
                        val request = DownloadManager.Request(fileUri)
                        // This is the same relative path the exists() check builds, so a finished
                        // download is found on the next tap.
                        request.setDestinationInExternalPublicDir(
                            DIRECTORY_DOWNLOADS,
                            "/Animations/animationcharger$position.gif"
                        )
                        request.setTitle("Animation")
                        // The system notification stays visible while downloading and after
                        // completion.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                        val dm =
                            adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        // This hides the tapped row's icon.
                        holder.downloadIconView.visibility = View.GONE
                        // The returned id is the poller's only link to this download.
                        val downloadId = dm.enqueue(request)

                        // Position 7 gives an eight-thread pool, though only one poller task is
                        // submitted. The poller shuts the pool down when the download ends.
                        val executor = Executors.newFixedThreadPool(position + 1)
                        // Status is polled off the main thread, and results reach the UI through
                        // the holder's handler.
                        executor.execute(ChargerGridDownloadPoller(dm, downloadId, executor, handler, adapter))
                    } else {
                        // Lowered again because no download started, so later taps are not
                        // blocked.
                        adapter.isDownloading = false
                        Toast.makeText(
                            adapter.context,
                            "animation can't download",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

            } else Toast.makeText(
                adapter.context,
                "Please wait animation is downloading",
                Toast.LENGTH_SHORT
            ).show()
        } else PermissionHelper.request(adapter.context as Activity)
    }
}
