package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

public final class ForegroundWorkTask implements Runnable {
    public final androidx.work.impl.foreground.a_2 tracker;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundWorkTask(androidx.work.impl.foreground.a_2 tracker, WorkDatabase workDatabase, String workSpecId) {
        this.tracker = tracker;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // findById returns null when no record has this id; then nothing is tracked and the
        // tracker is left untouched.
        WorkSpec workSpec = ((WorkSpecDao_Impl) this.workDatabase.workSpecDao()).getWorkSpec(this.workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // All three updates run while holding tracker.t, so other code locking the same object
            // never sees w and x out of step.
            synchronized (this.tracker.t) {
                this.tracker.w.put(this.workSpecId, workSpec);
                this.tracker.x.add(workSpec);
                this.tracker.y.replace(this.tracker.x);
            }
        }
    }
}
