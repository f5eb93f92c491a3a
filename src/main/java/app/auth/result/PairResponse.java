package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import r6.c0_2;

public final class PairResponse extends s6.a_2 {
   public static final Parcelable.Creator<PairResponse> CREATOR = new PairResponseCreator();
   public final int version;
   public final o6.b_2 first;
   public final c0_2 second;

   public PairResponse(int version, o6.b_2 first, c0_2 second) {
      this.version = version;
      this.first = first;
      this.second = second;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = b0.a_2.r(parcel, 20293);
      // Ids 1 to 3 (version, first, second) must match the ones PairResponseCreator reads.
      b0.a_2.i(parcel, 1, this.version);
      b0.a_2.k(parcel, 2, this.first, flags);
      b0.a_2.k(parcel, 3, this.second, flags);
      b0.a_2.E(parcel, header);
   }
}
