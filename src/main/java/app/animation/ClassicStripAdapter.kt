/*
 * Feeds a four-slot strip: three classic animation rows, then a see-all tile. The constructor
 * takes a CategoryActivity. Each row binds like a ClassicGridAdapter row: it loads the remote
 * preview, swaps in the downloaded gif from Downloads/Animations when that file exists, and hides
 * the download icon. Taps on a row go to CircleClassicItemClickListener, and progress comes back
 * through the row's main-looper handler. The see-all tile gets ClassicSeeAllClickListener, which
 * passes the "classic" category to the next screen through shared preferences. Both adapters use
 * the same animationclassic file names, so for the same position a gif downloaded through one
 * adapter shows as downloaded in the other.
 */
package app.animation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import com.batterycharging.charginganimationtheme.micro.R
import app.animation.model.AnimationItem
import com.bumptech.glide.Glide
import com.example.charginganimationapplication.aanimationscatagories.category.CategoryActivity
import java.io.File
import java.util.ArrayList

/**
 * Four fixed rows: three animation items at positions 0–2, then a see-all tile at position 3 (see
 * getItemViewType).
 */
class ClassicStripAdapter(
    var items: ArrayList<AnimationItem>?,
    context: CategoryActivity,


) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_VIEW_TYPE = 0
    }

    /**
     * ClassicSeeAllClickListener and the apply callbacks start their activities from this context.
     */
    @JvmField
    var context: Context = context

    @JvmField
    var isDownloading = false

    /**
     * Reassigned every time e inflates an item view, so it always refers to the icon of the most
     * recently inflated item view, which is not necessarily the row being bound.
     */
    lateinit var downloadIcon: ImageView
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // For positions 0–2 items must hold at least three entries, otherwise get throws
        // IndexOutOfBoundsException; the see-all tile needs none. A null list skips these steps.
        val item = items?.getOrNull(position)

        // Dispatches on the holder class that onCreateViewHolder built for the view type, so
        // position 3 always lands in the see-all branch.
        when (viewHolder) {
            is CategoryViewHolder -> {

                if (item != null) {
                    viewHolder.item = item
                    viewHolder.currentPosition = position
                }
                items?.let {

                    // When the gif is on disk, the second Glide call into the same ImageView below
                    // replaces this request.
                    Glide.with(context).load(it.get(position).image)
                        .listener(CategoryImageListener(viewHolder)).into(viewHolder.image)
                }

                // Local file for this row, e.g. position 2 maps to
                // Downloads/Animations/animationclassic2.gif.
                val animationDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "/Animations/animationclassic$position.gif"
                )


                val downloadIcon = viewHolder.downloadIconView
                if (animationDir.exists()) {

                    val targetImageView = viewHolder.image
                    // Reached only when the file exists. The listener hides the row's progress bar
                    // once the gif is ready.
                    Glide.with(context)
                        .load(animationDir)
                        .listener(
                            CategoryProgressListener(
                                viewHolder.progressBar
                            )
                        )

                        .into(targetImageView)

                    val a = animationDir.toString()

                    // Keeps every digit of the whole path, then drops the first. Path digits "012"
                    // give 12. The result equals position only when the directory part holds
                    // exactly one digit. With none, "7" becomes "" and toInt throws.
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
            is SeeAllViewHolder -> {
                // Only the see-all tile gets its click listener here; item rows set theirs in
                // their holder's init.
                viewHolder.itemView.setOnClickListener(ClassicSeeAllClickListener(this, viewHolder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Logs every view type created, so logcat shows each newly inflated holder as 0 or 1.
        Log.d("TAG", "onCreateViewHolder: $viewType")

        // Type 0 is an item row; any other value (getItemViewType returns 1 for position 3)
        // inflates the see-all layout.
        return if (viewType == ITEM_VIEW_TYPE) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.recycler_view_item, parent, false)
            downloadIcon = itemView.findViewById(R.id.ic_download)

            CategoryViewHolder(itemView)
        } else {
            // The see-all layout is inflated from the parent's context, while the row layout uses
            // the adapter's context.
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_two, parent, false)
            SeeAllViewHolder(itemView)
        }


    }



    /**
     * The count is fixed and does not follow the size of items.
     */
    override fun getItemCount(): Int {
        return 4
    }


    /**
     * With getItemCount fixed at 4, position 3 is the only one that returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 3) {
            1
        } else {
            ITEM_VIEW_TYPE
        }
    }


    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set from the bound position in onBindViewHolder. The click listener reads it at tap
         * time.
         */
        var currentPosition = 0
        var item: AnimationItem? = null
        val image: ImageView = view.findViewById(R.id.img)
        @JvmField
        val spinner: ProgressBar = view.findViewById(R.id.progress)
        @JvmField
        val downloadIconView: ImageView = view.findViewById(R.id.ic_download)
        @JvmField
        val sizeText: TextView = view.findViewById(R.id.ic_size)
        /**
         * Shown or hidden by CategoryProgressListener when the local gif loads.
         */
        val progressBar = view.findViewById<ProgressBar>(R.id.mProgressBarm)

        /**
         * Same preference file the apply callbacks write the "animation" key to.
         */
        val prefs: SharedPreferences = view.context.getSharedPreferences("com.example.animation", Activity.MODE_PRIVATE)


        // The handler to display the progress
        @SuppressLint("SetTextI18n")
        val handler = Handler(Looper.getMainLooper(), CircleClassicProgressHandler(this, this@ClassicStripAdapter, 1))

        /**
         * The listener is attached once per holder, not on every bind. It reads currentPosition
         * and item through the holder when tapped, so a recycled holder acts for the row it is
         * bound to now.
         */
        init {

            image.setOnClickListener(

                CircleClassicItemClickListener(this@ClassicStripAdapter,this@CategoryViewHolder,view, 1)

            )

        }
    }


    /**
     * Looks up its views but attaches nothing; the click listener is set in d.
     */
    class SeeAllViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {

            // Both views are looked up and then dropped. The tile's click comes from
            // onBindViewHolder, which sets it on itemView.
            val imageButt: ImageView = view.findViewById(R.id.image_see)
            val button: RelativeLayout = view.findViewById(R.id.relative_seeall)

        }
    }

}
