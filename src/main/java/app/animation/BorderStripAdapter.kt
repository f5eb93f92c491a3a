/*
 * Shows a four-cell strip of border animations on CategoryActivity, made of three animation cells
 * and a see-all cell. getItemViewType picks the layout by position, and onCreateViewHolder
 * inflates recycler_view_item or layout_two. onBindViewHolder fills animation cells from items and
 * Downloads/Animations and gives the last cell a BorderSeeAllClickListener. Animation cells use
 * the same animationborder<position>.gif names as BorderGridAdapter, so a GIF downloaded at one
 * position shows as downloaded in both lists.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Environment.getExternalStoragePublicDirectory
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
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity

import java.io.File
import java.util.ArrayList

import app.ads.ApplyCallback
import app.util.IntentHelper
import app.animation.model.AnimationItem

/**
 * The item count is fixed at four. Positions 0 to 2 show animations from items, and position 3 is
 * the see-all cell.
 */
class BorderStripAdapter(
    var items: ArrayList<AnimationItem>?,
    context: CategoryActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the CategoryActivity passed in; inflation, Glide loads and the see-all intent use
     * it.
     */
    @JvmField
    var context: Context = context
    /**
     * Separate from BorderGridAdapter's flag, so a strip download and a grid download can run at
     * the same time.
     */
    @JvmField
    var isDownloading =false
    /**
     * This is reassigned on every viewType 0 inflation. It points at the icon of the most recently
     * inflated row, not necessarily the row being bound.
     */
    lateinit var downloadIcon: ImageView
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("TAG", "onCreateViewHolder: $viewType")
        // Any viewType other than 0 gets the see-all layout.
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
            downloadIcon = view.findViewById(R.id.ic_download)
            AnimationViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_two, parent, false)
            SeeAllViewHolder(view)
        }
    }
    /**
     * The count stays at 4 whatever items holds. items must hold at least 3 entries or be null.
     */
    override fun getItemCount(): Int {
        return 4
    }
    /**
     * Position 3 maps to viewType 1, the see-all layout. Every other position maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 3) {
            1
        } else {
            0
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull returns null past the end of items, and the holder then keeps its earlier item
        // and position.
        val item = items?.getOrNull(position)
        // For animation cells, items[position].imageUrl is loaded first and the local GIF second,
        // so the later load into the same ImageView wins when the file exists.
        if (holder is AnimationViewHolder) {
            if (item != null) {
                holder.item = item
                holder.currentPosition = position
            }
            // Load the preview image
            items?.get(position)?.let { item ->
                com.bumptech.glide.Glide.with(context).load(item.imageUrl).listener(
                    AnimationPreviewListener(
                        holder
                    )
                ).into(holder.image)
            }
            // The file name depends only on position, so a reordered items list would pair a row
            // with another item's download.
            val directory =
                getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS)
            val filename = "/Animations/animationborder$position.gif"

            // The leading slash in filename still resolves under Downloads.
            val file = File(directory, filename)
            val downloadIcon = holder.downloadButton
            if (file.exists()) {
                val target = holder.image
                val loadingBar = holder.loadingBar
                com.bumptech.glide.Glide.with(context).load(file).listener(
                    ProgressBarPreviewListener(
                        loadingBar
                    )
                ).into(target)
                val firstGifPath = file.toString()
                val pathDigits = StringBuilder()
                for (i in firstGifPath) {
                    if (i.isDigit()) pathDigits.append(i)
                }
                // This drops the first digit of the whole path. The comparison holds only when
                // exactly one digit precedes the position number, e.g. digits "03" → 3.
                val firstDigit = pathDigits.toString().substring(1).toInt()
                // A parsed number equal to position hides the download icon, and any other value
                // keeps it shown.
                if (firstDigit == position) {
                    downloadIcon.visibility = View.GONE
                } else {
                    downloadIcon.visibility = View.VISIBLE
                }
            } else {
                // Also restores the icon on a recycled holder that had hidden it.
                downloadIcon.visibility = View.VISIBLE
            }
        } else if (holder is SeeAllViewHolder) {
            // Only a click listener is attached to the see-all cell. No item data or file is bound
            // to it.
            holder.itemView.setOnClickListener(BorderSeeAllClickListener(this,holder))
        }
    }

    /**
     * The bind step sets item and position here, and the click and progress handlers read them
     * back.
     */
    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Receives both Glide loads and carries the tap that downloads or applies.
         */
        val image:       ImageView   = itemView.findViewById(R.id.img)
        @JvmField
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        @JvmField
        val downloadButton: ImageView = itemView.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = itemView.findViewById(R.id.ic_size)
        /**
         * Handed to ProgressBarPreviewListener for the local GIF load, separate from the download
         * progressBar.
         */
        val loadingBar: ProgressBar = itemView.findViewById(R.id.mProgressBarm)
        /**
         * The preference file whose "animation" key the charging screen reads.
         */
        val prefs = itemView.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)
        /**
         * The handler runs on the main looper, so messages posted from background threads are
         * handled on the UI thread.
         */
        @SuppressLint("SetTextI18n")
        val handler: Handler = Handler(Looper.getMainLooper() , BorderStripProgressHandler(this, this@BorderStripAdapter))
        /**
         * Stays null until a bind finds an entry at this position.
         */
        var item: AnimationItem? = null
        var currentPosition = 0
        init {
            image.setOnClickListener(BorderStripItemClickListener(this@BorderStripAdapter, this, itemView))
        }
    }

    /**
     * Both methods do identical work: they save the choice and open ApplyAnimationActivity.
     */
    class AnimationApplyCallback(
        val file: File,
        val holder: AnimationViewHolder,
        val adapter: BorderStripAdapter
    ) : ApplyCallback {
        /**
         * A nested class without an outer reference, so the adapter is passed in for its context.
         */
        override fun onAdClosed() {
            val filename = file.toString()
            // This keeps the path digits minus the first one, e.g. digits "02" →
            // "animationborder2".
            val finalname = filename.filter { it.isDigit() }.substring(1)

            // This is the same preference key the grid's callback writes, so the latest choice
            // from either list replaces the other.
            holder.prefs.edit()
                .putString("animation", "animationborder$finalname")
                .apply()

            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
            adapter.context.startActivity(intent)
        }

        /**
         * Repeats onAdClosed, so the border is applied whether or not the ad was shown.
         */
        override fun onAdFailed() {
            val filename = file.toString()
            val finalname = filename.filter { it.isDigit() }.substring(1)

            holder.prefs.edit()
                .putString("animation", "animationborder$finalname")
                .apply()

            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
            adapter.context.startActivity(intent)
        }
    }

    /**
     * Holds the layout_two cell; its click listener is attached in onBindViewHolder.
     */
    class SeeAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageSee: ImageView = itemView.findViewById(R.id.image_see)
        val relativeLayout: RelativeLayout =itemView.findViewById(R.id.relative_seeall)
    }
}
