package app.auth.result;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class SignInServiceProxy extends zaa {
   public SignInServiceProxy(IBinder binder) {
      // The fixed interface name is passed together with the binder to zaa.
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }
}
