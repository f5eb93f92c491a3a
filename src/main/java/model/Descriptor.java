package model;

/**
 * A descriptor entry; androidx.lifecycle.t_2 keeps the shared empty array of them.
 */
public final class Descriptor {
}
