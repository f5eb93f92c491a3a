/*
 * Shows a fixed four-row strip for the technology category: rows 0 to 2 are animation cells and
 * row 3 is a See All cell. Binding loads each cell's remote image through Glide. If
 * animationtechnology<position>.gif already exists under Downloads/Animations, binding loads that
 * file over the image and may hide the download icon. Each AnimationHolder owns a main-looper
 * Handler wired to TechnologyProgressHandler with which 1, plus a TechnologyItemClickListener on
 * its image. TechnologyProgressHandler reads the adapter's context for its toast.
 * AnimationApplyCallback stores the chosen name in the "com.example.animation" preferences before
 * it opens ApplyAnimationActivity.
 */
package app.animation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import com.example.charginganimationapplication.ui.activities.applyanimation.ApplyAnimationActivity
import app.ads.ApplyCallback
import app.animation.model.AnimationItem
import app.util.IntentHelper
import java.io.File

/**
 * Adapter for a fixed four-row strip: three animation rows followed by one See All row.
 */
class TechnologyStripAdapter(items: ArrayList<AnimationItem>?, context: CategoryActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable. When it is null, binding skips the item assignment and the remote image load but
     * still checks the file on disk.
     */
    var items = items
     /**
      * Allows one download from this adapter at a time. The poller clears it when the download
      * finishes.
      */
     @JvmField
     var downloading = false
    @JvmField
    var context: Context = context

     /**
      * Assigned in onCreateViewHolder each time a regular row is inflated. It holds the icon of
      * the most recently created holder, not necessarily the holder being bound.
      */
     lateinit var downloadIcon: ImageView

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions 0 to 2 index items directly, so a non-null list needs at least three entries.
        val item = items?.getOrNull(position)

        // Dispatch is by holder class, which comes from getItemViewType: position 3 gets a
        // SeeAllHolder and every other position an AnimationHolder.
        when (holder) {
            is AnimationHolder -> {
                // When there is no entry, the holder keeps the item and currentPosition of an
                // earlier bind, because nothing here resets them.
                item?.let {
                    holder.item = it
                    holder.currentPosition = position

                }

                // The remote thumbnail loads first. If the GIF is already on disk, the second load
                // below targets the same ImageView and replaces it.
                items?.let {
                    // Unlike the local-file load below, this request's listener is given the whole
                    // holder rather than only its progressBar.
                    Glide.with(context)
                        .load(items!![position].url)
                        .listener(AnimationProgressListener(holder)).into(holder.image)

                }

                // Same path the download writes to, so a finished download is picked up on the
                // next bind.
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Animations/animationtechnology$position.gif")
                // This local downloadIcon is the holder's own view. It shadows the adapter field
                // of the same name, which can belong to a different row.
                val downloadIcon = holder.downloadIcon
                if (file.exists()) {
                  holder.image.let {
                        Glide.with(context)
                            .load(file)
                            .listener(TechnologyPreviewListener(holder.progressBar)).into(it)
                    }
                    // Collects every digit in the full path and drops the first one. Collected
                    // digits "012" become "12", which is then compared with position.
                    val fileName: String =  file.toString()
                    val stringBuilder = StringBuilder()
                    for (char in fileName) {
                        if (char.isDigit()) {
                            stringBuilder.append(char)
                        }
                    }
                    val digits = stringBuilder.toString().substring(1)
                    // For position 1 with exactly one digit d in the directory path, the collected
                    // digits are "d1", trimmed to "1", so the icon hides. Any other count of
                    // directory digits changes the parsed number, and the icon stays visible.
                    if (digits.toInt() == position) {
                        downloadIcon.visibility = View.GONE
                    }else{
                        downloadIcon.visibility=View.VISIBLE
                    }
                }else{
                    // With no saved GIF the icon is always shown, so a recycled row that had
                    // hidden it shows it again.
                    downloadIcon.visibility=View.VISIBLE
                }
            }




            is SeeAllHolder -> {
                // Handle the click event for the SeeAllHolder
                holder.itemView.setOnClickListener(TechnologySeeAllClickListener(this, holder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Logs each creation with its view type: 0 for animation cells and 1 for See All.
        Log.d("TAG", "onCreateViewHolder: "+viewType)
        return when (viewType) {
            0 -> {

                val view = LayoutInflater.from(context)
                    .inflate(R.layout.recycler_view_item, parent, false)
                // Each inflate overwrites this adapter field. Binding reads holder.downloadIcon
                // instead.
                downloadIcon=view.findViewById(R.id.ic_download)
                AnimationHolder(view)
            }

            else -> {
                // The See All layout is inflated with the parent's context, while animation cells
                // use the adapter's context.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_two, parent, false)
                SeeAllHolder(view)
            }

        }
    }

    /**
     * Always four rows, whatever the size of items.
     */
    override fun getItemCount(): Int {
        return 4
    }

    override fun getItemViewType(position: Int): Int {

        // Every position except 3 maps to type 0, so onCreateViewHolder builds an AnimationHolder
        // for it.
        return when (position) {
            // Position 3 is the last row, shown as See All with view type 1.
            3 -> {
                // The last item gets the type for the See All button
                1
            }

            else -> {
                // For other items, return the type for regular items
                0
            }
        }
    }

    companion object {
        /**
         * Matches the view type returned for regular rows.
         */
        const val ITEM_VIEW_TYPE = 0
    }

    /**
     * Holds the See All cell's views. The click target is the whole itemView, and the listener is
     * set during binding.
     */
    class SeeAllHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageSee: ImageView = itemView.findViewById(R.id.image_see)
        val layout: RelativeLayout = itemView.findViewById(R.id.relative_seeall)
    }


    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationHolder(view: View) : RecyclerView.ViewHolder(view) {
          /**
           * Each view is looked up once per holder. R.id.ic_download here is the same view the
           * adapter field received when this row was inflated.
           */
          val image = itemView.findViewById<ImageView>(R.id.img)
          @JvmField
          val thumbProgress = itemView.findViewById<ProgressBar>(R.id.progress)
           @JvmField
           val downloadIcon = itemView.findViewById<ImageView>(R.id.ic_download)
          @JvmField
          val sizeText = itemView.findViewById<TextView>(R.id.ic_size)
           /**
            * Spinner for the image load. It is handed to TechnologyPreviewListener, which hides it
            * when the saved GIF is ready. thumbProgress is the separate download bar.
            */
           val progressBar=itemView.findViewById<ProgressBar>(R.id.mProgressBarm)
          /**
           * Set during binding to the position this holder last showed. It is not updated when
           * items lacks that index.
           */
          var currentPosition: Int = 0
          /**
           * The private preferences file into which AnimationApplyCallback writes the "animation"
           * key.
           */
          val preferences =
            itemView.context.getSharedPreferences("com.example.animation", Context.MODE_PRIVATE)


        var item: AnimationItem? = null

        


        /**
         * Runs on the main thread, so TechnologyProgressHandler may touch the row's views.
         */
        @SuppressLint("SetTextI18n")
        val handler = Handler(Looper.getMainLooper(), TechnologyProgressHandler(this, this@TechnologyStripAdapter, 1))

        /**
         * The image listener is attached once, when the holder is created. Later binds change item
         * and currentPosition but do not replace the listener.
         */
        init {

            val clickListener =
                TechnologyItemClickListener(this@TechnologyStripAdapter, this, itemView, 1)
            image.setOnClickListener(clickListener)


        }

        /**
         * onApply and onConfirm do the same thing: store the chosen name under "animation", then
         * open ApplyAnimationActivity with the file.
         */
        inner class AnimationApplyCallback(
            val file: File,
            val holder: AnimationHolder,
            val adapter: TechnologyStripAdapter
        ) : ApplyCallback {
            /**
             * Rebuilds the stored name from the file path. For animationtechnology2.gif under a
             * directory path with one digit, the digits become "2", and "animationtechnology2" is
             * saved.
             */
            override fun onAdClosed() {
                val fileName = file.toString()
                val stringBuilder = StringBuilder()
                for (char in fileName) {
                    if (char.isDigit()) {
                        stringBuilder.append(char)
                    }
                }
                // Same digit rule as in onBindViewHolder. The stored value is
                // "animationtechnology" plus those digits.
                val digits = stringBuilder.toString().substring(1)
                val savedValue = "animationtechnology$digits"
                holder.preferences.edit().putString("animation", savedValue).apply()
                val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                adapter.context.startActivity(intent)
            }

            /**
             * Runs the same steps as onAdClosed, so both callbacks store the same name and open
             * the same activity.
             */
            override fun onAdFailed() {
                val fileName = file.toString()
                val stringBuilder = StringBuilder()
                for (char in fileName) {
                    if (char.isDigit()) {
                        stringBuilder.append(char)
                    }
                }
                val digits = stringBuilder.toString().substring(1)
                val savedValue = "animationtechnology$digits"
                holder.preferences.edit().putString("animation", savedValue).apply()
                val intent = Intent(adapter.context, ApplyAnimationActivity::class.java)
                IntentHelper.putFileExtras(file, intent, "Gif_image", "Gif", "")
                adapter.context.startActivity(intent)
            }

        }

    }
}
