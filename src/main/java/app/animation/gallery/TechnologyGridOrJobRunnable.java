/*
 * One Runnable for two unrelated jobs, picked by mode. Mode 0 casts callbacks to a
 * TechnologyAnimationFragment and argument to an item list. It then gives the fragment's
 * RecyclerView a three-column grid layout and a TechnologyGridAdapter over that list and the
 * fragment's activity. Every other mode casts callbacks to JobInfoSchedulerService and argument to
 * JobParameters, and reports the job as finished.
 */
package app.animation.gallery;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentCallbacks;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;

import app.animation.TechnologyGridAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of two unrelated tasks by mode; callbacks and argument are cast to what that mode
 * expects, so a mismatch throws ClassCastException.
 */
public final class TechnologyGridOrJobRunnable implements Runnable {
    /**
     * Typed ComponentCallbacks because both a fragment and a service implement that interface, so
     * one field can hold either target.
     */
    public final ComponentCallbacks callbacks;
    public final int mode;
    /**
     * Item list in mode 0, JobParameters otherwise; stored as given, not copied.
     */
    public final Object argument;

    /**
     * Parameter order is callbacks, argument, mode, unlike the mode-second order of
     * ChargerGridOrProviderRunnable.
     */
    public TechnologyGridOrJobRunnable(ComponentCallbacks callbacks, Object argument, int mode) {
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
                // A null fragment throws NullPointerException here, before any view is touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerView recyclerView = fragment.recyclerView;
                // A missing view or activity ends the run in an exception rather than skipping the
                // update.
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
                    // Read after the layout manager is set, so a missing activity throws with the
                    // new layout already applied.
                    FragmentActivity activity = fragment.mActivity;
                    if (activity != null) {
                        TechnologyGridAdapter adapter = new TechnologyGridAdapter(items, activity);
                        RecyclerView recyclerView2 = fragment.recyclerView;
                        if (recyclerView2 != null) {
                            recyclerView2.setAdapter(adapter);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            default:
                // The cast is to JobInfoSchedulerService, not just JobService, so any other
                // service passed in throws ClassCastException even though only jobFinished is
                // called.
                JobService jobService = (JobInfoSchedulerService) this.callbacks;
                JobParameters jobParameters = (JobParameters) this.argument;
                // False tells the scheduler the job is complete and should not be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
        }
    }
}
