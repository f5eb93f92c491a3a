/*
 * Keeps one static list of registered entries, shared across the process.
 */
package polling;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered pollers.
 */
public final class PollerRegistry {
    public static final List<Object> entries = new ArrayList<>();
}
