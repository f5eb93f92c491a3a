/*
 * Binds a fixed 15-row trending grid in which every row is an animation cell built from
 * recycler_view_item. Each bind gives the holder its item and position and loads the remote
 * thumbnail. It then checks for Downloads/Animations/animationtrending<position>.gif and, if the
 * file exists, loads it over the thumbnail and may hide the download icon. Each ViewHolder owns a
 * main-looper Handler that runs TrendingGridProgressHandler, plus a TrendingGridItemClickListener
 * on its thumbnail. TrendingGridDownloadPoller sets isDownloading back to false when a download
 * ends, so the adapter holds the state shared between row clicks and the worker.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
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
import app.animation.model.AnimationItem
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import java.io.File

/**
 * Trending list adapter. When a GIF is already saved for a position, it replaces that row's
 * thumbnail.
 */
class TrendingGridAdapter(
     var items: ArrayList<AnimationItem>?,
     context: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var context: Context = context
    /**
     * Has no initial value, so reading it before the first onCreateViewHolder throws.
     */
    lateinit var downloadIcon: ImageView
    /**
     * This flag is shared by all rows. While it is true, a click on any row only shows a wait
     * toast.
     */
    @JvmField
    var isDownloading: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so this cast always finds this adapter's ViewHolder.
        val viewHolder = holder as ViewHolder

        // When items is null, the holder keeps whatever item and position it was bound with
        // before.
        val currentItem = items?.get(position)
        if (currentItem != null) {
            viewHolder.item = currentItem
            viewHolder.currentPosition = position

        }
        // The thumbnail loads first. If the GIF exists on disk, a second load into the same view
        // replaces it.
        items?.let {
            // Repeats the lookup made above on the same list. thumbnailUrl feeds the image load,
            // and TrendingProgressListener receives the whole holder.
            val item = it[position]
            Glide.with(context)
                .load(item.thumbnailUrl)
                .listener(TrendingProgressListener(viewHolder))
                .into(viewHolder.thumbnail)
        }

            // Uses the same path scheme as the click listeners and the download destination.
            val directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            // For position 7 this builds "/Animations/animationtrending7.gif", which is resolved
            // under the public Downloads directory.
            val fileName = StringBuilder()
                .append("/Animations/")
                .append("animationtrending")
                .append(position)
                .append(".gif")
                .toString()
            val file = File(directory, fileName)
            val downloadIcon = viewHolder.downloadIconView
            if (file.exists()) {
                // The saved GIF uses a different listener, which only receives loadingProgress,
                // the image spinner.
                Glide.with(context)
                    .load(file)
                    .listener(TrendingGridPreviewListener(viewHolder.loadingProgress))
                    .into(viewHolder.thumbnail)
                val uriPath = file.toString()
                // The path's digits without the first one are the position saved in the file name
                val appliedAnimationFile = uriPath.filter { it.isDigit() }
                val appliedNumber = appliedAnimationFile.substring(1)
                // The file name was built from position, so this matches whenever the directory
                // part of the path holds exactly one digit.
                if (appliedNumber.toInt() == position) {
                    downloadIcon.visibility = View.GONE
                } else {
                    downloadIcon.visibility = View.VISIBLE
                }
            } else {
                // Reset to visible whenever no file exists, because a recycled holder may carry a
                // hidden icon from another position.
                downloadIcon.visibility = View.VISIBLE
            }


    }

    /**
     * Declared inner so it can hand the enclosing adapter to its handler and its click listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The handler runs TrendingGridProgressHandler on the main looper, so download progress can
         * update views.
         */
        @SuppressLint("SetTextI18n")
        val handler = Handler(
            Looper.getMainLooper(),
            TrendingGridProgressHandler(
                this,
                this@TrendingGridAdapter
            )
        )
        @SuppressLint("NotifyDataSetChanged")
        val thumbnail: ImageView = itemView.findViewById(R.id.img)
        /**
         * The download bar, kept separate from loadingProgress, which follows the Glide load.
         */
        @JvmField
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        @JvmField
        val downloadIconView: ImageView = itemView.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = itemView.findViewById(R.id.ic_size)
        val loadingProgress = itemView.findViewById<ProgressBar>(R.id.mProgressBarm)
        /**
         * Same preferences file the click listeners write the chosen animation into.
         */
        val preferences: SharedPreferences = itemView.context.getSharedPreferences(
            "com.example.animation",
            Context.MODE_PRIVATE
        )
        var item: AnimationItem? = null
        /**
         * Set in onBindViewHolder. The click listener builds the file name and download
         * destination from it.
         */
        var currentPosition = 0

        /**
         * Set once per holder. The listener receives this holder, whose item and currentPosition
         * change on each bind while the listener itself stays the same.
         */
        init {
            thumbnail.setOnClickListener(
                TrendingGridItemClickListener(
                    this@TrendingGridAdapter,
                    this,
                    view
                )
            )
        }
    }

    override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row inflates the same layout with the adapter's context. viewType is not
        // consulted.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
        // Overwritten on every inflate, so it always refers to the last created row.
        downloadIcon = view.findViewById(R.id.ic_download)
        return ViewHolder(view)
    }

    /**
     * The count is fixed at 15 regardless of items. Binding indexes items by position, so a
     * non-null list needs at least 15 entries.
     */
    override fun getItemCount(): Int {
       return  15
    }
}
