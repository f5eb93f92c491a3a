package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

public final class ForegroundWorkTask implements Runnable {
    public final androidx.work.impl.foreground.ForegroundWorkTracker tracker;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundWorkTask(androidx.work.impl.foreground.ForegroundWorkTracker tracker, WorkDatabase workDatabase, String workSpecId) {
        this.tracker = tracker;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // getWorkSpec returns null when no record has this id; then nothing is tracked and the
        // tracker is left untouched.
        WorkSpec workSpec = this.workDatabase.workSpecDao().getWorkSpec(this.workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // All three updates run while holding tracker.lock, so other code locking the same object
            // never sees workSpecById and trackedWorkSpecs out of step.
            synchronized (this.tracker.lock) {
                this.tracker.workSpecById.put(this.workSpecId, workSpec);
                this.tracker.trackedWorkSpecs.add(workSpec);
                this.tracker.constraintsTracker.replace(this.tracker.trackedWorkSpecs);
            }
        }
    }
}
