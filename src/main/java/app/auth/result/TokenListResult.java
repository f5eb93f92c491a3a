package app.auth.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class TokenListResult extends s6.a_2 implements p6.h_2 {
   public static final Parcelable.Creator<TokenListResult> CREATOR = new TokenListResultCreator();
   public final List<String> scopes;
   public final String accountName;

   public TokenListResult(ArrayList scopes, String accountName) {
      this.scopes = scopes;
      this.accountName = accountName;
   }

   @Override
   public final Status i() {
      // Status depends only on accountName: non-null gives Status.u, null gives Status.v. The
      // scopes are ignored.
      return this.accountName != null ? Status.u : Status.v;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = b0.a_2.r(parcel, 20293);
      // Ids 1 and 2 must match the ones TokenListResultCreator reads.
      b0.a_2.n(parcel, 1, this.scopes);
      b0.a_2.l(parcel, 2, this.accountName);
      b0.a_2.E(parcel, header);
   }
}
