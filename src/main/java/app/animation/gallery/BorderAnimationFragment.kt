/*
 * Builds the border-animation thumbnail screen: it inflates a shared list layout, stores the host
 * activity and its RecyclerView, then hands this fragment both to a runnable queued for the UI
 * thread and to an asynchronous Amplify Storage listing of "borderanimationthumbnails/". Both
 * fields are set first, because they are lateinit and a read before assignment throws.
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
import app.category.ui.BorderListFailureLogger
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.batterycharging.charginganimationtheme.micro.R

class BorderAnimationFragment : Fragment() {

	lateinit var mActivity: FragmentActivity
	lateinit var recyclerView: RecyclerView

	/**
	 * Public Java field with no accessors; it starts empty on each new fragment.
	 */
	@JvmField
	var items: @JvmSuppressWildcards java.util.ArrayList<AnimationItem> = java.util.ArrayList()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// attachToRoot is false because the fragment host attaches the returned view itself.
		val view = inflater.inflate(R.layout.fragmentanimations, container, false)
		mActivity = requireActivity()
		recyclerView = view.findViewById(R.id.recyclerView)
		val adapterSetupRunnable: Runnable = com.amazonaws.mobile.client.UniqueRowOrBorderGridRunnable(this, 2, null)
		ThreadUtils.runOnUiThread(adapterSetupRunnable)
		// list returns at once; its success or failure callback runs later, after this method has
		// returned the view.
		Amplify.Storage.list("borderanimationthumbnails/", com.amplifyframework.storage.s3.operation.BorderListConsumer(2, this), BorderListFailureLogger(1))
		return view
	}

}
