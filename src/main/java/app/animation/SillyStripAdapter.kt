/*
 * Shows a four-cell strip in the category screen: three silly animation previews followed by a
 * see-all tile. Item rows follow the same Downloads/Animations/animationsilly<position>.gif naming
 * as SillyGridAdapter, so a file saved for a position marks that position as downloaded in both
 * lists. Each ItemHolder attaches SillyStripItemClickListener to its image and owns a main-looper
 * Handler backed by SillyStripProgressHandler. The adapter-wide isDownloading flag is reset by
 * SillyStripDownloadPoller when a download ends.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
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
import app.animation.model.AnimationItem
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import java.io.File

/**
 * Shows a fixed preview: positions 0–2 are items and position 3 is the see-all tile.
 */
class SillyStripAdapter(
    var items: ArrayList<AnimationItem>?,
    context: CategoryActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always the CategoryActivity passed to the constructor. The see-all listener starts
     * activities from it.
     */
    @JvmField
    var context: Context = context
    /**
     * SillyStripDownloadPoller sets this back to false on success, on failure, or when the
     * download's row is gone.
     */
    @JvmField
    var isDownloading = false
    lateinit var downloadIcon: ImageView

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list leaves the holder's item and position unchanged.
        val item = items?.getOrNull(position)

        // getItemViewType decides the holder class: positions 0 to 2 get an ItemHolder and
        // position 3 gets a SeeAllHolder.
        if (holder is ItemHolder) {
            item?.let {
                holder.item = it
                holder.currentPosition = position
            }

                // The preview is loaded from the item's url field, whereas SillyGridAdapter loads
                // imageUrl.
                items?.let { list ->
                    Glide.with(context)
                        .load(list.get(position).url)
                        .listener(SillyStripThumbnailListener(holder))
                        .into(holder.image)
                }
            val sdcard =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // This must match the destination used by SillyStripItemClickListener.
            val file = File(sdcard, "/Animations/animationsilly$position" + ".gif")
            val downloadIcon = holder.downloadButton
            if (file.exists()) {
                val linearProgress = holder.image
                val loadingBar = holder.loadingBar
                // This into() on the same ImageView cancels the preview request above, so the
                // local GIF replaces the remote preview.
                Glide.with(context).load((file)).listener(ProgressBarListener(loadingBar)).into(linearProgress)
                // The position is read back from the digits in the saved file's path
                val s = file.toString().filterTo(StringBuilder(), Character::isDigit).toString()
                // The first digit, which comes from the storage path, is dropped. For example,
                // digits "02" give position 2.
                val substring = s.substring(1)
                // The download icon is hidden only when the saved file belongs to this position.
                if (substring.toInt() == position) {
                    downloadIcon.visibility = View.GONE
                } else {
                    downloadIcon.visibility = View.VISIBLE
                }
            } else {
                // A missing file shows the icon again, which resets a recycled holder.
                downloadIcon.visibility = View.VISIBLE
            }
        } else if (holder is SeeAllHolder) {
            // The see-all tile gets its own click listener.
            holder.itemView.setOnClickListener(SillySeeAllClickListener(this, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("TAG", "onCreateViewHolder: $viewType")
        // View type 0 is an item row. Any other value is the see-all tile.
        return if (viewType == 0) {
            // Only item rows need this layout; the see-all tile inflates layout_two from the
            // parent's context instead.
            val v = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
            // This field ends up holding the icon of the most recently inflated item row.
            downloadIcon = v.findViewById(R.id.ic_download)
            ItemHolder(v)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_two, parent, false)
            SeeAllHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // There are always four rows, so items needs at least three entries.
        return 4
    }

    override fun getItemViewType(position: Int): Int {
        // Position 3 is the only see-all position, which matches the count of four.
        return if (position == 3) {
            1
        } else {
            0
        }
    }

    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set in onBindViewHolder only when an item exists at that position; otherwise it stays at
         * 0.
         */
        var currentPosition: Int = 0
        var item: AnimationItem? = null
        val image: ImageView = view.findViewById(R.id.img)
        @JvmField
        val progress: ProgressBar = view.findViewById(R.id.progress)
        @JvmField val downloadButton: ImageView = view.findViewById(R.id.ic_download)
        @JvmField val sizeText: TextView = view.findViewById(R.id.ic_size)
        val loadingBar = view.findViewById<ProgressBar>(R.id.mProgressBarm)
        /**
         * This is the same preferences file that SillyStripItemClickListener writes the "animation" key
         * to.
         */
        val prefs: SharedPreferences = view.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)

        @SuppressLint("SetTextI18n")
        val handler = Handler(
            Looper.getMainLooper(),
            SillyStripProgressHandler(this, this@SillyStripAdapter)
        )

        init {
            // The listener is attached once per holder and gets the adapter, the holder and its
            // root view.
            image.setOnClickListener(
                SillyStripItemClickListener(
                    this@SillyStripAdapter,
                    this,
                    view
                )
            )
        }
    }


    /**
     * The holder only looks up its views. The tile's click listener is set on itemView during
     * onBindViewHolder.
     */
    class SeeAllHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image_see: ImageView = view.findViewById(R.id.image_see)
        private val btn_see: RelativeLayout = view.findViewById(R.id.relative_seeall)
    }
}
