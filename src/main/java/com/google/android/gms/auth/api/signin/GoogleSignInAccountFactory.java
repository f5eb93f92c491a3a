/*
 * It is declared in GoogleSignInAccount's own package so that it can call that class's
 * package-private constructor. create passes its twelve arguments unchanged and in order, so
 * callers must supply them in the constructor's order.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * Reaches GoogleSignInAccount's package-private field constructor (ids 1 to 12) for
 * app.auth.parcel.GoogleSignInAccountCreator.
 */
public final class GoogleSignInAccountFactory {
   public static GoogleSignInAccount create(int versionCode, String id, String idToken, String email, String displayName, Uri photoUrl, String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier, List<Scope> grantedScopes, String givenName, String familyName) {
      return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
   }
}
