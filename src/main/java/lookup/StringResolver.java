/*
 * Declares a lookup of a string by key, given a fallback value.
 */
package lookup;

/**
 * Looks up a string by name, with the value to use when there is none.
 */
public interface StringResolver {
    String resolveString(String key, String defaultValue);
}
