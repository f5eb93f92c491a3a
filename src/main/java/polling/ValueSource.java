/*
 * Declares one call returning a setting's current value, typed only as Object.
 */
package polling;

/**
 * Gives the current value of a setting.
 */
public interface ValueSource {
    Object getCurrentValue();
}
