/*
 * Wraps a version number and a zat value as a safe parcel with ids 1 and 2.
 * ResponseWrapperCreator, installed as CREATOR, reads the same ids back.
 */
package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.zat;

public final class ResponseWrapper extends AbstractSafeParcelable {
   public static final Parcelable.Creator<ResponseWrapper> CREATOR = new ResponseWrapperCreator();
   public final int version;
   public final zat config;

   public ResponseWrapper(int version, zat config) {
      this.version = version;
      this.config = config;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.version);
      // A null config is left out of the parcel and comes back as null.
      SafeParcelWriter.writeParcelable(parcel, 2, this.config, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
