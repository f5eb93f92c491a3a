/*
 * Reads a ResponseWrapper from a safe parcel by looping over field headers up to the end given by
 * validateObjectHeader. It takes id 1 as version and id 2 as config and skips the rest.
 * ensureAtEnd then confirms the final position before the object is constructed.
 */
package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;

public final class ResponseWrapperCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      zat config = null;
      int version = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               // Any id other than 1 or 2 is skipped by its declared size and sets nothing.
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               config = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
            }
         } else {
            version = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ResponseWrapper(version, config);
   }

   public final Object[] newArray(int size) {
      return new ResponseWrapper[size];
   }
}
