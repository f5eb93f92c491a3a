/*
 * Handles a tap on the see-all row that follows the three animation rows. It writes the category
 * key into a private preferences file, using the row view's context, and then starts the category
 * wrapper activity from the adapter's context. onBindViewHolder attaches a new instance each time
 * position 3 is bound. The listener only reads the adapter and holder it was built with and keeps
 * no state of its own.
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
 * Stores "papular" as the category and opens the category screen, which picks the category up from
 * shared preferences.
 */
public final class PapolurSeeAllClickListener implements View.OnClickListener {
    /**
     * Supplies the context that starts the next activity.
     */
    public final PapolurStripAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public PapolurSeeAllClickListener(PapolurStripAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PapolurStripAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Named preferences are shared across the whole app, so opening the file through the row
        // view's context gives the same data as opening it through adapter.context.
        SharedPreferences prefs = holder.itemView.getContext().getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "holder.itemView.context.\u2026PRIVATE\n                )");
        // apply() updates memory before returning, so the activity started next already sees
        // "papular" while the disk write is still in progress.
        prefs.edit().putString("category", "papular").apply();
        // The intent carries no extras, so the category reaches the activity only through the
        // preference above; the write has to come before the start.
        Intent intent = new Intent(adapter.context, WrapperActivityCategory.class);
        adapter.context.startActivity(intent);
    }
}
