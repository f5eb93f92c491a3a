/*
 * Shows a short strip of charger animations: three item rows and then a see-all row. Item rows
 * load the thumbnail from the item's imageUrl with Glide, switch to
 * Downloads/Animations/animationcharger<position>.gif when that file exists, and hide the download
 * icon for downloaded rows. Each ItemViewHolder owns a main-looper Handler fed by
 * SillyChargerProgressHandler and sends thumbnail taps to SillyChargerItemClickListener, and both
 * are given this adapter and the value 1. The see-all row opens the charger category through
 * ChargerSeeAllClickListener.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import app.ads.ApplyCallback
import app.util.IntentHelper
import app.animation.model.AnimationItem
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File

@Suppress("DEPRECATION", "UNREACHABLE_CODE")
class ChargerStripAdapter(
    var items: ArrayList<AnimationItem>?,
    context: CategoryActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One flag for the whole strip. The listeners given this adapter read and write it, and
     * nothing in this class resets it.
     */
    @JvmField
    var isDownloading = false
    /**
     * Set in onCreateViewHolder to the download icon of the most recently inflated item view, so
     * it is shared by all holders rather than tied to one row.
     */
    lateinit var downloadIcon: ImageView
    /**
     * Starts as the CategoryActivity passed in. It is used for loading images, inflating item rows
     * and starting activities.
     */
    @JvmField
    var context: Context = context
    /**
     * Item rows use 0. The see-all row uses the literal 1, both in getItemViewType and in the else
     * branch of onCreateViewHolder.
     */
    private val VIEW_TYPE_ITEM = 0

    /**
     * Always four rows: positions 0 to 2 are item rows and position 3 is the see-all row, whatever
     * the size of items.
     */
    override fun getItemCount(): Int {
        return 4
    }

    /**
     * Position 3 gets view type 1, which onCreateViewHolder inflates as the see-all layout. Every
     * other position uses VIEW_TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 3) {
            return 1
        }
        return VIEW_TYPE_ITEM
    }


    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Null until a bind with a non-null item, so a row gets one only if items has that index.
         */
        var item: AnimationItem? = null
        /**
         * Set together with item in onBindViewHolder. It keeps its last value when the bound item
         * is null.
         */
        var currentPosition = 0
        val thumbnail: ImageView = view.findViewById(R.id.img)
        @JvmField
        val progressBar: ProgressBar = view.findViewById(R.id.progress)
        @JvmField
        val downloadIconView: ImageView = view.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = view.findViewById(R.id.ic_size)
        /**
         * Passed to ChargerStripPreviewListener when a local file is loaded into the thumbnail.
         */
        val loadingProgress = view.findViewById<ProgressBar>(R.id.mProgressBarm)
        /**
         * Same preferences file name as ChargerGridAdapter, so the "animation" key written here
         * is the one both adapters share.
         */
        val preferences: SharedPreferences =
            view.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)

        /**
         * Built on the main looper, so messages posted from a worker thread are handled where
         * views may be changed.
         */
        @SuppressLint("SetTextI18n")
        val handler = Handler(
            Looper.getMainLooper(),
            SillyChargerProgressHandler(this, this@ChargerStripAdapter, 1))

        init {
            // Tapping the thumbnail is routed through SillyChargerItemClickListener with this adapter, this
            // holder and its view.
            thumbnail.setOnClickListener(
                SillyChargerItemClickListener(
                    this@ChargerStripAdapter,
                    this, view, 1
                )
            )
        }

        /**
         * Both callbacks store the selected animation and then open ApplyAnimationActivity with
         * the file attached.
         */
        inner class ApplyAnimationCallback(
            private val file: File,
            private val holder: ItemViewHolder,
            private val adapter: ChargerStripAdapter
        ) : ApplyCallback {
            override fun onAdClosed() {
                // For a path like /storage/emulated/0/Download/Animations/animationcharger2.gif
                // the digits are "02", and dropping the first leaves "2". This assumes exactly one
                // digit comes before the index in the path.
                val number = file.toString().filter { it.isDigit() }.substring(1)
                // Saved as "animationcharger<number>", matching the download file name without
                // ".gif".
                holder.preferences.edit().putString("animation", "animationcharger$number").apply()
                val i = Intent(adapter.context, ApplyAnimationActivity::class.java)
                IntentHelper.putFileExtras(file, i, "Gif_image", "Gif", "")
                adapter.context.startActivity(i)
            }

            /**
             * Same steps as onAdClosed, so the animation is saved and opened whether or not the ad
             * showed.
             */
            override fun onAdFailed() {
                val number = file.toString().filter { it.isDigit() }.substring(1)
                holder.preferences.edit().putString("animation", "animationcharger$number").apply()
                val i = Intent(adapter.context, ApplyAnimationActivity::class.java)
                IntentHelper.putFileExtras(file, i, "Gif_image", "Gif", "")
                adapter.context.startActivity(i)
            }
        }



    }


    /**
     * Holds no fields. The two lookups only need the views to exist in layout_two, and the click
     * listener is attached in onBindViewHolder.
     */
    class SeeAllViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val imageSeeAll: ImageView = view.findViewById(R.id.image_see)
            val seeLayout: RelativeLayout = view.findViewById(R.id.relative_seeall)
        }
    }


    /**
     * items is indexed by adapter position for the item rows 0 to 2, so a non-null list needs at
     * least three entries. The see-all row at position 3 reads none.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Get the data model based on position
        val item = items?.getOrNull(position)
        // getOrNull protects only the read above. A short list leaves the holder's item unset, but
        // the Glide load below still indexes items directly.
        if (holder is ItemViewHolder) {
            // Set item views based on your views and data model
            if (item != null) {
                holder.item = item
                holder.currentPosition = position
            }
            items?.let {
                // Glide.with(context) ties the request to the activity's lifecycle, and
                // ItemProgressListener receives the holder.
                Glide.with(context)
                    .load(it[position].imageUrl)
                    .listener(ItemProgressListener(holder)).into(holder.thumbnail)
            }

            // The leading slash still resolves under Downloads, because File(parent, child) joins
            // the two paths.
            val folder =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Animations")
            // Position 2 looks for animationcharger2.gif. The see-all row never reaches this
            // check.
            val downloadFile = File(folder, "animationcharger$position.gif")
            val downloadIcon = holder.downloadIconView
            // A row only switches to the local file once animationcharger<position>.gif has been
            // downloaded.
            if (downloadFile.exists()) {
                // Issued after the URL request, so Glide replaces that earlier load on the same
                // ImageView with the local file.
                Glide.with(context).load(downloadFile)
                    .listener(ChargerStripPreviewListener(holder.loadingProgress))
                    .into(holder.thumbnail)
                // check the selected file
                val animationFile = downloadFile.toString()
                val selectedFile = animationFile.filter {
                    it.isDigit()
                }.substring(1)
                // The index is rebuilt from the path with the same digit rule used when applying
                // an animation. The icon is hidden only when that index matches this row.
                if (selectedFile.toInt() == position) {
                    downloadIcon.visibility = View.GONE
                } else {
                    downloadIcon.visibility = View.VISIBLE
                }
            } else {
                downloadIcon.visibility = View.VISIBLE
            }
        } else if (holder is SeeAllViewHolder) {
            // Only the see-all row gets ChargerSeeAllClickListener, and it is attached to the whole item
            // view.
            val clickListener = ChargerSeeAllClickListener(this,holder)
            // Set on every bind, replacing the listener from the previous bind of this view.
            holder.itemView.setOnClickListener(clickListener)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("TAG", "onCreateViewHolder: $viewType")
        // viewType is 0 for positions 0 to 2 and 1 for position 3, as returned by getItemViewType.
        if (viewType == VIEW_TYPE_ITEM) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
            // Overwritten on every item inflate, so the last created holder's icon wins.
            downloadIcon = view.findViewById(R.id.ic_download)
            return ItemViewHolder(view)
        } else {
            // The see-all layout is inflated with parent.context, while item rows use the
            // adapter's context.
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_two, parent, false)
            return SeeAllViewHolder(view)
        }
    }
}
