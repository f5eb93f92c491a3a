/*
 * Main-thread Handler callback that turns a download percent message into visibility and progress
 * changes for one of two adapter row types, chosen by kind. The holder and adapter are stored
 * untyped and cast only inside handleMessage, so a wrong pairing fails with ClassCastException on
 * the first message rather than at construction. Both branches follow the same steps as
 * PapolurGridProgressHandler: show the percent text and spinner, hide the download control, set
 * the progress, and on 100 hide the indicators and show a toast.
 */
package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import formatting.ProgressTextFormatter;

/**
 * Applies poller percentages to a row. The kind must match the poller's: 0 pairs with
 * ClassicGridAdapter's holder and adapter, and any other kind with UniqueStripAdapter's.
 */
public final class ClassicUniqueProgressHandler implements Handler.Callback {
    /**
     * Fixed at construction, so one instance only ever drives one adapter type.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public ClassicUniqueProgressHandler(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Every value other than 0, including negative ones, takes the default branch.
        switch (kind) {
            case 0: {
                ClassicGridAdapter.AnimationViewHolder holder = (ClassicGridAdapter.AnimationViewHolder) this.holder;
                ClassicGridAdapter adapter = (ClassicGridAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Only what=1 updates views. True is returned in every case, so the message counts
                // as consumed.
                if (msg.what == 1) {
                    // arg1 goes straight to the text and spinner with no clamping. Only exactly
                    // 100 takes the completion path, so for example 99 leaves the spinner showing.
                    int argByte = msg.arg1;
                    holder.sizeText.setVisibility(View.VISIBLE);
                    ProgressTextFormatter.setTextWithSuffix(argByte, '%', holder.sizeText);
                    holder.spinner.setVisibility(View.VISIBLE);
                    holder.downloadIconView.setVisibility(View.GONE);
                    holder.spinner.setProgress(argByte);
                    // At 100 the spinner and percent text are hidden and a centred toast is shown.
                    // The download icon stays hidden.
                    if (argByte == 100) {
                        holder.spinner.setVisibility(View.GONE);
                        holder.sizeText.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(adapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                        // 17 is Gravity.CENTER.
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                return true;
            }
            default: {
                // Same steps as the kind 0 branch, using the strip adapter's view names. The cast
                // throws if the holder is not an ItemViewHolder.
                UniqueStripAdapter.ItemViewHolder holder = (UniqueStripAdapter.ItemViewHolder) this.holder;
                UniqueStripAdapter adapter = (UniqueStripAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (msg.what == 1) {
                    int argByte = msg.arg1;
                    holder.size.setVisibility(View.VISIBLE);
                    ProgressTextFormatter.setTextWithSuffix(argByte, '%', holder.size);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.progressBar.setProgress(argByte);
                    // At 100 the row leaves its progress state: the bar and text are hidden while
                    // the download button stays gone.
                    if (argByte == 100) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.size.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(adapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                return true;
            }
        }
    }
}
