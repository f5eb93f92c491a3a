/*
 * Covers the splash screen's path: it asks for notification permission, waits eight seconds and
 * shows an ad if one is loaded and allowed. It then opens BuyAdsActivity, or MainActivity for a
 * premium user. The consent manager is a singleton whose consentInformation field is replaced by
 * reflection to act out refused consent. resetPremium restores the real UMP object and the premium
 * flag after every test so that neither leaks into the next. The last test checks the offer
 * screen's continue button from both of its entry points.
 */
package com.example.charginganimationapplication.ui.activities.splash

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.batterycharging.charginganimationtheme.micro.R
import com.example.charginganimationapplication.ui.activities.buyads.BuyAdsActivity
import com.example.charginganimationapplication.ui.activities.dashboard.MainActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import consent.GoogleMobileAdsConsentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import premium.PremiumState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetPremium() {
        PremiumState.premium = false
        consent(UserMessagingPlatform.getConsentInformation(app))
    }

    /** Puts [information] behind the app's consent manager, e.g. one that refuses ads. */
    private fun consent(information: ConsentInformation) {
        // The field is reached by reflection and made accessible, so the singleton returned by
        // getInstance keeps the replaced object until the next call.
        GoogleMobileAdsConsentManager::class.java.getDeclaredField("consentInformation")
            .apply { isAccessible = true }.set(GoogleMobileAdsConsentManager.getInstance(app), information)
    }

    /**
     * Null when the splash opened nothing.
     */
    private fun nextScreen(activity: SplashActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** Opens the splash and answers its notification prompt as the user would. */
    private fun launch(): ActivityController<SplashActivity> {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        val prompt = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), prompt.requestedPermissions.toList())
        // The grant is fed straight into the activity's callback, since the shadow only records
        // the request.
        splash.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        return controller
    }

    @Test
    fun firstLaunchOpensThePremiumOfferAfterEightSecondsAndStoresTheFlag() {
        val splash = launch().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))

        assertEquals(BuyAdsActivity::class.java.name, nextScreen(splash))
        // The flag defaults to true when absent, so reading false proves the splash wrote it.
        assertFalse(app.getSharedPreferences("appintro", Context.MODE_PRIVATE).getBoolean("IsFirstTimeLaunch", true))
    }

    @Test
    fun premiumLaunchOpensTheDashboard() {
        PremiumState.premium = true
        val splash = launch().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))

        assertEquals(MainActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun refusedConsentMovesOnAtOnceWithoutAds() {
        consent(object : ConsentInformation() {
            override fun canRequestAds() = false
        })
        // No idling is needed, because with ads refused the splash moves on during launch.
        assertEquals(BuyAdsActivity::class.java.name, nextScreen(launch().get()))
    }

    @Test
    fun aSplashClosedBeforeTheEightSecondsOpensNothing() {
        val controller = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Destroyed four seconds in. The next eight seconds pass the timer's due time, yet nothing
        // opens.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))

        assertNull(nextScreen(controller.get()))
    }

    @Test
    fun theLoadedAdIsShownAndItsDismissalMovesOn() {
        val splash = launch().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Stops one millisecond short of the eight seconds, so the next queued task is the timer
        // itself.
        looper.idleFor(Duration.ofMillis(7999))
        looper.runOneTask() // the 8 s timer shows the loaded ad
        assertNull(nextScreen(splash))

        looper.idle() // the ad is shown, then dismissed
        assertEquals(BuyAdsActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun theOfferLeadsOnToTheDashboardFromTheSplashAndOnlyClosesFromTheDashboard() {
        val fromSplash = Robolectric.buildActivity(BuyAdsActivity::class.java).setup().get()
        // A freshly built activity is its task's root, which the screen treats as coming from the
        // splash: it opens the dashboard and finishes.
        fromSplash.findViewById<View>(R.id.continue_button).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(fromSplash).nextStartedActivity.component!!.className)
        assertTrue(fromSplash.isFinishing)

        val fromDashboard = Robolectric.buildActivity(BuyAdsActivity::class.java).setup().get()
        // Not the task root, as when the offer is opened over the dashboard, so continue only
        // finishes.
        shadowOf(fromDashboard).setIsTaskRoot(false)
        fromDashboard.findViewById<View>(R.id.continue_button).performClick()
        assertNull(shadowOf(fromDashboard).nextStartedActivity)
        assertTrue(fromDashboard.isFinishing)
    }
}
