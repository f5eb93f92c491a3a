package app.animation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.batterycharging.charginganimationtheme.micro.R
import model.AnimationItem
import java.io.File
import java.util.ArrayList

/**
 * One view type, 15 fixed rows; unlike CategoryAnimationAdapter2 there is no see-all tile.
 */
class AnimationAdapter9(
    var items: ArrayList<AnimationItem>?,
    context: FragmentActivity,

) :
    RecyclerView.d_2<RecyclerView.z_2>() {

    var context: Context = context

    var isDownloading = false

    /**
     * Reassigned by every call to e, so it refers to the icon of the last inflated item view.
     */
    lateinit var downloadIcon: ImageView
    override fun d(viewHolder: RecyclerView.z_2, position: Int) {
        // e only ever creates AnimationViewHolder, so this cast cannot fail.
        val holder = viewHolder as AnimationViewHolder
        // items needs at least 15 entries, otherwise get throws for higher positions; a null list
        // skips these steps.
        val item = items?.get(position)
        if (item != null) {
            holder.item = item
            holder.position = position
        }
        items?.let {

            com.bumptech.glide.b_2.e(context).m(it.get(position).image).z(AnimationImageListener(holder)).x(holder.image)
        }
        val animationDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/Animations/animationclassic$position.gif"
        )


        if (animationDir.exists()) {

            val targetImageView = holder.image
            com.bumptech.glide.b_2.e(context)
                .l(animationDir)
                .z(
                    AnimationProgressListener2(
                        holder.progressBar
                    )
                )

                .x(targetImageView)

            val a = animationDir.toString()

            // All path digits minus the first: digits "014" give 14. Matches position only when
            // the directory part has exactly one digit, and throws when it has none.
            val keyIntFromString = a.filter { it.isDigit() }.substring(1).toInt()

            if (keyIntFromString == position) {

                downloadIcon.visibility = View.GONE

            } else {
                downloadIcon.visibility = View.VISIBLE
            }
        }
        //Bind data to ViewHolder
    }

    override fun e(parent: RecyclerView, viewType: Int): RecyclerView.z_2 {


        val itemView =
            LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false)
        downloadIcon = itemView.findViewById(R.id.ic_download)

        return AnimationViewHolder(itemView)


    }



    /**
     * Fixed count, independent of items.size.
     */
    override fun a(): Int {
        return 15
    }

    @SuppressLint("Range", "NotifyDataSetChanged")
    inner class AnimationViewHolder(view: View) : RecyclerView.z_2(view) {
        var position = 0
        var item: AnimationItem? = null
        val image: ImageView = view.findViewById(R.id.img)
        val spinner: ProgressBar = view.findViewById(R.id.progress)
        val downloadIconView: ImageView = view.findViewById(R.id.ic_download)
        val sizeText: TextView = view.findViewById(R.id.ic_size)
        val progressBar = view.findViewById<ProgressBar>(R.id.mProgressBarm)

        val prefs: SharedPreferences = view.context.getSharedPreferences("com.example.robin", Activity.MODE_PRIVATE)

        // The handler to display the progress
        @SuppressLint("SetTextI18n")
        val handler = Handler(Looper.getMainLooper()) {

            val bundle: Bundle = it.data
            val displayedProgress: Int = bundle.getInt("progress")
            progressBar.progress = displayedProgress
            if (displayedProgress == 100) {
                downloadIcon.visibility = View.GONE
                progressBar.visibility = View.GONE
                notifyDataSetChanged()
            }
            true
        }

        init {

            image.setOnClickListener(
                ItemClickListener(this@AnimationAdapter9,this@AnimationViewHolder,view)
            )
        }
    }

}
