/*
 * Click handler for the strip's see-all cell: it records the unique category in shared preferences
 * and starts WrapperActivityCategory from the strip adapter's context.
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
 * Stores "unique" as the selected category, then opens the category screen, which reads it from
 * shared preferences.
 */
public final class UniqueSeeAllClickListener implements View.OnClickListener {
    public final UniqueStripAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public UniqueSeeAllClickListener(UniqueStripAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        UniqueStripAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // This is a different preference file from com.example.animation, which holds the selected
        // animation.
        SharedPreferences prefs = holder.itemView.getContext().getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "holder.itemView.context.\u2026PRIVATE\n                )");
        // apply() makes the new value visible in memory immediately, so the activity launched next
        // sees "unique" without waiting for the disk write.
        prefs.edit().putString("category", "unique").apply();
        // adapter.context is the CategoryActivity given to UniqueStripAdapter, so the new screen
        // starts from an activity and needs no new-task flag.
        Intent intent = new Intent(adapter.context, WrapperActivityCategory.class);
        adapter.context.startActivity(intent);
    }
}
