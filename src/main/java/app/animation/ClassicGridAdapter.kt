/*
 * Binds a grid of 15 classic animation rows. Each row loads a remote preview. When a matching gif
 * already exists in Downloads/Animations, the row loads that file instead and hides the download
 * icon. Taps go to ClassicUniqueItemClickListener with mode 0, which either applies the downloaded
 * gif or starts a download. Progress then reaches the row through its main-looper handler. The
 * adapter-wide isDownloading flag lets only one download run at a time. Row positions double as
 * file names, so position n always maps to animationclassic followed by n and .gif.
 */
package app.animation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import app.animation.model.AnimationItem
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import java.io.File
import java.util.ArrayList

/**
 * One view type, 15 fixed rows; unlike ClassicStripAdapter there is no see-all tile.
 */
class ClassicGridAdapter(
    var items: ArrayList<AnimationItem>?,
    context: FragmentActivity,

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for Glide, inflation, toasts and starting activities. The click listener casts it to
     * Activity to show an ad, so it must hold an Activity; the constructor only accepts a
     * FragmentActivity.
     */
    @JvmField
    var context: Context = context

    /**
     * Shared by every row. The click listener sets it to true when it enqueues a download.
     * ClassicUniqueDownloadPoller sets it back to false when polling stops.
     */
    @JvmField
    var isDownloading = false

    /**
     * Reassigned by every call to onCreateViewHolder, so it refers to the icon of the last inflated
     * item view.
     */
    lateinit var downloadIcon: ImageView
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates AnimationViewHolder, so this cast cannot fail.
        val holder = viewHolder as AnimationViewHolder
        // items needs at least 15 entries, otherwise get throws for higher positions; a null list
        // skips these steps.
        val item = items?.get(position)
        if (item != null) {
            holder.item = item
            holder.currentPosition = position
        }
        items?.let {

            // The remote preview starts first. If the local gif exists, the second Glide call
            // below targets the same ImageView and replaces this request.
            Glide.with(context).load(it.get(position).image).listener(AnimationImageListener(holder)).into(holder.image)
        }
        // For example, position 4 maps to Downloads/Animations/animationclassic4.gif, the same
        // path the click listener downloads to.
        val animationDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/Animations/animationclassic$position.gif"
        )


        val downloadIcon = holder.downloadIconView
        if (animationDir.exists()) {

            val targetImageView = holder.image
            Glide.with(context)
                .load(animationDir)
                .listener(
                    ClassicGridPreviewListener(
                        holder.progressBar
                    )
                )

                .into(targetImageView)

            val a = animationDir.toString()

            // All path digits minus the first: digits "014" give 14. Matches position only when
            // the directory part has exactly one digit, and throws when it has none.
            val keyIntFromString = a.filter { it.isDigit() }.substring(1).toInt()

            if (keyIntFromString == position) {

                downloadIcon.visibility = View.GONE

            } else {
                downloadIcon.visibility = View.VISIBLE
            }
        } else {
            downloadIcon.visibility = View.VISIBLE
        }
        //Bind data to ViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        val itemView =
            LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
        downloadIcon = itemView.findViewById(R.id.ic_download)

        return AnimationViewHolder(itemView)


    }



    /**
     * Fixed count, independent of items.size.
     */
    override fun getItemCount(): Int {
        return 15
    }

    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set only in onBindViewHolder. The click listener reads it at tap time to build the file
         * path and the download destination.
         */
        var currentPosition = 0
        /**
         * Stays null when items is null. A tap on such a row with no file then shows the "can't
         * download" toast.
         */
        var item: AnimationItem? = null
        val image: ImageView = view.findViewById(R.id.img)
        @JvmField
        val spinner: ProgressBar = view.findViewById(R.id.progress)
        @JvmField
        val downloadIconView: ImageView = view.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = view.findViewById(R.id.ic_size)
        val progressBar = view.findViewById<ProgressBar>(R.id.mProgressBarm)

        val prefs: SharedPreferences = view.context.getSharedPreferences("com.example.animation", Activity.MODE_PRIVATE)

        // The handler to display the progress
        @SuppressLint("SetTextI18n")
        val handler = Handler(Looper.getMainLooper(), ClassicUniqueProgressHandler(this, this@ClassicGridAdapter, 0))

        init {

            // Mode 0 makes the shared listener cast to this adapter and this holder type.
            image.setOnClickListener(
                ClassicUniqueItemClickListener(this@ClassicGridAdapter,this@AnimationViewHolder,view, 0)
            )
        }
    }

}
