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

import ads.ApplyCallback
import util.IntentHelper
import model.AnimationItem

/**
 * The item count is fixed at four. Positions 0 to 2 show animations from items, and position 3 is
 * the see-all cell.
 */
class AnimationAdapter3(
    var items: ArrayList<AnimationItem>?,
    context: CategoryActivity) : RecyclerView.d_2<RecyclerView.z_2>() {
    var context: Context = context
    var isDownloading =false
    /**
     * This is reassigned on every viewType 0 inflation. It points at the icon of the most recently
     * inflated row, not necessarily the row being bound.
     */
    lateinit var downloadIcon: ImageView
    override fun e(parent: RecyclerView, viewType: Int): RecyclerView.z_2 {
        Log.d("TAG", "onCreateViewHolder: $viewType")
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
     * The count stays at 4 whatever items holds. items must hold at least 4 entries or be null,
     * because the see-all position also reads items[position].
     */
    override fun a(): Int {
        return 4
    }
    /**
     * Position 3 maps to viewType 1, the see-all layout. Every other position maps to 0.
     */
    override fun c(position: Int): Int {
        return if (position == 3) {
            1
        } else {
            0
        }
    }
    override fun d(holder: RecyclerView.z_2, position: Int) {
        val item = items?.get(position)
        if (holder is AnimationViewHolder) {
            if (item != null) {
                holder.item = item
                holder.position = position
            }
            // Load the preview image
            items?.get(position)?.let { item ->
                com.bumptech.glide.b_2.e(context).m(item.imageUrl).z(
                    AnimationPreviewListener(
                        holder
                    )
                ).x(holder.image)
            }
            // The file name depends only on position, so a reordered items list would pair a row
            // with another item's download.
            val directory =
                getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS)
            val filename = "/Animations/animationborder$position.gif"

            val file = File(directory, filename)
            if (file.exists()) {
                val target = holder.image
                val loadingBar = holder.loadingBar
                com.bumptech.glide.b_2.e(context).l(file).z(
                    ProgressBarPreviewListener(
                        loadingBar
                    )
                ).x(target)
                val firstGifPath = file.toString()
                val digitsOnly1 = StringBuilder()
                for (i in firstGifPath) {
                    if (i.isDigit()) digitsOnly1.append(i)
                }
                // This drops the first digit of the whole path. The comparison holds only when
                // exactly one digit precedes the position number, e.g. digits "03" → 3.
                val firstDigit = digitsOnly1.toString().substring(1).toInt()
                if (firstDigit == position) {
                    downloadIcon.visibility = View.GONE
                } else {
                    downloadIcon.visibility = View.VISIBLE
                }
            }
        } else if (holder is SeeAllViewHolder) {
            // Only a click listener is attached to the see-all cell. No item data or file is bound
            // to it.
            holder.a.setOnClickListener(BorderCategoryClickListener(this,holder))
        }
    }

    /**
     * The bind step sets item and position here, and the click and progress handlers read them
     * back.
     */
    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationViewHolder(itemView: View) : RecyclerView.z_2(itemView) {
        val image:       ImageView   = itemView.findViewById(R.id.img)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        val downloadButton: ImageView = itemView.findViewById(R.id.ic_download)
        val sizeText: TextView = itemView.findViewById(R.id.ic_size)
        val loadingBar: ProgressBar = itemView.findViewById(R.id.mProgressBarm)
        /**
         * This uses the same preference file and "animation" key as the silly adapter, so
         * whichever animation is applied last wins.
         */
        val prefs = itemView.context.getSharedPreferences("com.example.sampleuser", Context.MODE_PRIVATE)
        /**
         * The handler runs on the main looper, so messages posted from background threads are
         * handled on the UI thread.
         */
        @SuppressLint("SetTextI18n")
        val handler: Handler = Handler(Looper.getMainLooper() , ProgressUpdateHandlerC(this, this@AnimationAdapter3))
        var item: AnimationItem? = null
        var position = 0
        init {
            image.setOnClickListener(DownloadClickListener(this@AnimationAdapter3, this, itemView))
        }
    }

    /**
     * Both methods do identical work: they save the choice and open ApplyAnimationActivity.
     */
    class AnimationApplyCallback(
        val file: File,
        val holder: AnimationViewHolder,
        val adapter: AnimationAdapter3
    ) : ApplyCallback {
        override fun onApplyConfirmed() {
            val filename = file.toString()
            // This keeps the path digits minus the first one, e.g. digits "02" →
            // "animationborder2".
            val finalname = filename.filter { it.isDigit() }.substring(1)

            holder.prefs.edit()
                .putString("animation", "animationborder$finalname")
                .apply()

            val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
            IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
            adapter.context.startActivity(intent)
        }

        override fun onApplyRetry() {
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

    class SeeAllViewHolder(itemView: View) : RecyclerView.z_2(itemView) {
        val imageSee: ImageView = itemView.findViewById(R.id.image_see)
        val relativeLayout: RelativeLayout =itemView.findViewById(R.id.relative_seeall)
    }
}
