package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import r6.c0_2;

public final class PairResponseCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = s6.b_2.o(parcel);
      o6.b_2 first = null;
      int version = 0;
      c0_2 second = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of header are the id. Missing fields leave version at 0 and first and
         // second null. A repeated id keeps the last value.
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               if (field != 3) {
                  // Ids other than 1 to 3 go to s6.b_2.n and set nothing.
                  s6.b_2.n(parcel, header);
               } else {
                  second = (c0_2)s6.b_2.c(parcel, header, c0_2.CREATOR);
               }
            } else {
               first = (o6.b_2)s6.b_2.c(parcel, header, o6.b_2.CREATOR);
            }
         } else {
            version = s6.b_2.k(parcel, header);
         }
      }

      s6.b_2.h(parcel, end);
      return new PairResponse(version, first, second);
   }

   public final Object[] newArray(int size) {
      return new PairResponse[size];
   }
}
