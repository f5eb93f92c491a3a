package app.auth.result;

/**
 * Declares no members of its own; all behavior comes from c7.b_2.
 */
public abstract class SignInServiceStub extends c7.b_2 {
}
