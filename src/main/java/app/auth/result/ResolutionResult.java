package app.auth.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ResolutionResult extends s6.a_2 implements p6.h_2 {
   public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();
   public final int version;
   public int statusCode;
   public Intent intent;

   /**
    * Defaults to version 2, statusCode 0 and no intent.
    */
   public ResolutionResult() {
      this(2, (int)0, (Intent)null);
   }

   public ResolutionResult(int version, int statusCode, Intent intent) {
      this.version = version;
      this.statusCode = statusCode;
      this.intent = intent;
   }

   @Override
   public final Status i() {
      // Only statusCode 0 gives Status.u. Every other code, negatives included, gives Status.v.
      return this.statusCode == 0 ? Status.u : Status.v;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = b0.a_2.r(parcel, 20293);
      // Ids 1 to 3 must match the ones ResolutionResultCreator reads.
      b0.a_2.i(parcel, 1, this.version);
      b0.a_2.i(parcel, 2, this.statusCode);
      b0.a_2.k(parcel, 3, this.intent, flags);
      b0.a_2.E(parcel, header);
   }
}
