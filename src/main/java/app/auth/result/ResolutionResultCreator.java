/*
 * Rebuilds a ResolutionResult from a safe parcel by reading field headers until the object end and
 * storing version, statusCode and intent by id. It then checks that the end was reached exactly
 * and calls the three-argument constructor. Missing ids leave version and statusCode at 0 and
 * intent null.
 */
package app.auth.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolutionResultCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      Intent intent = null;
      int version = 0;
      // A parcel that lacks id 2 keeps statusCode at 0, which getStatus() treats as success.
      int statusCode = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               if (field != 3) {
                  // Ids other than 1 to 3 go to SafeParcelReader.skipUnknownField and set nothing.
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
               }
            } else {
               statusCode = SafeParcelReader.readInt(parcel, header);
            }
         } else {
            version = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ResolutionResult(version, statusCode, intent);
   }

   public final Object[] newArray(int size) {
      return new ResolutionResult[size];
   }
}
