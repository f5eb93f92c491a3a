package app.animation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.charginganimationapplication.aanimationscatagories.wrapper.WrapperActivityCategory;

import intrinsics.NullChecks;

/**
 * Opens the category screen with "trending" as the chosen category.
 */
public final class TrendingSeeAllClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final TrendingStripAdapter owner;

    public TrendingSeeAllClickListener(TrendingStripAdapter trendingAdapter2, RecyclerView.ViewHolder viewHolder) {
        this.owner = trendingAdapter2;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        TrendingStripAdapter trendingAdapter2 = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        NullChecks.checkNotNullParameter(trendingAdapter2, "this$0");
        NullChecks.checkNotNullParameter(holder, "$holder");
        SharedPreferences sharedPreferences = holder.itemView.getContext().getSharedPreferences("com.example.prefs", 0);
        NullChecks.checkNotNullExpressionValue(sharedPreferences, "holder.itemView.context.…PRIVATE\n                )");
        // The choice is stored under "category" in the private "com.example.prefs" file before the
        // activity starts. apply updates the in-memory preferences at once, so the new screen
        // reads it even while the disk write is pending.
        sharedPreferences.edit().putString("category", "trending").apply();
        trendingAdapter2.context.startActivity(new Intent(trendingAdapter2.context, WrapperActivityCategory.class));
    }
}
