/*
 * Pairs a list of scope strings with an account name and reports a Status based on the name. It
 * writes both as a safe parcel with ids 1 and 2, which TokenListResultCreator reads back.
 */
package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class TokenListResult extends AbstractSafeParcelable implements Result {
   public static final Parcelable.Creator<TokenListResult> CREATOR = new TokenListResultCreator();
   public final List<String> scopes;
   public final String accountName;

   /**
    * The list is stored by reference, not copied, so later changes to the caller's list show
    * through scopes.
    */
   public TokenListResult(ArrayList scopes, String accountName) {
      this.scopes = scopes;
      this.accountName = accountName;
   }

   @Override
   public final Status getStatus() {
      // Status depends only on accountName: non-null gives Status.RESULT_SUCCESS, null gives
      // Status.RESULT_CANCELED. The scopes are ignored.
      return this.accountName != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Null scopes or a null accountName are left out of the parcel. They read back as null, and
      // a missing name yields a canceled status.
      SafeParcelWriter.writeStringList(parcel, 1, this.scopes, false);
      SafeParcelWriter.writeString(parcel, 2, this.accountName, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
