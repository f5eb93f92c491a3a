/*
 * Reads a PairResponse back from a safe parcel. It walks field headers up to the end found by
 * validateObjectHeader and fills version, first and second by id. It then checks that the end was
 * hit exactly and constructs the object. Fields absent from the parcel stay at 0 or null.
 */
package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

public final class PairResponseCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ConnectionResult first = null;
      int version = 0;
      zav second = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits of the header, which hold the field id. The typed
         // readers use the rest of the header to find the payload size.
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               if (field != 3) {
                  // Ids other than 1 to 3 go to SafeParcelReader.skipUnknownField and set nothing.
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  second = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
               }
            } else {
               first = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            }
         } else {
            version = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new PairResponse(version, first, second);
   }

   public final Object[] newArray(int size) {
      return new PairResponse[size];
   }
}
