/*
 * Rebuilds a GoogleSignInAccount from a safe-parcel encoded Parcel. createFromParcel reads the
 * object header to find where the object ends. It then loops over field headers and sends each one
 * by id to a typed read that fills a local variable. Finally it checks that the position sits
 * exactly at the end and passes all twelve values to GoogleSignInAccountFactory.create. Fields may
 * arrive in any order, and newArray meets the Parcelable.Creator array contract.
 */
package app.auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInAccountFactory;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      // end is the absolute parcel position just past this object, and both the loop and
      // ensureAtEnd measure against it.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String accountId = null;
      String idToken = null;
      String email = null;
      String displayName = null;
      Uri photoUrl = null;
      String serverAuthCode = null;
      String obfuscatedIdentifier = null;
      ArrayList scopes = null;
      String givenName = null;
      String familyName = null;
      long expirationTimeSecs = 0L;
      int versionCode = 0;

      // Each pass consumes one field header plus its payload, so dataPosition moves forward until
      // it reaches end.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of header are the field id. A repeated id overwrites the earlier value.
         // An absent id leaves its field null, or 0 for versionCode and expirationTimeSecs.
         switch((char)header) {
         case 1:
            versionCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            accountId = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            idToken = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            email = SafeParcelReader.createString(parcel, header);
            break;
         case 5:
            displayName = SafeParcelReader.createString(parcel, header);
            break;
         case 6:
            photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            break;
         case 7:
            serverAuthCode = SafeParcelReader.createString(parcel, header);
            break;
         case 8:
            expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
            break;
         case 9:
            obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
            break;
         case 10:
            Parcelable.Creator creator = Scope.CREATOR;
            // size is the payload length in bytes and start is its first byte. A zero size resets
            // scopes to null, even if an earlier id 10 had set them.
            int size = SafeParcelReader.readSize(parcel, header);
            int start = parcel.dataPosition();
            if (size == 0) {
               scopes = null;
            } else {
               ArrayList list = parcel.createTypedArrayList(creator);
               // Jumps to the field's declared end rather than relying on how far
               // createTypedArrayList read. With start 100 and size 40, the next header is read at
               // 140.
               parcel.setDataPosition(start + size);
               scopes = list;
            }
            break;
         case 11:
            givenName = SafeParcelReader.createString(parcel, header);
            break;
         case 12:
            familyName = SafeParcelReader.createString(parcel, header);
            break;
         // Ids other than 1 to 12 go to SafeParcelReader.skipUnknownField and set no field.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws unless the position equals end exactly, so a payload that ran past the object
      // boundary fails the whole read.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return GoogleSignInAccountFactory.create(versionCode, accountId, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, scopes, givenName, familyName);
   }

   public final Object[] newArray(int size) {
      // The array is typed as GoogleSignInAccount[], so callers can cast it to that element type.
      return new GoogleSignInAccount[size];
   }
}
