/*
 * Turns progress messages for one grid item into view changes on the thread of the Handler this
 * callback is attached to. A what=1 message carries a whole percent in arg1 and refreshes the size
 * label, bar and download icon. The value 100 then ends the downloading look with a toast.
 */
package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies progress messages for one TrendingGridAdapter item on the handler's thread. Every message is
 * reported as handled.
 */
public final class TrendingGridProgressHandler implements Handler.Callback {

    public final TrendingGridAdapter.ViewHolder holder;

    public final TrendingGridAdapter adapter;

    public TrendingGridProgressHandler(TrendingGridAdapter.ViewHolder viewHolder, TrendingGridAdapter trendingAdapter) {
        this.holder = viewHolder;
        this.adapter = trendingAdapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Each check throws a NullPointerException when its value is null, before any view is
        // touched.
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        Intrinsics.checkNotNullParameter(this.adapter, "this$1");
        Intrinsics.checkNotNullParameter(message, "msg");
        // Only what == 1 carries progress, and arg1 holds a whole percent.
        if (message.what == 1) {
            int progress = message.arg1;
            TrendingGridAdapter.ViewHolder viewHolder = this.holder;
            // Every update shows the label and bar and hides the download icon, so the first
            // message switches the item into its downloading look.
            viewHolder.sizeText.setVisibility(0);
            formatting.ProgressTextFormatter.setTextWithSuffix(progress, '%', this.holder.sizeText);
            this.holder.progressBar.setVisibility(0);
            this.holder.downloadIconView.setVisibility(8);
            this.holder.progressBar.setProgress(progress);
            // At 100 the bar and label hide while the download icon stays hidden. A short centered
            // toast confirms.
            if (progress == 100) {
                this.holder.progressBar.setVisibility(8);
                this.holder.sizeText.setVisibility(8);
                Toast makeText = Toast.makeText(this.adapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
            }
        }
        // Returning true tells Handler the message is consumed, so Handler's own handleMessage is
        // not called after this.
        return true;
    }
}
