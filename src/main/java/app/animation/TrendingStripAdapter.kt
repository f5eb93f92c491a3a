/*
 * Supplies a fixed four-row RecyclerView strip: rows 0 to 2 are thumbnails bound from items, and
 * row 3 is a see-all tile. Each ThumbnailViewHolder owns its click listener, a main-looper Handler
 * wired to TrendingStripProgressHandler, and a preferences file. onBindViewHolder checks by row
 * position whether that row's GIF already sits in Downloads/Animations, showing the saved file and
 * hiding the download icon if so. The isDownloading flag is shared by all rows:
 * TrendingStripItemClickListener raises it and TrendingStripDownloadPoller clears it, so only one
 * download runs at a time. ApplyCallback is the deferred apply step that the click listener stores
 * in ActionHolder while an ad shows.
 */
package app.animation

import android.annotation.SuppressLint
import android.app.Activity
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
import app.animation.model.AnimationItem
import app.util.IntentHelper
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File

@Suppress("DEPRECATION")
class TrendingStripAdapter(private var items: ArrayList<AnimationItem>?, activity: CategoryActivity):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var downloadIcon: ImageView
    @JvmField
    var isDownloading = false
    lateinit var context: Context


    init {
        // context is the CategoryActivity passed in; the click listeners cast it to Activity for
        // ads and start activities from it.
        context = activity
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This runs for every row, including the "see all" row at 3, so a non-null items list must
        // hold at least three entries; the "see all" row gets no item.
        val item = items?.getOrNull(position)

        if (holder is ThumbnailViewHolder) {

            // Only a row with an item updates the holder, so a holder rebound to a row without one
            // keeps its previous item and currentPosition.
            if (item != null) {
                holder.item = item
                holder.currentPosition = position
            }


            items?.let {
                val thumbnailItem = it[position]
                Glide.with(context).load(thumbnailItem.thumbnail).listener(HolderImageListener(holder)).into(holder.image)
            }

            // This name must match the one the download and the apply callback use, so a finished
            // download is found again here by row position.
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"/Animations/animationtrending$position.gif")

            val downloadIcon = holder.downloadButton
            if (file.exists()) {
                // A second Glide request into the same ImageView replaces the thumbnail request
                // started above, so a row with a saved GIF shows the downloaded animation, with
                // thumbnailProgress handed to BarProgressListener.
                Glide.with(context).load(file).listener(BarProgressListener(holder.thumbnailProgress))
                    .into(holder.image)

                val path = file.toString()

                // Keep only the digits of the path, then drop the first one
                val filteredPath = buildString {
                    for (char in path) {
                        if (char.isDigit()) append(char)
                    }
                }

                // If the directory part contributes a single digit d, row 2 gives digits "d2",
                // then output "2" and num 2, which matches position.
                val output = filteredPath.substring(1)
                val num = output.toInt()
                // num matches position only when the directory contributes exactly one digit; any
                // other count leaves the icon visible even though the file exists.
                if(num == position){
                    downloadIcon.visibility = View.GONE
                }else{
                    downloadIcon.visibility = View .VISIBLE
                }

            }else{
                // With no file yet the icon stays visible; TrendingStripProgressHandler hides it
                // once progress messages arrive.
                downloadIcon.visibility = View.VISIBLE
            }

        } else if (holder is SeeAllViewHolder) {
            // A new listener is set on every bind, and it holds this holder so it can reach its
            // item view's context.
            holder.itemView.setOnClickListener(TrendingSeeAllClickListener(this,holder))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("TAG", "onCreateViewHolder: $viewType")
        // viewType comes from getItemViewType, so rows 0 to 2 inflate recycler_view_item and row 3
        // inflates layout_two.
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
            // Reassigned on every item inflation, so the field always points at the latest row's
            // icon.
            downloadIcon = view.findViewById(R.id.ic_download)
            ThumbnailViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_two, parent, false)
           SeeAllViewHolder(view)
        }
    }
    override fun getItemCount(): Int {
        // Fixed count that does not follow items.size.
        return 4
    }


    override fun getItemViewType(position: Int): Int {
        // The last of the four rows is always the "see all" tile.
        return if (position == 3) VIEW_TYPE_SEE_ALL else VIEW_TYPE_ITEM
    }


    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img)
        @JvmField
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
        @JvmField
        val downloadButton: ImageView = itemView.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = itemView.findViewById(R.id.ic_size)
        val  thumbnailProgress: ProgressBar = itemView.findViewById(R.id.mProgressBarm)
        /**
         * The "animation" key in this preferences file records which downloaded GIF was chosen.
         */
        val prefs: SharedPreferences = itemView.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)
        var item: AnimationItem? = null
        /**
         * Stays 0 until a bind with an item sets it, so a tap before that targets row 0's file.
         */
        var currentPosition: Int = 0
        /**
         * Tied to the main looper, so messages the poller sends from its executor thread are
         * handled on the UI thread, where TrendingStripProgressHandler may touch the row's views.
         */
        val handler: Handler = Handler(Looper.getMainLooper(), TrendingStripProgressHandler(this, this@TrendingStripAdapter))

        init {

            // The listener keeps this holder and reads currentPosition and item from it at tap
            // time, after binding has set them.
            image.setOnClickListener(TrendingStripItemClickListener(this@TrendingStripAdapter, this, itemView))


        }

        /**
         * onConfirm and onApply do the same work: store "animationtrending<n>" under "animation",
         * then open ApplyAnimationActivity with the file attached.
         */
        inner class ApplyCallback(
            private val file: File,
            private val holder: ThumbnailViewHolder,
            private val adapter: TrendingStripAdapter
        ) : app.ads.ApplyCallback {
            override fun onAdClosed() {
                val path = file.toString()

                val filteredPath = buildString {
                    for (char in path) {
                        if (char.isDigit()) append(char)
                    }
                }

                // Same digit extraction as in onBindViewHolder, so it has the same one-digit
                // directory assumption.
                val output = filteredPath.substring(1)
                holder.prefs.edit().putString(
                    "animation",
                    "animationtrending$output"
                ).apply()
                adapter.context.startActivity(Intent(adapter.context, ApplyAnimationActivity::class.java).apply {
                    IntentHelper.putFileExtras(file, this, "Gif_image", "Gif", "")
                })
            }

            override fun onAdFailed() {
                val path = file.toString()

                val filteredPath = buildString {
                    for (char in path) {
                        if (char.isDigit()) append(char)
                    }
                }

                val output = filteredPath.substring(1)
                holder.prefs.edit().putString(
                    "animation",
                    "animationtrending$output"
                ).apply()
                adapter.context.startActivity(Intent(adapter.context, ApplyAnimationActivity::class.java).apply {
                    IntentHelper.putFileExtras(file, this, "Gif_image", "Gif", "")
                })
            }


        }
    }

    /**
     * Holds views only; the tile's click listener is attached per bind in onBindViewHolder.
     */
    class SeeAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val seeAllImage: ImageView = itemView.findViewById(R.id.image_see)
        private val seeAllLayout: RelativeLayout = itemView.findViewById(R.id.relative_seeall)


    }
    companion object {
        /**
         * Returned by getItemViewType and tested in onCreateViewHolder; onBindViewHolder tells
         * rows apart by holder class instead.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_SEE_ALL = 1
    }

}
