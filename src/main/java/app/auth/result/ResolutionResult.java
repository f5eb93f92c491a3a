/*
 * Carries a version, a status code and an optional Intent, and exposes them as a Result whose
 * Status follows the code. It writes them as a safe parcel with ids 1 to 3, which
 * ResolutionResultCreator reads back. statusCode and intent can change after construction, while
 * version is fixed.
 */
package app.auth.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolutionResult extends AbstractSafeParcelable implements Result {
   public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();
   public final int version;
   public int statusCode;
   public Intent intent;

   public ResolutionResult() {
      // The no-argument form gives version 2, code 0 and no intent, so getStatus() reports
      // success.
      this(2, 0, null);
   }

   public ResolutionResult(int version, int statusCode, Intent intent) {
      this.version = version;
      this.statusCode = statusCode;
      this.intent = intent;
   }

   @Override
   public final Status getStatus() {
      // Only statusCode 0 gives Status.RESULT_SUCCESS. Every other code, negatives included, gives
      // Status.RESULT_CANCELED.
      return this.statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.version);
      SafeParcelWriter.writeInt(parcel, 2, this.statusCode);
      // A null intent is left out of the parcel, so it reads back as null.
      SafeParcelWriter.writeParcelable(parcel, 3, this.intent, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
