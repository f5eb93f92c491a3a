/*
 * The dashboard wires four buttons to shared click listener classes, each told by its mode which
 * action to take here. For users who are not premium, it shows a loading dialog until the
 * interstitial ad has loaded.
 */
package com.example.charginganimationapplication.ui.activities.dashboard

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.category.ui.BorderHeaderApplyOrDeviceInfoClickListener
import app.category.ui.TechnologyHeaderOrBuyAdsClickListener
import app.category.ui.TrendingHeaderApplyOrAnimationsClickListener
import app.category.ui.UniqueHeaderBackOverlayOrSettingsClickListener
import com.batterycharging.charginganimationtheme.micro.R
import dialog.LoadingDialog
import premium.PremiumState

/** The dashboard: animations, device info, settings and the premium offer. */
class MainActivity : AppCompatActivity() {

    @JvmField
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<View>(R.id.animations).setOnClickListener(TrendingHeaderApplyOrAnimationsClickListener(this, 2))
        findViewById<View>(R.id.device_info).setOnClickListener(BorderHeaderApplyOrDeviceInfoClickListener(this, 2))
        findViewById<View>(R.id.settings).setOnClickListener(UniqueHeaderBackOverlayOrSettingsClickListener(this, 3))
        findViewById<View>(R.id.premium).setOnClickListener(TechnologyHeaderOrBuyAdsClickListener(this, 1))

        // Premium users get no ads. Others wait on the loading dialog while the interstitial loads.
        if (!PremiumState.getInstance(this).isUserPremium && !AdManager.loaded) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
            // The callback dismisses whatever dialog this field holds when it is called.
            AdManager.load(this) { loadingDialog?.dismiss() }
        }
    }
}
