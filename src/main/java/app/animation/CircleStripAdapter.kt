/*
 * Shows a short strip of circle animations followed by a tile that opens the whole category.
 * getItemViewType picks the tile kind and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder either loads an item's thumbnail and local GIF or attaches
 * CircleSeeAllClickListener. Each CategoryViewHolder passes taps to CircleStripItemClickListener
 * and owns a main-thread handler that CircleStripDownloadPoller reports to. The downloading flag
 * is shared by all holders: the click listener sets it, and the poller or the listener clears it.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import app.animation.model.AnimationItem
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import java.io.File

/**
 * Four rows: positions 0 to 2 are animations and position 3 is a "see all" tile. Files use the
 * same animationcircle{position}.gif names as CircleGridAdapter, so both adapters see the same
 * file for equal positions.
 */
class CircleStripAdapter(
    var animations: ArrayList<AnimationItem>?, context: CategoryActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public so the listeners and callbacks can start activities from it.
     * CircleStripItemClickListener casts it to Activity, which holds while it keeps the
     * CategoryActivity from the constructor.
     */
    @JvmField
    var context: Context = context
    /**
     * While true, every tap on an item in this adapter only shows a toast.
     */
    @JvmField
    var downloading: Boolean = false
    /**
     * Points at the last item view's icon. The bind code uses each holder's own icon instead.
     */
    lateinit var downloadIcon: ImageView

    @SuppressLint("SetTextI18n")
    override fun getItemViewType(po: Int): Int {
        // Type 1 is the see-all tile and 0 is an animation item. onCreateViewHolder maps every
        // non-0 type to layout_two.
        return if (po == 3) {
            1
        } else {
            0
        }

    }

    /**
     * Only CategoryViewHolder rows load images; position 3 always gets the see-all holder.
     */
    @SuppressLint("NotifyDataSetChanged", "Range")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This runs before the holder type check; getOrNull lets the see-all tile at position 3
        // bind when a non-null list holds only the three items.
        val animation = animations?.getOrNull(position)
        if (holder is CategoryViewHolder) {
            animation?.let {
                holder.animation = animation
                holder.currentPosition = position
            }
            if (animations != null) {
                // This uses plain indexing, so with a non-null list positions 0 to 2 must have
                // items or this throws.
                val thumbnailUrl = animations!![position].thumbnailUrl
                Glide.with(context)
                    .load(thumbnailUrl)
                    .listener(PreviewProgressListener(holder)) // Attach the custom listener
                    .into(holder.thumbnail)
            }
            // Must match the destination set in CircleStripItemClickListener.
            val downloadedFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/Animations/animationcircle" + position + ".gif")
            // Shadows the adapter field, so this row's own icon is the one updated.
            val downloadIcon = holder.downloadIcon
            if (downloadedFile.exists()) {
                holder.thumbnail.let {
                    Glide.with(context)
                        .load(downloadedFile)
                        .listener(CircleStripPreviewListener(holder.progressBar))
                        .into(it)


                }

                // The digits of the path after its first one are the item position
                if (downloadedFile.toString()
                        .filter { it.isDigit() }.substring(1).toInt() == position
                ) {
                    downloadIcon.visibility = View.GONE
                } else {
                    downloadIcon.visibility = View.VISIBLE
                }
            } else {
                // Also resets a recycled row whose icon an earlier bind or tap had hidden.
                downloadIcon.visibility = View.VISIBLE
            }
        } else if (holder is SeeAllViewHolder) {
            // A new listener is attached on every bind.
            holder.itemView.setOnClickListener(CircleSeeAllClickListener(this, holder))
        }

    }

    /**
     * viewType 0 gives an item row, and any other value gives the see-all tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        Log.d("TAG", "onCreateViewHolder: $viewType")
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.recycler_view_item, parent, false
                )
                // Not set for see-all views, so it keeps the icon of the last item view.
                downloadIcon = view.findViewById<ImageView>(R.id.ic_download)
                CategoryViewHolder(view)
            }

            else -> {
                // Inflated with the parent's context, while item rows use the adapter's context.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_two, parent, false
                )
                SeeAllViewHolder(view)
            }
        }
    }

    /**
     * The listener and handler are made once per holder, so they survive rebinding. The listener
     * reads animation and currentPosition when tapped.
     */
    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class CategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val thumbnail = itemView.findViewById<ImageView>(R.id.img)
        @JvmField
        val progressView = itemView.findViewById<ProgressBar>(R.id.progress)
        @JvmField
        val downloadIcon = itemView.findViewById<ImageView>(R.id.ic_download)
        @JvmField
        val sizeText = itemView.findViewById<TextView>(R.id.ic_size)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.mProgressBarm)
        val preferences = v.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)
        var animation: AnimationItem? = null
        /**
         * Stays 0 until a bind with a non-null list that has an item at this position.
         */
        var currentPosition = 0

        /**
         * The download watcher posts progress and completion here. CircleStripProgressHandler
         * handles them on the main thread.
         */
        @SuppressLint("SetTextI18n")
        @Suppress("DEPRECATION")
        val handler = Handler(Looper.getMainLooper(), CircleStripProgressHandler(this@CategoryViewHolder,
            this@CircleStripAdapter))

        init {
            thumbnail.setOnClickListener(CircleStripItemClickListener(
                this@CircleStripAdapter, this, v))
        }
    }

    /**
     * The views looked up here are only local values. The tap listener is attached in
     * onBindViewHolder instead.
     */
    class SeeAllViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val seeAllImage: ImageView = itemView.findViewById(R.id.image_see)
            val seeAllLayout: RelativeLayout = itemView.findViewById(R.id.relative_seeall)
        }
    }

    /**
     * Fixed at four, whatever the list size.
     */
    override fun getItemCount() = 4
}
