/*
 * Maps three transport priorities to small integers and back, using two tables filled once at
 * class load.
 */
package app.priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import java.util.HashMap;

public final class Priorities {
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static HashMap<Priority, Integer> valueByPriority;

    static {
        valueByPriority = new HashMap<>();
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // Derives the reverse table from the forward one, e.g. 2 back to HIGHEST.
        for (Priority p : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(p).intValue(), p);
        }
    }

    public static int toValue(Priority priority) {
        Integer result = valueByPriority.get(priority);
        if (result != null) {
            return result.intValue();
        }
        // A null priority also ends here, since the map holds no null key.
        throw new IllegalStateException(
                "PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority toPriority(int priorityValue) {
        Priority priority = priorityByValue.get(priorityValue);
        if (priority != null) {
            return priority;
        }
        // Only 0, 1 and 2 are mapped, so a value like 3 fails.
        throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
    }
}
