/*
 * Updates one trending strip row from progress messages that TrendingStripDownloadPoller posts to
 * the holder's main-looper Handler. Each what=1 message shows the percent label and bar, hides the
 * download button and moves the bar to arg1. The value 100 then hides the bar and label again and
 * shows a centered toast.
 */
package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import formatting.ProgressTextFormatter;

/**
 * Runs on mainHandler's thread and mirrors the poller's percent into one trending row.
 */
public final class TrendingStripProgressHandler implements Handler.Callback {
    public final TrendingStripAdapter.ThumbnailViewHolder holder;
    public final TrendingStripAdapter adapter;

    public TrendingStripProgressHandler(TrendingStripAdapter.ThumbnailViewHolder holder, TrendingStripAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        TrendingStripAdapter.ThumbnailViewHolder holder = this.holder;
        TrendingStripAdapter adapter = this.adapter;
        // Each check throws a NullPointerException on a null value before any view changes.
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Only what=1 updates the views. Every message, handled or not, returns true.
        if (msg.what == 1) {
            int argByte = msg.arg1;
            holder.sizeText.setVisibility(View.VISIBLE);
            ProgressTextFormatter.setTextWithSuffix(argByte, '%', holder.sizeText);
            holder.progress.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.progress.setProgress(argByte);
            // At 100 the bar and text are hidden and a toast is shown. The download button stays
            // hidden.
            if (argByte == 100) {
                // The poller forces 100 on a successful download after clearing older queued
                // messages, so success always ends in this branch.
                holder.progress.setVisibility(View.GONE);
                holder.sizeText.setVisibility(View.GONE);
                Toast toast = Toast.makeText(adapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                // 17 is Gravity.CENTER.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        // true marks the message consumed, so Handler's own handleMessage never runs for it.
        return true;
    }
}
