/*
 * Holds one int index, fixed at construction, that identifies the handler.
 */
package handlers;

/**
 * A handler told apart from the others by its index.
 */
public final class IndexedHandler {
    public final int index;

    public IndexedHandler(int index) {
        this.index = index;
    }
}
