/*
 * Sets up the circle-animation gallery. The shared layout is inflated, the activity and
 * RecyclerView are stored in lateinit fields, and this fragment is passed to a ListUpdateRunnable
 * posted to the UI thread and to a handler for an Amplify Storage listing of
 * "circleanimationthumbnails/". The listing completes later through CircleGridListHandler or
 * CircleGridListFailureLogger.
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
import app.util.ListUpdateRunnable
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.batterycharging.charginganimationtheme.micro.R

class CircleAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	@JvmField
	var items: @JvmSuppressWildcards java.util.ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		mActivity = requireActivity()
		// Must come before the runnable is built, since the fragment handed to it exposes this
		// lateinit field.
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = ListUpdateRunnable(this, 2, null)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// Runs off the calling path; nothing here waits for the result.
		Amplify.Storage.list("circleanimationthumbnails/", CircleGridListHandler(this), CircleGridListFailureLogger())
		return view
	}

}
