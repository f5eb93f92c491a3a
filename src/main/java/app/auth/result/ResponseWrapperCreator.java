package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import r6.a0_2;

public final class ResponseWrapperCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = s6.b_2.o(parcel);
      a0_2 config = null;
      int version = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of header are the id. Missing fields leave version at 0 and config
         // null. A repeated id keeps the last value read.
         char field = (char)header;
         if (field != 1) {
            if (field != 2) {
               s6.b_2.n(parcel, header);
            } else {
               config = (a0_2)s6.b_2.c(parcel, header, a0_2.CREATOR);
            }
         } else {
            version = s6.b_2.k(parcel, header);
         }
      }

      s6.b_2.h(parcel, end);
      return new ResponseWrapper(version, config);
   }

   public final Object[] newArray(int size) {
      return new ResponseWrapper[size];
   }
}
