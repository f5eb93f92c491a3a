/*
 * Handles a tap on the see-all tile of the trending strip. It writes the category first and then
 * starts WrapperActivityCategory from the owning adapter's context.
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
 * Opens the category screen with "trending" as the chosen category.
 */
public final class TrendingSeeAllClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final TrendingStripAdapter owner;

    public TrendingSeeAllClickListener(TrendingStripAdapter trendingStripAdapter, RecyclerView.ViewHolder viewHolder) {
        this.owner = trendingStripAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        TrendingStripAdapter trendingStripAdapter = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        // Both checks throw if the stored adapter or holder is null, before anything is written or
        // started.
        Intrinsics.checkNotNullParameter(trendingStripAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Named preferences are shared across the app's contexts, so reading them through the item
        // view's context reaches the same file any other screen opens by this name.
        SharedPreferences sharedPreferences = holder.itemView.getContext().getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "holder.itemView.context.…PRIVATE\n                )");
        // The choice is stored under "category" in the private "com.example.prefs" file before the
        // activity starts. apply updates the in-memory preferences at once, so the new screen
        // reads it even while the disk write is pending.
        sharedPreferences.edit().putString("category", "trending").apply();
        // owner.context is the CategoryActivity given to TrendingStripAdapter, so starting from it
        // needs no new-task flag.
        trendingStripAdapter.context.startActivity(new Intent(trendingStripAdapter.context, WrapperActivityCategory.class));
    }
}
