package app.priority;

import a5.d_2;

import android.util.SparseArray;

import java.util.HashMap;

public final class Priorities {
    /**
     * Initialized before the static block runs, which fills it as the reverse of valueByPriority.
     */
    public static SparseArray<d_2> priorityByValue = new SparseArray<>();
    public static HashMap<d_2, Integer> valueByPriority;

    static {
        HashMap<d_2, Integer> hashMap = new HashMap<>();
        valueByPriority = hashMap;
        hashMap.put(d_2.DEFAULT, 0);
        valueByPriority.put(d_2.VERY_LOW, 1);
        valueByPriority.put(d_2.HIGHEST, 2);
        for (d_2 p : valueByPriority.keySet()) {
            // append accepts keys in any order, so HashMap iteration order does not matter.
            priorityByValue.append(valueByPriority.get(p).intValue(), p);
        }
    }

    public static int toValue(d_2 priority) {
        Integer result = valueByPriority.get(priority);
        if (result != null) {
            return result.intValue();
        }
        throw new IllegalStateException(
                "PriorityMapping is missing known Priority value " + priority);
    }

    public static d_2 toPriority(int priorityValue) {
        d_2 priority = priorityByValue.get(priorityValue);
        if (priority != null) {
            return priority;
        }
        // Only 0, 1 and 2 are mapped; any other number throws.
        throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
    }
}
