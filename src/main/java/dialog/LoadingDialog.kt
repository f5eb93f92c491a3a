/*
 * Builds the dashboard's loading dialog from its layout and wires the close view to a listener
 * that gets the dashboard activity and the value 1.
 */
package dialog

import android.app.Dialog
import android.view.View
import app.category.ui.PapolurHeaderOrLoadingDialogClickListener
import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity

/** Shown on the dashboard while its interstitial loads; its close view dismisses it. */
class LoadingDialog(activity: MainActivity) : Dialog(activity) {
    init {
        setContentView(R.layout.dialog_loading)
        findViewById<View>(R.id.close).setOnClickListener(PapolurHeaderOrLoadingDialogClickListener(activity, 1))
    }
}
