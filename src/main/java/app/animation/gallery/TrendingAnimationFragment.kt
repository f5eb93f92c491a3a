/*
 * Presents trending-animation thumbnails. It inflates the common list layout, keeps the activity
 * and its RecyclerView, queues TrendingGridSetupRunnable on the UI thread, and asks Amplify
 * Storage to list "trendinganimationthumbnails/". CircleOrTrendingListHandler receives this
 * fragment for successful results, while TechnologyTrendingListFailureLogger handles errors; the
 * listing finishes asynchronously.
 */
package app.animation.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.animation.model.AnimationItem
import app.category.ui.CircleOrTrendingListHandler
import app.category.ui.TechnologyTrendingListFailureLogger
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.batterycharging.charginganimationtheme.micro.R

class TrendingAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	@JvmField
	var items: @JvmSuppressWildcards java.util.ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		// requireActivity is safe to call here because the fragment is attached by the time
		// onCreateView runs.
		mActivity = requireActivity()
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = TrendingGridSetupRunnable(this, null)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// Asynchronous call; the returned view exists before any handler runs.
		Amplify.Storage.list("trendinganimationthumbnails/", CircleOrTrendingListHandler(1, this), TechnologyTrendingListFailureLogger(1))
		return view
	}

}
