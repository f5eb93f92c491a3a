/*
 * Bundles the state shared by foreground work tracking: a lock object, work records keyed by id,
 * the same records held as a set, and a constraints tracker fixed at construction. Nothing in this
 * class synchronizes on the lock, so guarding the two plain collections rests with the code that
 * uses them.
 */
package androidx.work.impl.foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The foreground tracker that app.work.ForegroundWorkTask registers work records with: the lock,
 * the tracked records by id (workSpecById), the same records as a set (trackedWorkSpecs) and the
 * constraints tracker (constraintsTracker) that watches them.
 */
public final class ForegroundWorkTracker {
    public final Object lock = new Object();
    public final Map<String, WorkSpec> workSpecById = new LinkedHashMap<>();
    public final Set<WorkSpec> trackedWorkSpecs = new HashSet<>();
    public final WorkConstraintsTracker constraintsTracker;

    public ForegroundWorkTracker(WorkConstraintsTracker constraintsTracker) {
        this.constraintsTracker = constraintsTracker;
    }
}
