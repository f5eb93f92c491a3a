package w8;

import java.util.HashSet;
import java.util.Set;

/**
 * A set filled lazily: providers wait in a while b is null; once b exists, their values go
 * into b. Callers lock on the instance around the check and the add.
 */
public final class s_2 {
    public final Set a = new HashSet();
    public Set b;
}
