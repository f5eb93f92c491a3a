/*
 * Click listener for the see-all tile of ClassicStripAdapter. It writes "classic" under the
 * "category" key in the com.example.prefs file, then starts WrapperActivityCategory.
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
 * Opens the category screen for "classic". The screen reads the chosen category from shared
 * preferences rather than from the intent.
 */
public final class ClassicSeeAllClickListener implements View.OnClickListener {
    public final ClassicStripAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ClassicSeeAllClickListener(ClassicStripAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ClassicStripAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // Both fields are checked on every click. A null one throws before any preference is
        // written.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The preferences are reached through the tile's own view context, while the activity is
        // started from the adapter's context.
        SharedPreferences prefs = holder.itemView.getContext().getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "holder.itemView.context.\u2026PRIVATE\n                )");
        // apply() updates the in-memory preferences at once, so the activity started next reads
        // "classic" even before the disk write completes.
        prefs.edit().putString("category", "classic").apply();
        // The intent carries no extras, so the category key written above is the only hand-off.
        Intent intent = new Intent(adapter.context, WrapperActivityCategory.class);
        adapter.context.startActivity(intent);
    }
}
