/*
 * Shows ten animation tiles and, on a tap, either applies a GIF already saved in
 * Downloads/Animations or downloads it there. onCreateViewHolder inflates each tile.
 * onBindViewHolder loads the remote thumbnail, then loads the local GIF over it when the file
 * exists, and sets the download icon. A tap checks the same file: an existing one is applied at
 * once, or through CircleGridApplyCallback after an ad. An absent one is enqueued with
 * DownloadManager and watched by a worker task that reports to the holder's main-thread handler.
 * The downloading flag is shared by every holder and is handed, with the adapter, to that task.
 */
package app.animation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.ActionHolder
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import app.ads.AdManager
import app.animation.model.AnimationItem
import app.util.IntentHelper
import java.io.File
import java.util.concurrent.Executors

/**
 * Grid of ten animations. Each item's GIF is stored as
 * Downloads/Animations/animationcircle{position}.gif, so the file name ties a download to a list
 * position, not to the item itself.
 */
class CircleGridAdapter(
    var animations: ArrayList<AnimationItem>?, context: FragmentActivity,
) : RecyclerView.Adapter<CircleGridAdapter.AnimationViewHolder>() {

    /**
     * Public so CircleGridApplyCallback can start the apply screen from it. It keeps the
     * FragmentActivity passed to the constructor, so the click code can cast it to Activity.
     */
    @JvmField
    var context: Context = context
    /**
     * Adapter-wide flag. While it is true, tapping an item without a file only shows a toast, so
     * this adapter starts one download at a time.
     */
    @JvmField
    var downloading: Boolean = false
    /**
     * Refers to the icon of the last view inflated in onCreateViewHolder, not of the holder being
     * bound. It must be set before onBindViewHolder runs.
     */
    lateinit var downloadIcon: ImageView

    /**
     * Both Glide loads target the same view, so an existing local GIF ends up shown in place of
     * the thumbnail. The icon state is decided on every bind, and recycled holders rely on that.
     */
    @SuppressLint("NotifyDataSetChanged", "Range")
    override fun onBindViewHolder(holder: AnimationViewHolder, position: Int) {
        // With a non-null list this throws when the list holds fewer than getItemCount() items.
        val animation = animations?.get(position)
        // With a null list the holder keeps whatever animation and position an earlier bind gave
        // it. A fresh holder stays at null and 0.
        animation?.let {

            holder.animation = animation
            holder.currentPosition = position

        }
        // With a null list no thumbnail request is made, so CircleGridThumbnailListener never runs
        // and the spinner keeps its previous state.
        if (animations != null) {
            val thumbnailUrl = animations!![position].thumbnailUrl
            Glide.with(context)
                .load(thumbnailUrl)
                .listener(CircleGridThumbnailListener(holder)) // Attach the custom listener
                .into(holder.thumbnail)
        }
        // Same path the download request writes to, so an existing file means this position was
        // downloaded before.
        val downloadedFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/Animations/animationcircle" + position + ".gif")
        // Shadows the adapter's downloadIcon field, so this holder's own icon is the one updated.
        val downloadIcon = holder.downloadIcon
        if (downloadedFile.exists()) {
            holder.thumbnail.let {
                // This load goes into the same view after the thumbnail URL request, so the local
                // GIF replaces the remote thumbnail.
                Glide.with(context)
                    .load(downloadedFile)
                    .listener(ProgressLoadListener(holder.progressBar))
                    .into(it)


            }

            // The digits of the path after its first one are the item position
            if (downloadedFile.toString().filter { it.isDigit() }.substring(1).toInt() == position) {
                // The match and the parse only hold if the directory part of the path has exactly
                // one digit. For example, digits "07" become 7.
                downloadIcon.visibility = View.GONE
            } else {
                downloadIcon.visibility = View.VISIBLE
            }
        } else {
            // Also resets a recycled holder whose icon was hidden by an earlier bind or a tap.
            downloadIcon.visibility = View.VISIBLE
        }


    }

    /**
     * Each holder builds its listener and handler once and keeps them across rebinds. The listener
     * reads animation and currentPosition at tap time, and only onBindViewHolder sets them.
     */
    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val thumbnail = itemView.findViewById<ImageView>(R.id.img)
        @JvmField
        val progressView = itemView.findViewById<ProgressBar>(R.id.progress)
        @JvmField
        val downloadIcon = itemView.findViewById<ImageView>(R.id.ic_download)
        @JvmField
        val sizeText = itemView.findViewById<TextView>(R.id.ic_size)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.mProgressBarm)
        /**
         * The "animation" key in this file receives the base name of the GIF being applied, on
         * either the direct path or the ad path.
         */
        val preferences = v.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)
        var animation: AnimationItem? = null
        /**
         * Stays 0 until a bind with a non-null list, so a tap before that uses
         * animationcircle0.gif.
         */
        var currentPosition = 0
        /**
         * Made once per holder and reused for every download started from it. Messages sent to it
         * run CircleClassicProgressHandler on the main thread.
         */
        @SuppressLint("SetTextI18n")
        @Suppress("DEPRECATION")
        val handler = Handler(Looper.getMainLooper(), CircleClassicProgressHandler(this, this@CircleGridAdapter, 0))

        init {

            // The listener reads the holder's fields when tapped, not when it is created.
            thumbnail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {




                    // Uses the position stored at bind time, which matches the name the download
                    // below writes.
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "/Animations/animationcircle" + currentPosition + ".gif")
                    if (file.exists()) {
                        // When an ad is ready, applying waits for it. The callback left in
                        // ActionHolder does the same prefs write and launch as the else branch.
                        if (AdManager.loaded) {
                            // The cast holds because context is the FragmentActivity given to the
                            // constructor.
                            AdManager.show(context as Activity)
                            // The field holds a single callback, so a second tap before the ad
                            // ends replaces this one.
                            ActionHolder.pendingCallback = CircleGridApplyCallback(
                                file, this@AnimationViewHolder, this@CircleGridAdapter)




                        } else {
                            val path =

                                file.toString().filter { it.isDigit() }.substring(1)
                            // Saves the file name without extension, e.g. "animationcircle7" for
                            // position 7.
                            preferences.edit().putString(
                                "animation", "animationcircle" + path
                            ).apply()

                            val intent =
                                Intent(context, ApplyAnimationActivity::class.java)
                            IntentHelper.putFileExtras(
                                file, intent, "Gif_image", "Gif", "")

                            // Started from an Activity context, so no new-task flag is needed.
                            context.startActivity(intent)
                        }
                    } else {
                        // This flag is checked only before a download. Opening an existing file
                        // still works while another download runs.
                        if (!downloading) {
                            // For a null animation the toast below runs, and downloading stays
                            // false because it is only set inside this block.
                            animation?.let {
                                downloading = true
                                // Snapshot, so the path and the pool size use the same position.
                                val currentPosition = currentPosition

                                val handler = handler

                                // Hidden at once; while the file is still absent, a later bind
                                // shows it again.
                                downloadIcon.visibility = View.GONE

                                var url: String
                                var replacedString: String
                                // The GIF URL comes from the thumbnail URL: every "thumbnails"
                                // becomes "s" and every "jpg" becomes "gif". For example,
                                // ".../thumbnails/a.jpg" becomes ".../s/a.gif".
                                url = animation!!.thumbnailUrl.toString()
                                replacedString = url.replace("thumbnails","s")
                                replacedString = replacedString.replace("jpg","gif")
                                val request = DownloadManager.Request(Uri.parse(replacedString))
                                // This destination must stay in step with the path checked in
                                // onBindViewHolder and onClick, or finished files are never found.
                                request.setDestinationInExternalPublicDir(
                                    Environment.DIRECTORY_DOWNLOADS,
                                    "/Animations/animationcircle" + currentPosition + ".gif"
                                )
                                // The title labels the system notification, which stays visible
                                // after the download completes.
                                request.setTitle("Animation")
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                                val manager =
                                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                                // enqueue returns at once. The transfer runs in the system
                                // service, and the id is what the worker uses to find its row.
                                val id: Long = manager.enqueue(request)

                                // The pool size grows with position (position 0 gives 1 thread),
                                // though only one task is submitted. The watcher gets this
                                // executor and the handler that shows progress.
                                val executor = Executors.newFixedThreadPool(currentPosition + 1)
                                executor.execute(CircleClassicDownloadPoller(manager, id, executor, handler, this@CircleGridAdapter, 0))

                            }
                                ?: Toast.makeText(context, "animation can't download", Toast.LENGTH_SHORT).show()
                        } else {
                            // Shown instead of starting a second download from this adapter.
                            Toast.makeText(context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                        }

                    }
                }
            })



        }
    }

    /**
     * Fixed count; a non-null list must hold at least ten items.
     */
    override fun getItemCount() = 10

    /**
     * Every position uses the same layout, and the holder's init wires up its views and tap
     * listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.recycler_view_item,
                parent,
                false)
        // Overwritten on every inflate, so it always points at the newest view's icon.
        downloadIcon = view.findViewById<ImageView>(R.id.ic_download)
        return AnimationViewHolder(view)
    }


}
