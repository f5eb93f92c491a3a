/*
 * Pairs a set of providers with a values set that starts null; both are raw sets.
 */
package w8;

import java.util.HashSet;
import java.util.Set;

/**
 * A set filled lazily: while values is still null, providers are kept in providers; once values
 * exists, what they provide goes into values. Callers lock on the instance around the check and
 * the add.
 */
public final class LazySet {
    public final Set providers = new HashSet();
    public Set values;
}
