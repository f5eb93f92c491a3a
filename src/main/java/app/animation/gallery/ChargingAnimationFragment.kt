/*
 * Shows charging-animation thumbnails in the shared RecyclerView layout. onCreateView keeps the
 * activity and list view, queues a runnable on the UI thread with this fragment, and starts an
 * Amplify Storage listing of "charginganimationthumbnails/". That listing reports to a handler
 * that also holds this fragment, or to a failure logger.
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

class ChargingAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	@JvmField
	var items: ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		// requireActivity throws if the fragment is not attached, which cannot happen during
		// onCreateView.
		mActivity = requireActivity()
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = ChargerGridOrProviderRunnable(this, 0, null)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// Asynchronous; the returned view exists before any listing result arrives.
		Amplify.Storage.list("charginganimationthumbnails/", ChargerGridListHandler(this), ChargerGridListFailureLogger())
		return view
	}

}
