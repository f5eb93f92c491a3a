/*
 * Receives the poller's percent messages on the main thread and updates one grid row. It shows the
 * percent text and the progress bar and keeps the download icon hidden; at 100 it hides both and
 * shows a centred success toast.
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
 * Turns poller messages into view updates for one unique-animation row, on mainHandler's thread.
 */
public final class UniqueGridProgressHandler implements Handler.Callback {
    public final UniqueGridAdapter.UniqueViewHolder holder;
    public final UniqueGridAdapter adapter;

    public UniqueGridProgressHandler(UniqueGridAdapter.UniqueViewHolder holder, UniqueGridAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        UniqueGridAdapter.UniqueViewHolder holder = this.holder;
        UniqueGridAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Only what=1 changes the views. True is returned for every message.
        if (msg.what == 1) {
            // The poller sends on every pass, so the same percent often arrives many times; each
            // repeat simply sets the same view state again.
            int argByte = msg.arg1;
            holder.sizeText.setVisibility(View.VISIBLE);
            ProgressTextFormatter.setTextWithSuffix(argByte, '%', holder.sizeText);
            holder.progress.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.GONE);
            // arg1 already lies between 0 and 100 because the poller computes it that way, which
            // matches a ProgressBar's default maximum of 100.
            holder.progress.setProgress(argByte);
            // At 100 the progress bar and percent text are hidden and a success toast appears. The
            // download button remains gone.
            if (argByte == 100) {
                holder.progress.setVisibility(View.GONE);
                holder.sizeText.setVisibility(View.GONE);
                Toast toast = Toast.makeText(adapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                // 17 is Gravity.CENTER.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        return true;
    }
}
