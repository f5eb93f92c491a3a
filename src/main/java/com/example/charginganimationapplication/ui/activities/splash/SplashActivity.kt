/*
 * Runs the launch screen: on Android 13 and later it may first ask for notification permission,
 * then gathers ad consent, starts the Mobile Ads SDK and, for non-premium users, loads an app open
 * ad. The ad load callback sets appOpenAd and isAdLoaded, and a coroutine reads them after a fixed
 * 8000 ms delay to either show the ad or move on. Every path ends in navigateToNextScreen, which
 * picks BuyAdsActivity or MainActivity from a first-launch preference and the premium state, then
 * finishes this activity.
 */
package com.example.charginganimationapplication.ui.activities.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.ui.activities.buyads.BuyAdsActivity
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import consent.GoogleMobileAdsConsentManager
import databinding.ActivitySplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import premium.AppConstants
import premium.PremiumState
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    /**
     * Set in initConsentAndAds before gatherConsent is called, so the consent callback can read
     * it.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    // Initialization flags
    private var isAdRequested = false
    /**
     * Written by the ad load callback and read by the delayed coroutine to decide whether to show
     * the ad.
     */
    private var isAdLoaded = false
    /**
     * SDK start can be reached twice, from the consent callback and from the direct check after
     * gatherConsent, and this flag lets only the first caller through.
     */
    private val initStarted = AtomicBoolean(false)

    private lateinit var mBinding: ActivitySplashBinding

    // App Open Ad Management
    private var appOpenAd: AppOpenAd? = null
    /**
     * Kept so onDestroy can cancel the pending delayed step.
     */
    private var nextStepJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize binding
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, or when already
        // granted, init starts at once, otherwise it waits for the launcher result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                initConsentAndAds()
            }
        } else {
            initConsentAndAds()
        }

        Log.d("splash", "onCreate: ${PremiumState.getInstance(this).isUserPremium}")

        // On registered tester devices the text view is hidden.
        if (AppConstants.isDeviceRegisterTester) {
            mBinding.textView.visibility = View.GONE
        }
    }

    private fun initConsentAndAds() {
        val callback = object : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
            override fun consentGatheringComplete(error: FormError?) {
                // When ads cannot be requested, this logs the form error, if there is one, and moves
                // on without ads.
                if (googleMobileAdsConsentManager.canRequestAds) {
                    initializeMobileAdsSdk()
                } else {
                    error?.let { Log.d("SplashActivity", "❌ MobileAds in else = ${it.errorCode}") }
                    navigateToNextScreen()
                }
            }
        }
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        // Debug settings make consent behave as if the device is in the EEA for the listed hashed
        // test device id.
        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
            .build()

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        googleMobileAdsConsentManager.gatherConsent(this, params, callback)

        // If consent stored from an earlier run already allows ads, the SDK starts now instead of
        // waiting for the callback.
        if (googleMobileAdsConsentManager.canRequestAds) {
            initializeMobileAdsSdk()
        }
    }


    private fun initializeMobileAdsSdk() {

        // getAndSet returns the old value, so a second call sees true and returns.
        if (initStarted.getAndSet(true)) return
        // Initialize Mobile Ads SDK
        MobileAds.initialize(this) {}

        // Premium users load no ad, so appOpenAd stays null.
        if (!PremiumState.getInstance(this).isUserPremium) {
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isAdLoaded = true
                }

                // A failed load leaves isAdLoaded false, so the delayed step navigates without an
                // ad.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                }
            }

            AppOpenAd.load(
                this, getString(R.string.open_app_ad), AdRequest.Builder().build(),
                loadCallback
            )
        }
        // Waits a fixed 8000 ms whether or not the ad has loaded, then picks the next step, unless
        // the activity is destroyed first.
        nextStepJob = CoroutineScope(Dispatchers.Main).launch {
            delay(8000L)

            // If the ad loaded at, say, 3000 ms, it is still shown only at 8000 ms; if it arrives
            // after 8000 ms, navigation has already happened.
            if (isAdLoaded) {
                Log.e("TESTAG", "after 8 sec")
                showAppOpenAd()
            } else {
                navigateToNextScreen()
            }
        }
    }

    /**
     * Example: first launch, non-premium goes to BuyAdsActivity and stores false; first launch,
     * premium skips the first branch and opens MainActivity, leaving the flag at true; a later
     * non-premium launch falls to else and opens BuyAdsActivity.
     */
    private fun navigateToNextScreen() {
        val sharedPrefs = applicationContext.getSharedPreferences("appintro", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        val isFirstTime = sharedPrefs.getBoolean("IsFirstTimeLaunch", true)

        when {
            isFirstTime && !PremiumState.getInstance(this).isUserPremium -> {
                startActivity(Intent(this, BuyAdsActivity::class.java))
                editor.putBoolean("IsFirstTimeLaunch", false)
                // commit writes synchronously, so the flag is stored before the activity finishes.
                editor.commit()
            }

            PremiumState.getInstance(this).isUserPremium -> {
                startActivity(Intent(this, MainActivity::class.java))
                this.finish()
            }

            else -> {
                startActivity(Intent(this, BuyAdsActivity::class.java))
                this.finish()
            }
        }
        // Every branch reaches this, so the splash is finished whichever screen was started.
        this.finish()
    }

    override fun onDestroy() {
        // Cancelling the job stops the delayed step from navigating after the activity is gone.
        nextStepJob?.cancel()
        super.onDestroy()
    }

    private fun showAppOpenAd() {
        // Tester devices skip the ad and navigate directly.
        if (AppConstants.isDeviceRegisterTester) {
            navigateToNextScreen()
            return
        }

        // Guards against showing the ad a second time if this is called again.
        if (!isAdRequested) {
            Log.e("TESTAG", "app open called")

            val fullScreenCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    navigateToNextScreen()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // If the activity is already finishing, navigation is skipped.
                    if (!this@SplashActivity.isFinishing) {
                        navigateToNextScreen()
                    }
                }

                override fun onAdShowedFullScreenContent() {}
            }

            appOpenAd?.setFullScreenContentCallback(fullScreenCallback)
            appOpenAd!!.show(this)

            isAdRequested = true
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity starts; the result is ignored and init continues either way.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        // Whether user granted or denied, proceed with app init
        initConsentAndAds()
    }
}
