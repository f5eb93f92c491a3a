/*
 * Binds a fixed grid of 50 silly animations. Each row shows a remote preview or, once downloaded,
 * the local GIF under Downloads/Animations. Each SillyViewHolder gets a main-looper Handler backed
 * by SillyChargerProgressHandler and an image listener of category 0. Taps go to
 * SillyChargerItemClickListener, and progress returns through the handler. The isDownloading flag
 * is shared by every row, so the listener refuses a new download while one is flagged.
 * SillyApplyCallback carries the apply step when an ad is shown first.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Environment.getExternalStoragePublicDirectory
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity

import java.io.File
import java.util.ArrayList

import app.ads.ApplyCallback
import app.util.IntentHelper
import app.animation.model.AnimationItem

/**
 * All 50 positions use the same layout and view holder type.
 */
class SillyGridAdapter (
    var items: ArrayList<AnimationItem>?,
    context: androidx.fragment.app.FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used for inflation, for Glide and, in the click listener, as the Activity that shows ads and
     * starts activities.
     */
    @JvmField
    var context: Context = context
    /**
     * Set by the click listener when a download starts. While it is true, taps on any row only
     * show a wait toast.
     */
    @JvmField
    var isDownloading =false
    /**
     * This is overwritten on every inflation, so it refers to the icon of the last inflated row
     * rather than the bound one.
     */
    lateinit var downloadIcon: ImageView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false applies the layout params of the RecyclerView
        // without attaching the view twice.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item_silly, parent, false)
        downloadIcon = view.findViewById(R.id.ic_download)
        return SillyViewHolder(view)
    }

    /**
     * The count is fixed at 50. items needs at least 50 entries or must be null, otherwise
     * get(position) throws.
     */
    override fun getItemCount(): Int {
        return 50
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds because onCreateViewHolder() only ever creates SillyViewHolder.
        val viewHolder:SillyViewHolder = holder as SillyViewHolder
        val item = items?.get(position)
        // When items is null, the holder keeps the item and position from its previous bind.
        if (item != null) {
            viewHolder.item = item
            viewHolder.currentPosition = position
        }
        // Load the preview image
        items?.get(position)?.let { item ->
            com.bumptech.glide.Glide.with(context).load(item.imageUrl).listener(
                SillyPreviewListener(
                    viewHolder
                )
            ).into(viewHolder.image)
        }
        val directory =
            getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS)
        // The local file is keyed by position alone, not by the item.
        val filename = "/Animations/animationsilly$position.gif"

        val file = File(directory, filename)
        val downloadIcon = viewHolder.downloadButton
        if (file.exists()) {
            val target = viewHolder.image
            val loadingBar = viewHolder.loadingBar
            // A second into() on the same ImageView cancels the preview request started above, so
            // the local file is what stays shown.
            com.bumptech.glide.Glide.with(context).load(file).listener(
                ProgressBarVisibilityListener(
                    loadingBar
                )
            ).into(target)
            // The bound file is the one built from this position, so this check compares the
            // parsed number against the position it came from.
            val firstGifPath = file.toString()
            val pathDigits = StringBuilder()
            for (i in firstGifPath) {
                if (i.isDigit()) pathDigits.append(i)
            }
            // The first digit of the full path is discarded. A match needs exactly one digit
            // before the position, e.g. "012" → 12.
            val firstDigit = pathDigits.toString().substring(1).toInt()
            // An equal value marks the row as downloaded and hides the icon.
            if (firstDigit == position) {
                downloadIcon.visibility = View.GONE
            } else {
                downloadIcon.visibility = View.VISIBLE
            }
        } else {
            // A missing file shows the icon again, which also resets a recycled holder that hid it
            // before.
            downloadIcon.visibility = View.VISIBLE
        }
    }

    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class SillyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image:       ImageView   = itemView.findViewById(R.id.img)
        @JvmField
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        @JvmField
        val downloadButton: ImageView = itemView.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = itemView.findViewById(R.id.ic_size)
        /**
         * Passed to ProgressBarVisibilityListener when the local file is loaded.
         */
        val loadingBar: ProgressBar = itemView.findViewById(R.id.mProgressBarm)
        /**
         * This shares the preference file and "animation" key with the other adapters.
         */
        val prefs = itemView.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)
        /**
         * The main looper makes progress messages from worker threads update views on the UI
         * thread.
         */
        @SuppressLint("SetTextI18n")
        val handler: Handler = Handler(Looper.getMainLooper(), SillyChargerProgressHandler( this , this@SillyGridAdapter, 0))
        var item: AnimationItem? = null
        /**
         * Set by onBindViewHolder. The click listener reads it for the file name and the download
         * destination.
         */
        var currentPosition = 0
        init {
            // The listener is attached once, when the holder is created. It reads the holder's
            // fields at tap time, so rebinding needs no new listener.
            image.setOnClickListener(SillyChargerItemClickListener(this@SillyGridAdapter, this, itemView, 0))
        }
    }

    /**
     * The confirmed and retry paths behave identically.
     */
    class SillyApplyCallback(
        val file: File,
        val holder: SillyViewHolder,
        val adapter: SillyGridAdapter
    ) : ApplyCallback {
        /**
         * Writes the same "animationsilly" name as the direct apply path in
         * SillyChargerItemClickListener, then opens ApplyAnimationActivity with the file.
         */
        override fun onAdClosed() {
            val filename = file.toString()
            // Digits "012" give "animationsilly12", which matches the file name for position 12.
            val finalname = filename.filter { it.isDigit() }.substring(1)

            holder.prefs.edit()
                .putString("animation", "animationsilly$finalname")
                .apply()

            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
            adapter.context.startActivity(intent)
        }

        /**
         * This runs the same steps as onAdClosed, so the animation is applied whether the ad
         * closes or fails.
         */
        override fun onAdFailed() {
            val filename = file.toString()
            val finalname = filename.filter { it.isDigit() }.substring(1)

            holder.prefs.edit()
                .putString("animation", "animationsilly$finalname")
                .apply()

            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
            adapter.context.startActivity(intent)
        }
    }
}
