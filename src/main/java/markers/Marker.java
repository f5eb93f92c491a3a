/*
 * Holds an int kind and a name; with no equals override, markers match only by identity.
 */
package markers;

/**
 * A named marker object, told apart from others by identity.
 */
public final class Marker {
    public final int kind;
    public final String name;

    public Marker(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }
}
