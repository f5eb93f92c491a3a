package app.animation.gallery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.animation.AnimationListAdapter;

/**
 * Target and argument are cast to the types the mode expects, so a mismatch throws
 * ClassCastException.
 */
public final class ChargerGridRunnable implements Runnable {
    public final Object target;
    public final int mode;
    public final Object argument;

    public ChargerGridRunnable(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // mode 0 fills the fragment's grid; any other mode adds a provider to a set
        switch (this.mode) {
            case 0:
                ChargingAnimationFragment fragment = (ChargingAnimationFragment) this.target;
                ArrayList itemsNew = (ArrayList) this.argument;
                int i = ChargingAnimationFragment.defaultType;
                eb.g_2.e(fragment, "this$0");
                RecyclerView recyclerView = fragment.recyclerView;
                // A missing view or activity ends the run in an exception rather than skipping the
                // update.
                if (recyclerView != null) {
                    fragment.getContext();
                    // Three columns per row.
                    recyclerView.setLayoutManager(new GridLayoutManager(3));
                    androidx.fragment.app.r activity = fragment.activity;
                    if (activity != null) {
                        AnimationListAdapter adapter = new AnimationListAdapter(itemsNew, activity);
                        RecyclerView recyclerView2 = fragment.recyclerView;
                        if (recyclerView2 != null) {
                            recyclerView2.setAdapter(adapter);
                            return;
                        } else {
                            eb.g_2.i("recyclerView");
                            throw null;
                        }
                    }
                    eb.g_2.i("context2");
                    throw null;
                }
                eb.g_2.i("recyclerView");
                throw null;
            default:
                w8.s_2 resultHolder = (w8.s_2) this.target;
                r9.b_2 joinedPendingResult = (r9.b_2) this.argument;
                // Locked on the holder so the check of b and the add are one step: while b is null
                // the argument itself goes into a, afterwards its get() result goes into b.
                synchronized (resultHolder) {
                    if (resultHolder.b == null) {
                        resultHolder.a.add(joinedPendingResult);
                    } else {
                        resultHolder.b.add(joinedPendingResult.get());
                    }
                }
                return;
        }
    }
}
