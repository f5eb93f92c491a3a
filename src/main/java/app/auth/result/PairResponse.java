/*
 * Holds a version, a ConnectionResult and a zav value, and writes them as a safe parcel with ids
 * 1, 2 and 3. PairResponseCreator, installed as CREATOR, reads those ids back.
 */
package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.zav;

public final class PairResponse extends AbstractSafeParcelable {
   public static final Parcelable.Creator<PairResponse> CREATOR = new PairResponseCreator();
   public final int version;
   public final ConnectionResult first;
   public final zav second;

   public PairResponse(int version, ConnectionResult first, zav second) {
      this.version = version;
      this.first = first;
      this.second = second;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.version);
      // With the final false, a null first or second is left out rather than written, so the
      // creator rebuilds it as null.
      SafeParcelWriter.writeParcelable(parcel, 2, this.first, flags, false);
      SafeParcelWriter.writeParcelable(parcel, 3, this.second, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
