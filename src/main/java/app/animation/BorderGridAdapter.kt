/*
 * Binds a fixed seven-row grid of border animations and links each row to the download and apply
 * flow. onBindViewHolder stores the row's item and position in its AnimationViewHolder and loads
 * the remote thumbnail. It then checks Downloads/Animations for that position's GIF to choose
 * between the local preview and the download icon. Taps go to BorderGridItemClickListener, which
 * reads holder.item and holder.currentPosition, so a row must be bound before a tap can act on it.
 * The shared isDownloading flag allows one grid download at a time, and progress comes back
 * through the holder's main-looper handler.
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
 * Grid of border animations. Each row shows a remote thumbnail, or the downloaded GIF at
 * Downloads/Animations/animationborder<position>.gif when that file exists.
 */
class BorderGridAdapter(
    var animations: ArrayList<AnimationItem>?, activity: FragmentActivity
) :
    RecyclerView.Adapter<BorderGridAdapter.AnimationViewHolder>() {
    /**
     * BorderGridItemClickListener sets this to true when it enqueues a download.
     * BorderGridDownloadPoller sets it back to false on success, on failure, or when the
     * download's row disappears. While it is true, every tap on any row only shows the wait toast.
     */
    @JvmField
    var isDownloading = false
    /**
     * Assigned once from the activity in init. Inflation, Glide, toasts, the DownloadManager
     * lookup and activity starts all use it, and the click listener casts it to Activity before
     * showing an ad.
     */
    @JvmField
    var context: Context
    /**
     * Every onCreateViewHolder overwrites this, so it points at the icon of the most recently
     * inflated row, not necessarily the row being bound.
     */
    lateinit var downloadIcon: ImageView

    init {
        context = activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationViewHolder {

        val itemView =
            LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
        downloadIcon = itemView.findViewById(R.id.ic_download)
        return AnimationViewHolder(itemView)
    }

    /**
     * Steps run in order. The holder's item and position are written first so a later tap reads
     * this row's data. The remote load comes next and the local check last. Icon visibility is set
     * on every bind because holders move between rows.
     */
    override fun onBindViewHolder(holder: AnimationViewHolder, position: Int) {
        // With a null list, the holder keeps the item and currentPosition from its previous bind.
        val item = animations?.get(position)

        if (item != null) {
            holder.item = item
            holder.currentPosition = position
        }
        // The remote thumbnail load is issued first. A later Glide load into the same view
        // replaces it, so a local GIF wins.
        animations?.let {
            // imageUrl is the whole AnimationItem and only its url is shown here. The click
            // listener builds the download address from thumbnailUrl instead.
            val imageUrl = it[position]
            Glide.with(context)
                .load(imageUrl.url)
                .listener(AnimationHolderListener(holder))
                .into(holder.thumbnailView)
        }

        // BorderStripItemClickListener uses the same name pattern, keyed by adapter position, as its
        // download destination.
        val filename = "/Animations/animationborder${position}.gif"
        // A child name with a leading slash still resolves under the parent, so this names
        // Downloads/Animations/animationborder<position>.gif in shared storage.
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            filename
        )

        val downloadIcon = holder.downloadIconView
        // Only presence is tested, so a GIF left from an earlier session also counts and shows as
        // the local preview.
        if (file.exists()) {
            Glide.with(context)
                .load(file)
                .listener(BorderGridPreviewListener(holder.loadingProgress))
                .into(holder.thumbnailView)

            // The digits of the path end with the item index; the first digit is dropped
            val pos = ("$file")
            val sb = StringBuilder()
            for (element in pos) {
                if (element.isDigit()) {
                    sb.append(element)
                }
            }
            val digit = sb.toString()
            // If the rest of the path holds a single digit, say 0, then animationborder12.gif
            // yields "012" and result 12.
            val result = digit.substring(1).toInt()

            // When the parsed number equals the position, the row counts as downloaded and the
            // icon is hidden. A mismatch keeps the icon visible even though the file exists.
            if (result == position) {
                downloadIcon.visibility = View.GONE

            } else {
                downloadIcon.visibility = View.VISIBLE

            }

        } else {
            // No file at this position shows the icon, which also undoes a hide left on a recycled
            // holder.
            downloadIcon.visibility = View.VISIBLE
        }

    }

    /**
     * Fixed at 7 whatever the list size. onBindViewHolder indexes animations with every position
     * from 0 to 6.
     */
    override fun getItemCount(): Int {
        return 7
    }

    /**
     * One holder is created per inflated row and reused as rows scroll, so its item, position and
     * handler follow whatever row it was bound to last.
     */
    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Receives both Glide loads and is the only view with a click listener.
         */
        val thumbnailView: ImageView = view.findViewById(R.id.img)
        /**
         * Shows download percent through BorderGridProgressHandler, separate from loadingProgress.
         */
        @JvmField
        val progressBar: ProgressBar = view.findViewById(R.id.progress)
        @JvmField
        val downloadIconView: ImageView = view.findViewById(R.id.ic_download)
        /**
         * Shows the download percent text with a '%' suffix rather than a size.
         */
        @JvmField
        val sizeText: TextView = view.findViewById(R.id.ic_size)
        /**
         * Toggled by BorderGridPreviewListener for the local GIF load only.
         */
        val loadingProgress = view.findViewById<ProgressBar>(R.id.mProgressBarm)

        /**
         * The click listeners write the chosen animation name into this file under the key
         * "animation".
         */
        val prefs: SharedPreferences = view.context.getSharedPreferences(
            "com.example.animation", Context.MODE_PRIVATE
        )
        /**
         * Stays null until a bind supplies a non-null item. The click listener refuses to download
         * while it is null and clears isDownloading again.
         */
        var item: AnimationItem? = null
        /**
         * Used by the click listener as the file-name index, so it matches the position used by
         * onBindViewHolder for the same row.
         */
        var currentPosition: Int = 0

        /**
         * Bound to the main looper, so messages handled by BorderGridProgressHandler run on the UI
         * thread.
         */
        @SuppressLint("SetTextI18n")
        val handler: Handler = Handler(Looper.getMainLooper(), BorderGridProgressHandler(this, this@BorderGridAdapter))

        /**
         * The listener is attached once per holder and reads item and position when tapped, so
         * rebinding needs no new listener.
         */
        init {
            thumbnailView.setOnClickListener(BorderGridItemClickListener(this@BorderGridAdapter, this, view))
        }

        /**
         * onApply and onApplyAgain do identical work: they store the chosen name, then open
         * ApplyAnimationActivity with the file.
         */
        inner class ApplyAnimationCallback(
            private val file: File,
            private val holder: AnimationViewHolder,
            private val adapter: BorderGridAdapter
        ) : ApplyCallback {
            /**
             * Runs after the ad shown by the click listener closes. It derives the stored name
             * from the path the same way onBindViewHolder checks it.
             */
            override fun onAdClosed() {
                val pos = ("$file")
                val sb = StringBuilder()
                for (element in pos) {
                    if (element.isDigit()) {
                        sb.append(element)
                    }
                }
                val digit = sb.toString()
                // The result stays a string. With one digit before the file name,
                // animationborder3.gif gives digits "03" and the stored name "animationborder3".
                val result = digit.substring(1)

                // apply() updates the in-memory preferences at once, so the activity started below
                // already sees the new value.
                holder.prefs.edit()
                    .putString("animation", "animationborder${result}")
                    .apply()

                // adapter.context is the hosting activity, so starting an activity from it needs
                // no new-task flag.
                val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                adapter.context.startActivity(intent)
            }

            /**
             * Runs when the ad fails, so the border is still applied without one.
             */
            override fun onAdFailed() {
                val pos = ("$file")
                val sb = StringBuilder()
                for (element in pos) {
                    if (element.isDigit()) {
                        sb.append(element)
                    }
                }
                val digit = sb.toString()
                val result = digit.substring(1)

                holder.prefs.edit()
                    .putString("animation", "animationborder${result}")
                    .apply()

                val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                adapter.context.startActivity(intent)
            }
        }

    }

}
