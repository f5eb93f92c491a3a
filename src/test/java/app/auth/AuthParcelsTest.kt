/*
 * Robolectric tests for the sign-in parcelables and result types. They check that each parcelable
 * reads back from a Parcel the fields it wrote, and that each result maps its contents to the
 * expected Status constant. They also check that the service proxy returns the binder it wraps.
 * One helper writes a value, rewinds, and reads it back through a given creator, so every
 * round-trip test pits a writer against a reader.
 */
package app.auth

import android.accounts.Account
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Parcel
import android.os.Parcelable
import app.auth.parcel.GoogleSignInAccountCreator
import app.auth.result.PairResponse
import app.auth.result.ResolutionResult
import app.auth.result.ResponseWrapper
import app.auth.result.SignInServiceProxy
import app.auth.result.TokenListResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.zat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthParcelsTest {

    /**
     * The caller's type parameter decides the cast; a creator that builds another type fails with
     * ClassCastException where the result is used.
     */
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<*>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Without rewinding, the read would start after the data just written.
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            return creator.createFromParcel(parcel) as T
        } finally {
            // The parcel is recycled in finally, so a failing read still returns it to the pool.
            parcel.recycle()
        }
    }

    @Test
    fun eachParcelableReadsBackWhatItWrote() {
        val pair: PairResponse = roundTrip(PairResponse(1, ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), null), PairResponse.CREATOR)
        assertEquals(1, pair.version)
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, pair.first.errorCode)
        // A null second field must stay null after the round trip.
        assertNull(pair.second)

        val resolution: ResolutionResult = roundTrip(ResolutionResult(2, 7, Intent("app.auth.RESOLVE")), ResolutionResult.CREATOR)
        assertEquals(listOf(2, 7, "app.auth.RESOLVE"), listOf(resolution.version, resolution.statusCode, resolution.intent.action))

        val wrapper: ResponseWrapper = roundTrip(ResponseWrapper(1, zat(Account("ann@example.com", "com.google"), 3, null)), ResponseWrapper.CREATOR)
        assertEquals(1, wrapper.version)
        // Only the presence of the config is checked.
        assertNotNull(wrapper.config)

        val tokens: TokenListResult = roundTrip(TokenListResult(arrayListOf("email", "profile"), "ann@example.com"), TokenListResult.CREATOR)
        assertEquals(listOf("email", "profile"), tokens.scopes)
        assertEquals("ann@example.com", tokens.accountName)
    }

    @Test
    fun readsASignInAccount() {
        val written = GoogleSignInAccount.zaa(
            "42", "token", "ann@example.com", "Ann B", "Ann", "B", Uri.parse("https://example.com/ann.png"),
            1_700_000_000L, "obfuscated", setOf(Scope("email"))
        )

        // Reading through GoogleSignInAccountCreator means its field order must match what the
        // account's writeToParcel emits.
        val read: GoogleSignInAccount = roundTrip(written, GoogleSignInAccountCreator())

        assertEquals(listOf("42", "token", "ann@example.com", "Ann B", "Ann", "B"),
            listOf(read.id, read.idToken, read.email, read.displayName, read.givenName, read.familyName))
        assertEquals(Uri.parse("https://example.com/ann.png"), read.photoUrl)
        assertEquals(setOf(Scope("email")), read.grantedScopes)
        // Equality catches any field that the list above leaves out.
        assertEquals(written, read)
    }

    @Test
    fun eachResultGivesItsStatus() {
        // As tested, a default ResolutionResult reports success and one with code 4 and no intent
        // reports canceled; a TokenListResult reports success with no scopes and canceled with no
        // account name.
        assertSame(Status.RESULT_SUCCESS, ResolutionResult().status)
        assertSame(Status.RESULT_CANCELED, ResolutionResult(2, 4, null).status)
        assertSame(Status.RESULT_SUCCESS, TokenListResult(null, "ann@example.com").status)
        assertSame(Status.RESULT_CANCELED, TokenListResult(arrayListOf("email"), null).status)
    }

    @Test
    fun theProxyWrapsItsBinder() {
        val binder = Binder()
        assertSame(binder, SignInServiceProxy(binder).asBinder())
    }
}
