package com.example.charginganimationapplication.ui.activities.dashboard

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.category.ui.CategoryOrBuyAdsClickListener
import app.category.ui.DeviceInfoClickListener
import app.category.ui.MainPermissionClickListener
import app.category.ui.SettingsOverlayClickListener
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

        findViewById<View>(R.id.animations).setOnClickListener(MainPermissionClickListener(this, 2))
        findViewById<View>(R.id.device_info).setOnClickListener(DeviceInfoClickListener(this, 2))
        findViewById<View>(R.id.settings).setOnClickListener(SettingsOverlayClickListener(this, 3))
        findViewById<View>(R.id.premium).setOnClickListener(CategoryOrBuyAdsClickListener(this, 1))

        // Premium users get no ads. Others wait on the loading dialog while the interstitial loads.
        if (!PremiumState.getInstance(this).isUserPremium && !AdManager.loaded) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
            AdManager.load(this) { loadingDialog?.dismiss() }
        }
    }
}
