/*
 * Shows a strip of four cells: three animation previews followed by one see-all cell. Item cells
 * load the animation's url with Glide. When the matching
 * Downloads/Animations/animationunique<position>.gif exists, they load that file into the same
 * view and hide the download icon. Each item holder builds its click listener and its main-looper
 * handler once, passing them the adapter, the holder and the integer 1. The see-all click is
 * attached to the last cell on every bind.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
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
import com.batterycharging.charginganimationtheme.micro.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import java.io.File
import java.util.ArrayList
import app.animation.model.AnimationItem

/**
 * Animation Adapter
 * Two view types: one for the animation items and one for the last item, which is See more.
 */

 class UniqueStripAdapter(var animations: ArrayList<AnimationItem>? , context: CategoryActivity
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount is fixed at 4 and onBindViewHolder calls get(position) for the item positions 0
     * to 2 (getOrNull for the see-all cell), so animations needs at least three entries.
     */
    @JvmField
    var context: Context
    /**
     * Reassigned on every item inflation, so it points to the most recently created item view's
     * icon, not necessarily the holder being bound. Positions 0 to 2 are items, so it is set
     * before the first bind.
     */
    lateinit var  downloadIcon: ImageView
     @JvmField
     var downloading = false
    init {
        this.context= context
    }

    /**
     * View type 1 (VIEW_TYPE_ITEM + 1) is the see-all cell.
     */
    companion object {
        // view type zero for Animations
        const val VIEW_TYPE_ITEM = 0
    }

    /**
     * getOrNull lets the lookup run for position 3, the see-all cell, even when the list holds
     * only three entries.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getting model of animation
        val animation = animations?.getOrNull(position)
        if (holder is ItemViewHolder) {
            if (animation != null) {
                holder.animation = animation
                holder.currentPosition = position
            }
            // Animation Image Loading
            animations?.get(position)?.let {
                // Both listeners return false, so Glide still puts the drawable into the view.
                Glide
                    .with(context)
                    .load(it.url).listener(
                        object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean,
                            ): Boolean {
                               // doing nothing
                               return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean,
                            ): Boolean {
                               // doing nothing
                               return false
                            }

                        }
                    )
                    .into(holder.image)
            }

            // getting file animationunique + position that is available in Downloads or not
            val file = File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), "/Animations/animationunique" + position + ".gif")
            // This is the holder's own button, not the adapter's downloadIcon field, so the
            // visibility set below lands on the cell being bound.
            val downloadIcon = holder.downloadButton
            // When the gif is already downloaded, it is loaded into the same ImageView, replacing
            // the thumbnail.
            if (file.exists()) {
                // Loading file
                Glide.with(context).load(file).listener(object : RequestListener<Drawable>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                       // doing nothing
                       return false
                    }

                    // Only this local-file load hides mProgressBarm; the url load above leaves it
                    // as the layout set it.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The progress bar is hidden only after the local gif has loaded.
                        holder.mProgressBarm.visibility = View.GONE
                        return false
                    }
                }).into(holder.image)


                // removing characters from animationunique from file so only position is remaining
                val s = file.toString()
                // Same digit extraction as on click: position 2 gives "02" from
                // ".../emulated/0/.../animationunique2.gif", then "2". This depends on the storage
                // path holding exactly one digit.
                val sb = StringBuilder()
                for (ch in s) {
                    if (Character.isDigit(ch)) {
                        sb.append(ch)
                    }
                }
                var animationnumber = sb.toString()
                // making visible downloading button icon
                animationnumber = animationnumber.substring(1)
                // Every branch sets the icon's visibility, so a recycled holder never carries over
                // another cell's state.
                if (animationnumber.toInt() != position){
                    downloadIcon.visibility = View.VISIBLE

                }else {
                    // if File is exists in the directory so hide download button icon

                    downloadIcon.visibility = View.GONE

                }
            } else {
                downloadIcon.visibility = View.VISIBLE
            }


        } else if (holder is SeeAllViewHolder) {
            // View see all not big view only last position
            holder.itemView.setOnClickListener(UniqueSeeAllClickListener(this, holder))

        }
    }

    /**
     * Type 0 inflates the same row layout as UniqueGridAdapter. Any other type inflates layout_two
     * from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("TAG", "onCreateViewHolder: " + viewType);

        return if (viewType == VIEW_TYPE_ITEM) {

            val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
            downloadIcon = view.findViewById(R.id.ic_download)

            ItemViewHolder(view)
        } else {

            val seeAllView = LayoutInflater.from(parent.context).inflate(R.layout.layout_two, parent, false)
            SeeAllViewHolder(seeAllView)
        }


    }

    /**
     * The count does not depend on the size of animations.
     */
    override fun getItemCount(): Int {
        // only 4 view
        return 4
    }

    override fun getItemViewType(position: Int): Int {
        // if position is at last then view type is 1 else 0
        if (position == 3) {
            // Position 3 is always the see-all cell.
            return VIEW_TYPE_ITEM + 1
        } else {
            return VIEW_TYPE_ITEM
        }
    }

    /**
     * Besides its views, each holder owns a preferences handle, a main-looper Handler and the
     * image click listener, and all of them are created once in init.
     */
    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class ItemViewHolder( itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        // holder for recycler view item
        var currentPosition: Int = 0
        /**
         * mProgressBarm is the image-loading bar. progressBar is the separate R.id.progress view,
         * which the grid adapter fills with the download percent.
         */
        val mProgressBarm: ProgressBar
        val image: ImageView
        @JvmField
        val progressBar: ProgressBar
        @JvmField
        val  downloadButton: ImageView
        var animation: AnimationItem? = null
        val  preferences:SharedPreferences
        @JvmField
        val size: TextView
        @SuppressLint("SetTextI18n")
        val mHandler: Handler

        init {


            // referring all views from layout file
            image = itemView.findViewById(R.id.img)
            progressBar = itemView.findViewById(R.id.progress)
            downloadButton = itemView.findViewById(R.id.ic_download)
            size =itemView.findViewById(R.id.ic_size)
            // This is the same preference file whose "animation" key the apply callbacks write.
            preferences = itemView.context.getSharedPreferences("com.example.animation",Context.MODE_PRIVATE)
            mProgressBarm = itemView.findViewById(R.id.mProgressBarm)

            // A main-looper handler lets progress updates from the background poller touch views
            // on the UI thread.
            mHandler = Handler(
                Looper.getMainLooper(),
                ClassicUniqueProgressHandler(this,this@UniqueStripAdapter,1)
            )

            // The listener is set once per holder and reads the holder's fields at click time, so
            // it sees the latest bound animation.
            image.setOnClickListener(ClassicUniqueItemClickListener(this@UniqueStripAdapter,this,itemView,1))



        }

    }
    /**
     * No listener is set here; the click goes on the whole itemView in onBindViewHolder, once per
     * bind.
     */
    class SeeAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val image: ImageView = itemView.findViewById(R.id.image_see)
            val relativeLayout: RelativeLayout = itemView.findViewById(R.id.relative_seeall)
        }
    }
}
