/*
 * Backs a fixed strip of three animation thumbnails followed by a see-all button. Binding loads
 * each thumbnail with Glide. If the GIF for that position is already in Downloads/Animations,
 * binding also loads the file into the same image and hides the download icon. Taps on an item go
 * to PapolurStripItemClickListener, which downloads or applies the GIF. Download progress comes
 * back from PapolurStripDownloadPoller, through each holder's main-looper Handler, into
 * PapolurStripProgressHandler. The adapter's downloading flag is shared by all rows, so only one
 * download runs at a time.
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
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import app.animation.model.AnimationItem
import java.io.File
import java.util.ArrayList

/**
 * Fixed four rows: positions 0 to 2 are animation items, position 3 the see-all button.
 */
class PapolurStripAdapter(
    var items: ArrayList<AnimationItem>?,
    context: CategoryActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item click listener sets this when a download starts. The poller clears it when polling
     * ends, and the listener clears it when the row has no item. Every item tap reads it.
     */
    @JvmField
    var downloading = false
    /**
     * Used for Glide loads and item inflation, and by the listeners to start activities, show
     * toasts and reach DownloadManager. Item taps cast it to Activity to show an ad.
     */
    @JvmField
    var context: Context = context
    /**
     * Reassigned on each item view inflation, so it holds the icon of the most recently created
     * row.
     */
    lateinit var downloadIcon: ImageView

    /**
     * Must stay in step with getItemCount; position 3 is the last row only while the count is 4.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 3) {
            TYPE_BUTTON
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        // Runs for every position, including the button at 3, so a non-null items needs at least
        // three entries; the button gets no item.
        val currentItem = items?.getOrNull(p)
        if (holder is AnimationViewHolder) {
            currentItem?.let {
                holder.item = it
                holder.currentPosition = p
            }

            // With a null list the image gets no thumbnail request, but the file check below still
            // runs.
            items?.let { animationList ->
                val animationItem = animationList[p]
                val imageView = holder.image

                // If the GIF already exists, the load below targets the same view and replaces
                // this thumbnail request.
                Glide.with(context)
                    .load(animationItem.thumbnailUrl)
                    .listener(HolderProgressListener(holder))
                    .into(imageView)
            }

            // Same path the click listener downloads to; for example, position 2 maps to
            // Downloads/Animations/animationpapolur2.gif. A finished download is therefore picked
            // up the next time this row binds.
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/Animations/animationpapolur${p}.gif"
            )

            // Taken from this holder rather than the adapter's downloadIcon field, which may
            // belong to another row.
            val downloadIcon = holder.downloadButton
            // Visibility is set on every path because holders are recycled; a holder reused from a
            // downloaded position would otherwise keep its icon hidden.
            if (file.exists()) {
                holder.image.let { imageView ->
                    val l = holder.loadingBar
                    // The listener shows the row's loading bar only if this file load fails, and
                    // hides it once the drawable is ready.
                    Glide.with(context)
                        .load(file)
                        .listener(PapolurStripPreviewListener(l))
                        .into(imageView)

                    val digits = buildString {
                        file.toString().filterTo(this) { it.isDigit() }
                    }
                    // Drops the first digit in the path; if the position digits are the only ones,
                    // the empty rest makes toInt throw.
                    if (digits.substring(1).toInt() == p) {
                        downloadIcon.visibility = View.GONE
                    } else {
                        downloadIcon.visibility = View.VISIBLE

                    }

                }
            } else {
                downloadIcon.visibility = View.VISIBLE
            }
        } else if (holder is SeeAllViewHolder) {
            // A new listener is attached on every bind of the button row.
            holder.itemView.setOnClickListener(
                PapolurSeeAllClickListener(
                    this,
                    holder
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("TAG", "onCreateViewHolder: $viewType")
        return if (viewType == TYPE_ITEM) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_view_item, parent, false)
            downloadIcon = view.findViewById(R.id.ic_download)
            AnimationViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_two, parent, false)
            SeeAllViewHolder(view)
        }
    }

    /**
     * Does not depend on items, so a null list still gives three item rows without thumbnails,
     * plus the button.
     */
    override fun getItemCount(): Int {
        return 4
    }

    /**
     * Holds one item row's views and the state the click listener needs. The bound item and
     * position are set in onBindViewHolder, and a Handler routes poller messages to
     * PapolurStripProgressHandler for this holder. Because the class is inner, it reaches the
     * adapter's context and downloading flag.
     */
    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays null when the row was bound while items was null; a tap then shows a toast instead
         * of downloading.
         */
        var item: AnimationItem? = null
        /**
         * Stays 0 until the row is bound. Both the file name checked on tap and the download
         * destination are built from it.
         */
        var currentPosition = 0
        val image: ImageView = view.findViewById(R.id.img)
        @JvmField
        val progress: ProgressBar = view.findViewById(R.id.progress)
        @JvmField
        val downloadButton: ImageView = view.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = view.findViewById(R.id.ic_size)
        val loadingBar = view.findViewById<ProgressBar>(R.id.mProgressBarm)
        /**
         * Same preferences file the click listeners write the chosen "animation" name into.
         */
        val prefs: SharedPreferences =
            view.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)

        /**
         * Runs on the main looper, so messages posted from a poller thread can touch views.
         */
        val handler = Handler(Looper.getMainLooper(), PapolurStripProgressHandler(this, this@PapolurStripAdapter))

        /**
         * The listener is attached once per holder and reads item and currentPosition at tap time.
         * Rebinding a recycled holder to another position therefore redirects its taps to that
         * position.
         */
        init {
            image.setOnClickListener(
                PapolurStripItemClickListener(
                    this@PapolurStripAdapter,
                    this,
                    view
                )
            )
        }
    }

    /**
     * Keeps no references; the click listener for this row is attached in onBindViewHolder.
     */
    class SeeAllViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val seeAll: ImageView = itemView.findViewById(R.id.image_see)
            val rela: RelativeLayout = itemView.findViewById(R.id.relative_seeall)
        }
    }

    /**
     * View types come from getItemViewType.
     */
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_BUTTON = 1
    }
}
