/*
 * Click handler that CircleStripAdapter attaches to its see-all tile on every bind. It records the
 * category in preferences, then starts WrapperActivityCategory from the adapter's context. It
 * reads the preferences through the tapped holder's view context.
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
 * Opens the category screen with "circle" as the chosen category.
 */
public final class CircleSeeAllClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final CircleStripAdapter owner;

    public CircleSeeAllClickListener(CircleStripAdapter circleStripAdapter, RecyclerView.ViewHolder viewHolder) {
        this.owner = circleStripAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        CircleStripAdapter circleStripAdapter = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        // Checks the captured adapter and holder, and throws before anything is written if either
        // is null.
        Intrinsics.checkNotNullParameter(circleStripAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The file name is fixed, so every holder reads and writes the same preferences.
        SharedPreferences sharedPreferences = holder.itemView.getContext().getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "holder.itemView.context.…PRIVATE\n                )");
        // "category" is written to the private "com.example.prefs" file before the activity is
        // started. apply updates the in-memory preferences immediately, so the launched screen
        // reads "circle" even while the disk write is still pending.
        sharedPreferences.edit().putString("category", "circle").apply();
        // Starts from the adapter's context, the CategoryActivity that built the adapter, rather
        // than from the view's context.
        circleStripAdapter.context.startActivity(new Intent(circleStripAdapter.context, WrapperActivityCategory.class));
    }
}
