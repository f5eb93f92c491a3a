package app.auth.result;

import android.os.Binder;

/**
 * Declares no members of its own; all behavior comes from Binder.
 */
public abstract class SignInServiceStub extends Binder {
}
