package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import r6.a0_2;

public final class ResponseWrapper extends s6.a_2 {
   public static final Parcelable.Creator<ResponseWrapper> CREATOR = new ResponseWrapperCreator();
   public final int version;
   public final a0_2 config;

   public ResponseWrapper(int version, a0_2 config) {
      this.version = version;
      this.config = config;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = b0.a_2.r(parcel, 20293);
      // Ids 1 (version) and 2 (config) must match the ones ResponseWrapperCreator reads.
      b0.a_2.i(parcel, 1, this.version);
      b0.a_2.k(parcel, 2, this.config, flags);
      b0.a_2.E(parcel, header);
   }
}
