/*
 * Declares one call that takes a stack trace and returns a trimmed array.
 */
package stacktrace;

/**
 * Shortens a stack trace before it is kept.
 */
public interface TrimmingStrategy {
    StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] stackTrace);
}
