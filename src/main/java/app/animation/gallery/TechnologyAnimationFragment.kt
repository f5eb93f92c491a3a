/*
 * Sets up the technology-animation list screen. onCreateView inflates the shared layout, stores
 * the activity and RecyclerView, and posts TechnologyGridOrJobRunnable with this fragment to the
 * UI thread. It then starts an Amplify Storage listing of "technologyanimationthumbnails/",
 * handled by TechnologyListConsumer on success or TechnologyGridListFailureLogger on failure.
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
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.batterycharging.charginganimationtheme.micro.R

class TechnologyAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	@JvmField
	var items: @JvmSuppressWildcards java.util.ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		mActivity = requireActivity()
		// Stored before the runnable and consumer get this fragment, since reading an unset
		// lateinit field throws.
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = TechnologyGridOrJobRunnable(this, null, 0)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// The result comes back later through a callback, not through this call.
		Amplify.Storage.list("technologyanimationthumbnails/", com.amplifyframework.storage.s3.operation.TechnologyListConsumer(1, this), TechnologyGridListFailureLogger())
		return view
	}

}
