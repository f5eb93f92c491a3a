/*
 * Click listener for the see-all row of ChargerStripAdapter. A tap records "charger" as the
 * category in shared preferences and then starts WrapperActivityCategory from the adapter's
 * context.
 */
package app.animation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the category screen with "charger" as the chosen category.
 */
public final class ChargerSeeAllClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ChargerStripAdapter owner;

    public ChargerSeeAllClickListener(ChargerStripAdapter animationAdapter, RecyclerView.ViewHolder viewHolder) {
        this.owner = animationAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChargerStripAdapter animationAdapter = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        // These throw NullPointerException if the listener was built with a null adapter or
        // holder.
        Intrinsics.checkNotNullParameter(animationAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The preferences are opened through the holder's view context, and the activity is
        // started from the adapter's context. Both reach the same app-private file because it is
        // opened by name.
        SharedPreferences sharedPreferences = holder.itemView.getContext().getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "holder.itemView.context.…PRIVATE\n                )");
        // The choice is stored under "category" in the private "com.example.prefs" file before the
        // activity starts. apply updates the in-memory preferences at once, so the new screen
        // reads the value even while the disk write is pending.
        sharedPreferences.edit().putString("category", "charger").apply();
        // The adapter's context starts as the CategoryActivity it was built with, an Activity, so
        // starting another activity from it needs no new-task flag.
        animationAdapter.context.startActivity(new Intent(animationAdapter.context, WrapperActivityCategory.class));
    }
}
