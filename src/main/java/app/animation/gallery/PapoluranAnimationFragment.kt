/*
 * Builds the papolur-animation gallery screen from the shared layout. It saves the activity and
 * RecyclerView, sends BorderRowOrPapolurGridSetupRunnable to the UI thread with this fragment, and
 * lists "papoluranimationthumbnails/" through Amplify Storage. PapolurGridListHandler gets this
 * fragment for a successful result; PapolurGridListFailureLogger gets a failed one.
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
import app.category.ui.BorderRowOrPapolurGridSetupRunnable
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.batterycharging.charginganimationtheme.micro.R

class PapoluranAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	@JvmField
	var items: @JvmSuppressWildcards java.util.ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		mActivity = requireActivity()
		// Set ahead of the runnable, since both objects built below are given this fragment.
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = BorderRowOrPapolurGridSetupRunnable(this, null, 1)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// Callbacks arrive asynchronously after the view has been returned.
		Amplify.Storage.list("papoluranimationthumbnails/", PapolurGridListHandler(this), PapolurGridListFailureLogger())
		return view
	}

}
