/*
 * Holds one int index, fixed at construction, that identifies the task.
 */
package handlers;

/**
 * A task told apart from the others by its index.
 */
public final class IndexedTask {
    public final int index;

    public IndexedTask(int index) {
        this.index = index;
    }
}
