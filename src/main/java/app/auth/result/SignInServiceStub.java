package app.auth.result;

import android.os.Binder;

/**
 * Declares no members of its own; all behavior comes from c7.b_2.
 */
public abstract class SignInServiceStub extends Binder {
}
