package app.auth.result;

import android.os.IBinder;

public final class SignInServiceProxy extends c7.a_2 {
   public SignInServiceProxy(IBinder binder) {
      // The fixed interface name is passed together with the binder to c7.a_2.
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }
}
