/*
 * Carries one of two unrelated jobs, chosen by the mode fixed at construction. In mode 0, which
 * ChargerGridListHandler queues on the UI thread, it gives a ChargingAnimationFragment's
 * RecyclerView a grid layout and a ChargerGridAdapter over the given list. Any other mode takes a
 * w8.LazySet and a Supplier. Holding the set's lock, it either parks the supplier in providers or
 * adds the supplier's current value to values.
 */
package app.animation.gallery;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.Supplier;

import app.animation.ChargerGridAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Target and argument are cast to the types the mode expects, so a mismatch throws
 * ClassCastException.
 */
public final class ChargerGridOrProviderRunnable implements Runnable {
    public final Object target;
    /**
     * Only 0 is special; every other int, negatives included, runs the default branch.
     */
    public final int mode;
    /**
     * Stored by reference: in mode 0 the adapter gets the same list object the handler filled, not
     * a snapshot.
     */
    public final Object argument;

    public ChargerGridOrProviderRunnable(Object target, int mode, Object argument) {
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
                // Raw ArrayList, so element types are not checked here and reach the adapter as
                // they are.
                ArrayList itemsNew = (ArrayList) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerView recyclerView = fragment.recyclerView;
                // A missing view or activity ends the run in an exception rather than skipping the
                // update.
                if (recyclerView != null) {
                    // Three columns per row.
                    recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
                    // Read only after the layout manager is set, so a missing activity throws with
                    // the new grid layout already in place.
                    FragmentActivity activity = fragment.mActivity;
                    if (activity != null) {
                        ChargerGridAdapter adapter = new ChargerGridAdapter(itemsNew, activity);
                        // The field is read again rather than reusing the local; nothing in this
                        // method changes it in between.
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
                w8.LazySet resultHolder = (w8.LazySet) this.target;
                Supplier supplier = (Supplier) this.argument;
                // Locked on the holder so the check of values and the add are one step: while values is null
                // the argument itself goes into providers, afterwards its get() result goes into values.
                synchronized (resultHolder) {
                    if (resultHolder.values == null) {
                        resultHolder.providers.add(supplier);
                    } else {
                        // get() runs while the lock is held, so a slow supplier blocks other code
                        // locking the same set. An exception from get() leaves run with the lock
                        // released and nothing added.
                        resultHolder.values.add(supplier.get());
                    }
                }
                return;
        }
    }
}
