package app.animation.gallery;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentCallbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;

import app.animation.AnimationAdapter6;

/**
 * Runs one of two unrelated tasks by mode; callbacks and argument are cast to what that mode
 * expects, so a mismatch throws ClassCastException.
 */
public final class GridOrJobRunnable implements Runnable {
    public final ComponentCallbacks callbacks;
    public final int mode;
    public final Object argument;

    /**
     * Parameter order is callbacks, argument, mode, unlike the mode-second order of
     * ChargerGridRunnable.
     */
    public GridOrJobRunnable(ComponentCallbacks callbacks, Object argument, int mode) {
        this.mode = mode;
        this.callbacks = callbacks;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // mode 0 fills the fragment's grid; any other mode finishes the scheduled job
        switch (this.mode) {
            case 0:
                TechnologyAnimationFragment fragment = (TechnologyAnimationFragment) this.callbacks;
                ArrayList items = (ArrayList) this.argument;
                int i = TechnologyAnimationFragment.defaultType;
                eb.g_2.e(fragment, "this$0");
                RecyclerView recyclerView = fragment.recyclerView;
                // A missing view or activity ends the run in an exception rather than skipping the
                // update.
                if (recyclerView != null) {
                    fragment.getContext();
                    recyclerView.setLayoutManager(new GridLayoutManager(3));
                    androidx.fragment.app.r activity = fragment.activity;
                    if (activity != null) {
                        AnimationAdapter6 adapter = new AnimationAdapter6(items, activity);
                        RecyclerView recyclerView2 = fragment.recyclerView;
                        if (recyclerView2 != null) {
                            recyclerView2.setAdapter(adapter);
                            return;
                        } else {
                            eb.g_2.i("recyclerView");
                            throw null;
                        }
                    }
                    eb.g_2.i("context1");
                    throw null;
                }
                eb.g_2.i("recyclerView");
                throw null;
            default:
                JobService jobService = (JobInfoSchedulerService) this.callbacks;
                JobParameters jobParameters = (JobParameters) this.argument;
                int unused = JobInfoSchedulerService.q;
                // False tells the scheduler the job is complete and should not be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
        }
    }
}
