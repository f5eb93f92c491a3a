/*
 * Holds one process-wide manager around the UMP ConsentInformation. getInstance uses
 * double-checked locking on a volatile field, so at most one manager is built. gatherConsent first
 * refreshes the consent information. On success it loads and shows the form only if one is
 * required, and passes the listener the form error, or null. If the refresh fails, the listener
 * gets the request error instead. canRequestAds asks ConsentInformation on every read.
 */
package consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** Gathers the user's consent through the UMP SDK before ads are requested. */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Updates the consent information, then shows the consent form if one is required. */
    fun gatherConsent(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                }
            },
            { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            }
        )
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                // Only the first caller's context is used to obtain the consent information.
                // Contexts passed in later calls are ignored.
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
    }
}
