/*
 * Shows a grid of charger animations and marks the ones already downloaded. Glide loads each row's
 * thumbnail from the item's imageUrl, then again from
 * Downloads/Animations/animationcharger<position>.gif when that file exists, and the download icon
 * is hidden for downloaded rows. Every ListItemViewHolder owns a main-looper Handler backed by
 * ChargerGridProgressHandler and sends thumbnail taps to ChargerGridItemClickListener. Both reach
 * back into this adapter for its context and for the isDownloading flag, which allows one download
 * across all rows.
 */
package app.animation

import android.annotation.SuppressLint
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

@Suppress("DEPRECATION")
class ChargerGridAdapter(var items: ArrayList<AnimationItem>?, context: FragmentActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by every row. ChargerGridItemClickListener raises it before enqueueing, and
     * ChargerGridDownloadPoller lowers it when the download succeeds, fails or its row disappears.
     */
    @JvmField var isDownloading = false
    lateinit var downloadIcon: ImageView
    /**
     * Used for Glide, inflation, toasts and starting activities. It starts as the FragmentActivity
     * passed to the constructor.
     */
    @JvmField
    var context: Context = context
    /**
     * Each row binds items[position] and the downloaded file for that same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Get the data model based on position
        val item =  items?.get(position)

        // Set item views based on your views and data model
        holder as ListItemViewHolder
        // Only a non-null item updates the holder. Otherwise item and currentPosition keep the
        // values from the row this holder last showed.
        if (item != null){
            holder.item = item
            holder.currentPosition = position
        }
        // A non-null items must hold at least 11 entries, because getItemCount is fixed at 11 and
        // both get calls index by position. ImageLoadListener receives the holder.
        items?.let { Glide.with(context).load(it[position].imageUrl)
              .listener(ImageLoadListener(holder)).into(holder.thumbnail)
        }

        // Same Downloads/Animations folder and file naming as ChargerStripAdapter, so a download
        // there is recognised here too.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/Animations")
        // Position 5 checks animationcharger5.gif, the same name ChargerGridItemClickListener
        // downloads to.
        val downloadFile = File(folder, "animationcharger$position.gif")
        val downloadIcon = holder.downloadIconView
        if (downloadFile.exists()){
            // Replaces the URL load on the thumbnail once a local copy exists.
            Glide.with(context).load(downloadFile)
                .listener(ChargerGridPreviewListener(holder.loadingProgress))
                .into(holder.thumbnail)
            // check the selected file
            val animationFile = downloadFile.toString()
            // Digits of the whole path with the first one dropped. For
            // /storage/emulated/0/Download/Animations/animationcharger5.gif this gives "5".
            val selectedFile = animationFile.filter {
                it.isDigit()
            }.substring(1)
            // The download icon is hidden only when the parsed index equals this row's position.
            if (selectedFile.toInt() == position){
                downloadIcon.visibility = View.GONE
            }else{
                downloadIcon.visibility = View.VISIBLE
            }
        }else{
            downloadIcon.visibility = View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.recycler_view_item,parent,false)
        // Each inflate overwrites the shared downloadIcon with the newest view's icon.
        downloadIcon = view.findViewById(R.id.ic_download)
        return ListItemViewHolder(view)
    }


    override fun getItemCount(): Int {
        // Always 11 rows regardless of items' size, all of the same view type.
        return 11
    }

    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class ListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Stays null until a bind with a non-null item. While it is null, the click listener shows
         * its failure toast instead of downloading.
         */
        var item: AnimationItem? = null
        /**
         * The click listener and ChargerGridApplyCallback build file and preference names from
         * this, so it must match the row last bound.
         */
        var currentPosition = 0

        val thumbnail: ImageView = view.findViewById(R.id.img)
        @JvmField
        val progressBar: ProgressBar = view.findViewById(R.id.progress)
        @JvmField
        val downloadIconView: ImageView = view.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = view.findViewById(R.id.ic_size)
        val loadingProgress = view.findViewById<ProgressBar>(R.id.mProgressBarm)
        /**
         * Opened by name in every holder, so all holders read and write the same
         * "com.example.animation" file.
         */
        val preferences: SharedPreferences = view.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)

        /**
         * Built on the main looper, so messages sent by ChargerGridDownloadPoller from its worker
         * thread reach ChargerGridProgressHandler where views may be changed.
         */
        @SuppressLint("SetTextI18n")
        val handler = Handler(Looper.getMainLooper(),
            ChargerGridProgressHandler(this, this@ChargerGridAdapter))

        init {
            // Thumbnail taps go to ChargerGridItemClickListener with this adapter, holder and view.
            thumbnail.setOnClickListener(ChargerGridItemClickListener(this@ChargerGridAdapter,this,view
                ))
        }

    }

}
