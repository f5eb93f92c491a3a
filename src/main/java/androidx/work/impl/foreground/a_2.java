package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The foreground tracker that app.work.ForegroundWorkTask registers work records with: the lock t,
 * the tracked records by id (w), the same records as a set (x) and the constraints tracker (y)
 * that watches them.
 */
public final class a_2 {
    public final Object t = new Object();
    public final Map<String, WorkSpec> w = new LinkedHashMap<>();
    public final Set<WorkSpec> x = new HashSet<>();
    public final WorkConstraintsTracker y;

    public a_2(WorkConstraintsTracker y) {
        this.y = y;
    }
}
