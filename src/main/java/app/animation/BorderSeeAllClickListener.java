/*
 * Click handler for the see-all cell of BorderStripAdapter. It stores "border" under the
 * "category" key of the com.example.prefs preferences, then opens WrapperActivityCategory from the
 * adapter's context.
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
 * Click handler for the border category entry. It records the choice, then opens the category
 * screen.
 */
public final class BorderSeeAllClickListener implements View.OnClickListener {
    public final BorderStripAdapter owner;
    public final RecyclerView.ViewHolder holder;

    /**
     * BorderStripAdapter attaches a new instance every time it binds the see-all cell.
     */
    public BorderSeeAllClickListener(BorderStripAdapter owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        BorderStripAdapter adapter = owner;
        RecyclerView.ViewHolder viewHolder = holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // This is a different preference file from com.example.animation, which holds the chosen
        // animation name.
        SharedPreferences preferences = viewHolder.itemView.getContext()
                .getSharedPreferences("com.example.prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "holder.itemView.context.…PRIVATE\n                )");
        // apply writes to disk in the background, but the in-memory value is updated at once. An
        // activity started next that reads this preferences file therefore sees "border".
        preferences.edit().putString("category", "border").apply();
        // The intent carries no extras; the category reaches the next screen only through the
        // preference.
        Intent intent = new Intent(adapter.context, WrapperActivityCategory.class);
        adapter.context.startActivity(intent);
    }
}
