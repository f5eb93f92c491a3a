package model;

/**
 * A descriptor entry; androidx.lifecycle.SharedHelpers keeps the shared empty array of them.
 */
public final class Descriptor {
}
