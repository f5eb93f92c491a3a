/*
 * Shows a grid of fifteen animation thumbnails, each tied to a gif file in Downloads/Animations
 * named after its row position. Binding loads the item's thumbnailUrl and, when the row's gif
 * already exists, loads that local file over it and hides the download icon. Each row holder wires
 * a click listener that either applies the file or starts a download, plus a main-looper handler
 * that receives progress messages for that row. The adapter's isDownloading flag is shared by
 * every row's listener and cleared by the poller, so only one download runs at a time.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.ApplyCallback
import app.animation.model.AnimationItem
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File
import java.util.ArrayList

/**
 * The activity passed in becomes context and is used for inflation, for the Glide requests and for
 * starting ApplyAnimationActivity.
 */
class UniqueGridAdapter(
    var animations: ArrayList<AnimationItem>?,
    activity: FragmentActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as the hosting activity, so startActivity from the apply paths needs no new-task flag.
     */
    @JvmField
    var context: Context = activity
    /**
     * Set to true by UniqueGridItemClickListener when a download is enqueued.
     * UniqueGridDownloadPoller sets it back to false once the download succeeds, fails or
     * disappears. While it is true, every click only shows a wait toast.
     */
    @JvmField
    var isDownloading = false
    /**
     * Holds the icon of the most recently created row only; each onCreateViewHolder overwrites it.
     */
    lateinit var downloadIcon: ImageView

    /**
     * There is one view type, so every row inflates the same layout. The holder looks up its own
     * views, including its own download icon.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
        downloadIcon = view.findViewById(R.id.ic_download)
        return UniqueViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UniqueViewHolder
        // With a null list the holder keeps its previous animation and position.
        animations?.get(position)?.let {
            holder.animation = it
            holder.currentPosition = position
        }


        // Glide replaces an earlier request on the same ImageView, so when the local gif is loaded
        // below, it supersedes this thumbnail request.
        animations?.let { items ->
            val animationItem = items[position]
            val thumbnailUrl = animationItem.thumbnailUrl
            Glide.with(context)
                .load(thumbnailUrl)
                .listener(UniqueProgressListener(holder))
                .into(holder.thumbnail)
        }

        // This is the row's own button from the holder, not the adapter's downloadIcon field, so
        // it always belongs to the holder being bound.
        val downloadIcon = holder.downloadButton
        // One file per row: Downloads/Animations/animationunique<position>.gif, the same name the
        // download writes to.
        File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/Animations/animationunique$position.gif"
        ).let { downloadedAnimation ->
            if (downloadedAnimation.exists()) {
                val thumbnail = holder.thumbnail
                val thumbnailProgress = holder.progressBar
                // The local load reports to a BarProgressListener built on the holder's
                // progressBar (R.id.mProgressBarm), not on the download progress view.
                Glide.with(context)
                    .load(downloadedAnimation)
                    .listener(BarProgressListener(thumbnailProgress))
                    .into(thumbnail)
                // The file name carries the position; the first digit of the path is skipped
                val downloadedAnim = downloadedAnimation.toString().filter { it.isDigit() }
                    .substring(1).toInt()

                if (downloadedAnim == position) downloadIcon.visibility = View.GONE else downloadIcon.visibility = View.VISIBLE

            } else {
                // Every bind path sets the icon's visibility explicitly, so a recycled holder
                // never keeps the state of the row it showed before.
                downloadIcon.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Always reports 15 rows, and binding indexes animations by position, so the list must hold at
     * least 15 items.
     */
    override fun getItemCount(): Int = 15

    /**
     * The click listener and the handler are created once per holder. Both read animation and
     * currentPosition at use time, so they follow whichever row was bound last.
     */
    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class UniqueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.img)
        @JvmField
        val progress: ProgressBar = view.findViewById(R.id.progress)
        @JvmField
        val downloadButton: ImageView = view.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = view.findViewById(R.id.ic_size)

        /**
         * This stays null until a bind with a non-null list; the click listener treats a null item
         * as a download that cannot start.
         */
        var animation: AnimationItem? = null
        /**
         * This bar tracks image loading and is separate from progress, which
         * UniqueGridProgressHandler fills with the download percent.
         */
        val progressBar = view.findViewById<ProgressBar>(R.id.mProgressBarm)
        var currentPosition = 0

        /**
         * Every adapter writes its "animation" key to this same preferences file, so the last
         * applied animation wins.
         */
        val prefs: SharedPreferences = view.context.getSharedPreferences(
            "com.example.animation",
            Context.MODE_PRIVATE
        )

        init {
            thumbnail.setOnClickListener(
                UniqueGridItemClickListener(
                    this@UniqueGridAdapter,
                    this,
                    view
                )
            )
        }

        /**
         * Because the handler is built on the main looper, messages sent by the background poller
         * are handled by UniqueGridProgressHandler on the UI thread, where it may change this
         * holder's views.
         */
        @SuppressLint("SetTextI18n")
        val handler = Handler(
            Looper.getMainLooper(), UniqueGridProgressHandler(
                this,
                this@UniqueGridAdapter
            )
        )
    }

    /**
     * Both ad outcomes apply the file in the same way: save its name, then open
     * ApplyAnimationActivity.
     */
    class UniqueApplyCallback(
        val file: File,
        val holder: UniqueViewHolder,
        val adapter: UniqueGridAdapter
    ) : ApplyCallback {
        /**
         * The path goes into the intent as a String extra, whereas the direct-apply branch in
         * UniqueGridItemClickListener puts the File itself.
         */
        override fun onAdClosed() {
            val animationUrl =
                file.toString().filter { it.isDigit() }.substring(1)
            // Saves the file's base name, e.g. "animationunique7", rebuilt from the digits after
            // the first one.
            holder.prefs.edit().putString("animation", "animationunique$animationUrl").apply()
            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            intent.putExtra("Gif_image", file.toString())
            intent.putExtra("Gif", "")
            adapter.context.startActivity(intent)
        }

        override fun onAdFailed() {
            val animationUrl =
                file.toString().filter { it.isDigit() }.substring(1)
            holder.prefs.edit().putString("animation", "animationunique$animationUrl").apply()
            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            intent.putExtra("Gif_image", file.toString())
            intent.putExtra("Gif", "")
            adapter.context.startActivity(intent)
        }
    }
}
