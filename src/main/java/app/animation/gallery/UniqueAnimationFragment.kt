/*
 * Builds the unique-animation gallery. The shared layout is inflated, the host activity and
 * RecyclerView go into lateinit fields, and this fragment is passed to UniqueGridRunnable on the
 * UI thread and to an Amplify Storage listing of "uniqueanimationthumbnails/". Success reaches
 * BorderOrUniqueListHandler with this fragment; failure reaches SillyUniqueListFailureLogger.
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
import app.category.ui.BorderOrUniqueListHandler
import app.category.ui.SillyUniqueListFailureLogger
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.batterycharging.charginganimationtheme.micro.R

class UniqueAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	@JvmField
	var items: @JvmSuppressWildcards java.util.ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		mActivity = requireActivity()
		// Filled before this fragment is shared, so the objects built below can read the field
		// without an exception.
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = com.amplifyframework.core.UniqueGridRunnable(this, 1, null)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// The listing does not block; its callbacks run after the view has been returned.
		Amplify.Storage.list("uniqueanimationthumbnails/", BorderOrUniqueListHandler(1, this), SillyUniqueListFailureLogger(1))
		return view
	}

}
