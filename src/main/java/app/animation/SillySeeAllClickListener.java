/*
 * Opens the category screen for the silly set when the see-all tile is tapped. It stores "silly"
 * under "category" in the com.example.prefs file, which is a different file from the one holding
 * the "animation" key. It then starts WrapperActivityCategory from the strip adapter's context.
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
 * Click handler for the silly category entry. It records the choice, then opens the category
 * screen.
 */
public final class SillySeeAllClickListener implements View.OnClickListener {
    public final SillyStripAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public SillySeeAllClickListener(SillyStripAdapter owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SillyStripAdapter adapter = owner;
        RecyclerView.ViewHolder viewHolder = holder;
        // Both fields are set once in the constructor. These checks throw if either one was passed
        // as null.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // The preferences come from the tile view's context, while the activity is started from
        // the adapter's context.
        SharedPreferences preferences = viewHolder.itemView.getContext()
                .getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "holder.itemView.context.…PRIVATE\n                )");
        // apply writes to disk in the background, but the in-memory value is updated at once. An
        // activity started next that reads this preferences file therefore sees "silly".
        preferences.edit().putString("category", "silly").apply();
        // The adapter's context is the CategoryActivity the strip was built with, so starting an
        // activity needs no new-task flag.
        Intent intent = new Intent(adapter.context, WrapperActivityCategory.class);
        adapter.context.startActivity(intent);
    }
}
