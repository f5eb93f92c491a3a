/*
 * Drives the classic-animation thumbnail list. After inflating the common layout, it records the
 * activity and RecyclerView, posts ClassicGridSetupRunnable to the UI thread, and asks Amplify
 * Storage for the keys under "classicanimationthumbnails/". Success goes to
 * ChargerOrClassicListHandler and failure to PapolurClassicSillyListFailureLogger; each receives
 * this fragment or a fixed integer argument.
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
import app.category.ui.ChargerOrClassicListHandler
import app.category.ui.PapolurClassicSillyListFailureLogger
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.batterycharging.charginganimationtheme.micro.R

class ClassicAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	@JvmField
	var items: @JvmSuppressWildcards java.util.ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		mActivity = requireActivity()
		// Assigned before this fragment is shared, so a later read of the lateinit field does not
		// throw.
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = ClassicGridSetupRunnable(this, null)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// The listing is asynchronous; onCreateView returns before it finishes.
		Amplify.Storage.list("classicanimationthumbnails/", ChargerOrClassicListHandler(1, this), PapolurClassicSillyListFailureLogger(1))
		return view
	}

}
