/*
 * Keeps one process-wide premium flag in the companion object; getInstance ignores its context and
 * always returns the same instance, whose isUserPremium reads the static flag on each call.
 */
package premium

import android.content.Context

/**
 * Whether the user has paid to remove ads. Java reads [premium], Kotlin reads [isUserPremium]:
 * both are the one state. The app holds no billing, so nothing in it sets the state.
 */
class PremiumState private constructor() {
    val isUserPremium: Boolean
        get() = premium

    companion object {
        @JvmField
        var premium = false

        private val instance = PremiumState()

        @JvmStatic
        fun getInstance(context: Context): PremiumState = instance
    }
}
