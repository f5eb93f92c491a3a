package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenListResultCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList scopes = null;
      String accountName = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of header are the id: 1 for scopes, 2 for accountName. A missing
         // accountName stays null, so the result's getStatus() gives Status.RESULT_CANCELED.
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               // Other ids go to SafeParcelReader.skipUnknownField and set nothing.
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               accountName = SafeParcelReader.createString(parcel, header);
            }
         } else {
            scopes = SafeParcelReader.createStringList(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new TokenListResult(scopes, accountName);
   }

   public final Object[] newArray(int size) {
      return new TokenListResult[size];
   }
}
