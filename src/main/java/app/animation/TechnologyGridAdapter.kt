/*
 * Shows a fixed grid of fifteen animation cells: each bind loads the remote thumbnail with Glide
 * and, when the gif named animationtechnology plus the position exists under Downloads/Animations,
 * loads that gif over it and hides the cell's download icon. Each AnimationViewHolder wires its
 * thumbnail to TechnologyItemClickListener in mode 0 and owns a main-looper handler whose
 * TechnologyProgressHandler receives the messages TechnologyDownloadPoller sends. The downloading
 * flag is the adapter-wide lock those two classes set and clear, and ApplyAnimationCallback is
 * what the click listener stores in ActionHolder while an ad shows.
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
import app.util.IntentHelper
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import java.io.File

/**
 * When animations is null, binding stores no item and loads no thumbnail, yet getItemCount still
 * reports fifteen cells.
 */
class TechnologyGridAdapter(
    var animations: ArrayList<AnimationItem>?,
    context: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var context: Context = context
    @JvmField
    var downloading: Boolean = false
    /**
     * Every onCreateViewHolder overwrites this, so it refers only to the icon of the most recently
     * created holder.
     */
    lateinit var downloadIcon: ImageView
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the root its layout params while leaving
        // attachment to RecyclerView.
        val animationHolder = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
        downloadIcon = animationHolder.findViewById(R.id.ic_download)
        return AnimationViewHolder(animationHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val animationViewHolder = holder as AnimationViewHolder
        val animationItem: AnimationItem? = this.animations?.get(i)
        // When the entry is null, a recycled holder keeps its previous item and position.
        if (animationItem != null) {
            animationViewHolder.item = animationItem
            animationViewHolder.currentPosition = i
        }
        this.animations?.let {
            // Glide cancels an earlier request on the same ImageView, so if the downloaded gif is
            // loaded below, it replaces this remote load.
            Glide.with(context).load(it[i].url)
                .listener(TechnologyGridThumbnailListener(animationViewHolder))
                .into(animationViewHolder.thumbnail)
        }

        // The name must equal the destination the click listener gives DownloadManager for
        // position i, or a finished download is never shown here.
        val folder = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS,
            ),
            "/Animations/animationtechnology$i.gif",
        )
        // This local shadows the adapter's downloadIcon property, so only this holder's own button
        // is changed.
        val downloadIcon = animationViewHolder.downloadButton
        // A downloaded GIF replaces the remote thumbnail. The digit parse needs at least one digit
        // before the position's own digits; otherwise substring(1) can leave an empty string and
        // toInt throws NumberFormatException.
        if (folder.exists()) {
            val thumbnail: ImageView = animationViewHolder.thumbnail
            val progressBar: ProgressBar = animationViewHolder.progressBar
            Glide.with(context).load(folder).listener(TechnologyPreviewListener(progressBar)).into(thumbnail)
            // The position is read back from the digits of the file path, without the first one.
            if ((folder.toString().filter { it.isDigit() }.substring(1)).toInt() == i) {
                // For example, a path like
                // /storage/emulated/0/Download/Animations/animationtechnology7.gif at i = 7 gives
                // digits "07", then "7", which equals i, so the icon hides; any extra digit
                // earlier in the path breaks the match and the icon shows.
                downloadIcon.visibility = View.GONE
            } else {
                downloadIcon.visibility = View.VISIBLE
            }
        } else {
            downloadIcon.visibility = View.VISIBLE
        }
    }

    /**
     * The count is fixed. A non-null animations list must hold at least 15 entries, or binding
     * position 14 throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return 15
    }

    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both are set only by onBindViewHolder for non-null entries, and the click listener reads
         * them at tap time to name the file and build the download.
         */
        var item: AnimationItem? = null
        var currentPosition: Int = 0
        val thumbnail: ImageView = itemView.findViewById(R.id.img)
        @JvmField
        val spinner: ProgressBar = itemView.findViewById(R.id.progress)
        @JvmField
        val downloadButton: ImageView = itemView.findViewById(R.id.ic_download)
        @JvmField
        val sizeLabel: TextView = itemView.findViewById(R.id.ic_size)
        /**
         * Toggled by TechnologyGridThumbnailListener during the remote load and passed to
         * TechnologyPreviewListener for the gif load.
         */
        val progressBar = itemView.findViewById<ProgressBar>(R.id.mProgressBarm)
        /**
         * One preferences file shared by all holders. The chosen name is written under the key
         * "animation".
         */
        val prefs: SharedPreferences = itemView.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)
        /**
         * Bound to the main looper, so messages posted from other threads are handled on the UI
         * thread. The 0 is the mode passed to TechnologyProgressHandler.
         */
        @SuppressLint("SetTextI18n")
        val handler: Handler = Handler(Looper.getMainLooper(), TechnologyProgressHandler(this, this@TechnologyGridAdapter, 0))

        init {
            // Mode 0 makes the listener cast back to this adapter and holder type.
            thumbnail.setOnClickListener(TechnologyItemClickListener(this@TechnologyGridAdapter, this, itemView, 0))
        }
    }

    /**
     * Nested rather than inner, so the adapter is passed in explicitly; the click listener builds
     * one per tap with the tapped file and holder.
     */
    class ApplyAnimationCallback(
        val file: File,
        val holder: AnimationViewHolder,
        val adapter: TechnologyGridAdapter,
    ) : ApplyCallback {
        /**
         * onApply and onConfirm do the same work, so either path saves the pref and opens
         * ApplyAnimationActivity.
         */
        override fun onAdClosed() {
            // The file was captured at tap time, so the name saved stays that of the tapped file
            // even if the holder is rebound before the ad ends.
            val filteredDigits = file.toString().filter { it.isDigit() }.substring(1)
            holder.prefs.edit().putString("animation", "animationtechnology$filteredDigits").apply()
            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
            adapter.context.startActivity(intent)
        }

        /**
         * Identical to onAdClosed, so a failed ad still saves the name and opens the activity.
         */
        override fun onAdFailed() {
            val filteredDigits = file.toString().filter { it.isDigit() }.substring(1)
            holder.prefs.edit().putString("animation", "animationtechnology$filteredDigits").apply()
            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
            adapter.context.startActivity(intent)
        }
    }
}
