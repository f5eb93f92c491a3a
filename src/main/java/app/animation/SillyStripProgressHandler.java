/*
 * Turns what == 1 messages into view changes on one SillyStripAdapter row: the percent in arg1
 * drives the size label and progress bar, and 100 hides them and shows a centered toast.
 */
package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies progress messages for one SillyStripAdapter item on the handler's thread. Every message
 * is reported as handled, including ones it ignores.
 */
public final class SillyStripProgressHandler implements Handler.Callback {

    /**
     * Fixed at construction, so this callback only ever changes the views of this one holder,
     * whatever position it is bound to later.
     */
    public final SillyStripAdapter.ItemHolder holder;

    public final SillyStripAdapter adapter;

    public SillyStripProgressHandler(SillyStripAdapter.ItemHolder itemHolder, SillyStripAdapter sillyStripAdapter) {
        this.holder = itemHolder;
        this.adapter = sillyStripAdapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Each check throws NullPointerException when its value is null, before any view is
        // touched.
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        Intrinsics.checkNotNullParameter(this.adapter, "this$1");
        Intrinsics.checkNotNullParameter(message, "msg");
        // Only what == 1 carries progress, and arg1 holds a whole percent.
        if (message.what == 1) {
            int progress = message.arg1;
            SillyStripAdapter.ItemHolder itemHolder = this.holder;
            // Every update shows the label and bar and hides the download button, so the first
            // message switches the item into its downloading look.
            itemHolder.sizeText.setVisibility(0);
            formatting.ProgressTextFormatter.setTextWithSuffix(progress, '%', itemHolder.sizeText);
            this.holder.progress.setVisibility(0);
            this.holder.downloadButton.setVisibility(8);
            this.holder.progress.setProgress(progress);
            // At 100 both progress views hide while the download button stays hidden. A short
            // centered toast confirms.
            if (progress == 100) {
                this.holder.progress.setVisibility(8);
                this.holder.sizeText.setVisibility(8);
                Toast makeText = Toast.makeText(this.adapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
            }
        }
        // Returning true stops Handler from also calling its own handleMessage for any message,
        // including the ones ignored here.
        return true;
    }
}
