package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TokenListResultCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = s6.b_2.o(parcel);
      ArrayList scopes = null;
      String accountName = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of header are the id: 1 for scopes, 2 for accountName. A missing
         // accountName stays null, so the result's i() gives Status.v.
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               // Other ids go to s6.b_2.n and set nothing.
               s6.b_2.n(parcel, header);
            } else {
               accountName = s6.b_2.d(parcel, header);
            }
         } else {
            scopes = s6.b_2.f(parcel, header);
         }
      }

      s6.b_2.h(parcel, end);
      return new TokenListResult(scopes, accountName);
   }

   public final Object[] newArray(int size) {
      return new TokenListResult[size];
   }
}
