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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity

import java.io.File
import java.util.ArrayList

import ads.ApplyCallback
import util.IntentHelper
import model.AnimationItem

/**
 * All 50 positions use the same layout and view holder type.
 */
class SillyAnimationAdapter (
    var items: ArrayList<AnimationItem>?,
    context: androidx.fragment.app.r
) : RecyclerView.d_2<RecyclerView.z_2>() {
    var context: Context = context
    var isDownloading =false
    /**
     * This is overwritten on every inflation, so it refers to the icon of the last inflated row
     * rather than the bound one.
     */
    lateinit var downloadIcon: ImageView

    override fun e(parent: RecyclerView, viewType: Int): RecyclerView.z_2 {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item_silly, parent, false)
        downloadIcon = view.findViewById(R.id.ic_download)
        return SillyViewHolder(view)
    }

    /**
     * The count is fixed at 50. items needs at least 50 entries or must be null, otherwise
     * get(position) throws.
     */
    override fun a(): Int {
        return 50
    }

    override fun d(holder: RecyclerView.z_2, position: Int) {
        // The cast always succeeds because e() only ever creates SillyViewHolder.
        val viewHolder:SillyViewHolder = holder as SillyViewHolder
        val item = items?.get(position)
        if (item != null) {
            viewHolder.item = item
            viewHolder.position = position
        }
        // Load the preview image
        items?.get(position)?.let { item ->
            com.bumptech.glide.b_2.e(context).m(item.imageUrl).z(
                SillyPreviewListener(
                    viewHolder
                )
            ).x(viewHolder.image)
        }
        val directory =
            getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS)
        // The local file is keyed by position alone, not by the item.
        val filename = "/Animations/animationsilly$position.gif"

        val file = File(directory, filename)
        if (file.exists()) {
            val target = viewHolder.image
            val loadingBar = viewHolder.loadingBar
            com.bumptech.glide.b_2.e(context).l(file).z(
                ProgressBarVisibilityListener(
                    loadingBar
                )
            ).x(target)
            val firstGifPath = file.toString()
            val digitsOnly1 = StringBuilder()
            for (i in firstGifPath) {
                if (i.isDigit()) digitsOnly1.append(i)
            }
            // The first digit of the full path is discarded. A match needs exactly one digit
            // before the position, e.g. "012" → 12.
            val firstDigit = digitsOnly1.toString().substring(1).toInt()
            if (firstDigit == position) {
                downloadIcon.visibility = View.GONE
            } else {
                downloadIcon.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class SillyViewHolder(itemView: View) : RecyclerView.z_2(itemView) {
        val image:       ImageView   = itemView.findViewById(R.id.img)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        val downloadButton: ImageView = itemView.findViewById(R.id.ic_download)
        val sizeText: TextView = itemView.findViewById(R.id.ic_size)
        val loadingBar: ProgressBar = itemView.findViewById(R.id.mProgressBarm)
        /**
         * This shares the preference file and "animation" key with the other adapters.
         */
        val prefs = itemView.context.getSharedPreferences("com.example.sampleuser", Context.MODE_PRIVATE)
        /**
         * The main looper makes progress messages from worker threads update views on the UI
         * thread.
         */
        @SuppressLint("SetTextI18n")
        val handler: Handler = Handler(Looper.getMainLooper(), ProgressMessageDispatchHandler( this , this@SillyAnimationAdapter, 0))
        var item: AnimationItem? = null
        var position = 0
        init {
            image.setOnClickListener(CategoryClickListener(this@SillyAnimationAdapter, this, itemView, 0))
        }
    }

    /**
     * The confirmed and retry paths behave identically.
     */
    class SillyApplyCallback(
        val file: File,
        val holder: SillyViewHolder,
        val adapter: SillyAnimationAdapter
    ) : ApplyCallback {
        override fun onApplyConfirmed() {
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

        override fun onApplyRetry() {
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
