/*
 * Shows the silly-animation thumbnails. The common layout is inflated, the activity and
 * RecyclerView are kept, and SillyRowOrGridSetupRunnable is queued on the UI thread with this
 * fragment. An Amplify Storage listing of "sillyanimationthumbnails/" then reports to
 * TechnologyOrSillyListHandler, which also holds this fragment, or on error to
 * PapolurClassicSillyListFailureLogger.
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
import app.category.ui.PapolurClassicSillyListFailureLogger
import app.category.ui.SillyRowOrGridSetupRunnable
import app.category.ui.TechnologyOrSillyListHandler
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.batterycharging.charginganimationtheme.micro.R

class SillyAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	@JvmField
	var items: @JvmSuppressWildcards java.util.ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		mActivity = requireActivity()
		// Both lateinit fields are filled before this fragment is handed out, which avoids an
		// uninitialized-property exception.
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = SillyRowOrGridSetupRunnable(this, null, 1)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// Non-blocking: the method returns while the listing is still in progress.
		Amplify.Storage.list("sillyanimationthumbnails/", TechnologyOrSillyListHandler(1, this), PapolurClassicSillyListFailureLogger(1))
		return view
	}

}
