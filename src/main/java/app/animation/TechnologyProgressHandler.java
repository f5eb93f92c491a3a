/*
 * Applies download-progress messages to one RecyclerView row on the looper of the Handler it is
 * attached to. TechnologyStripAdapter.AnimationHolder builds it with the main looper and which set
 * to 1. Each message with what 1 carries a percent in arg1. It shows the size label and the
 * progress bar and hides the download button. At 100 it hides the progress views again and shows a
 * toast. The holder and adapter are stored with their general RecyclerView types and cast on every
 * message according to which.
 */
package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Main-thread side of TechnologyDownloadPoller: it applies progress messages to one item view. which
 * selects the holder and adapter types, and it must match the objects actually passed, or the
 * casts throw ClassCastException.
 */
public final class TechnologyProgressHandler implements Handler.Callback {

    // 0 updates an TechnologyGridAdapter item, anything else an TechnologyStripAdapter item
    public final int which;

    public final RecyclerView.ViewHolder holder;

    public final RecyclerView.Adapter adapter;

    public TechnologyProgressHandler(RecyclerView.ViewHolder viewHolder, RecyclerView.Adapter adapter, int which) {
        this.which = which;
        this.holder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // which is fixed in the constructor, so every message sent to this handler takes the same
        // branch.
        switch (this.which) {
            case 0:
                // The casts run on every message before what is checked, so a mismatched holder or
                // adapter fails even on messages that carry no progress.
                TechnologyGridAdapter.AnimationViewHolder animationViewHolder = (TechnologyGridAdapter.AnimationViewHolder) this.holder;
                TechnologyGridAdapter technologyGridAdapter = (TechnologyGridAdapter) this.adapter;
                // These Kotlin null checks fail at once if the handler was built with a null
                // holder or adapter, or if it receives a null message.
                Intrinsics.checkNotNullParameter(animationViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(technologyGridAdapter, "this$1");
                Intrinsics.checkNotNullParameter(message, "msg");
                // Only what == 1 carries progress, with arg1 as a whole percent. The message is
                // reported handled either way.
                if (message.what == 1) {
                    int progress = message.arg1;
                    // Every update shows the label and spinner and hides the download button, so
                    // the first message switches the item into its downloading look.
                    animationViewHolder.sizeLabel.setVisibility(0);
                    formatting.ProgressTextFormatter.setTextWithSuffix(progress, '%', animationViewHolder.sizeLabel);
                    animationViewHolder.spinner.setVisibility(0);
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    animationViewHolder.downloadButton.setVisibility(8);
                    animationViewHolder.spinner.setProgress(progress);
                    // At 100 both progress views hide while the download button stays hidden. A
                    // short centered toast confirms.
                    if (progress == 100) {
                        animationViewHolder.spinner.setVisibility(8);
                        animationViewHolder.sizeLabel.setVisibility(8);
                        Toast makeText = Toast.makeText(technologyGridAdapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                        makeText.setGravity(Gravity.CENTER, 0, 0);
                        makeText.show();
                    }
                }
                // Returning true marks the message as consumed, so Handler does not also pass it
                // to its own handleMessage.
                return true;
            default:
                // Reached for any which other than 0, including the 1 that
                // TechnologyStripAdapter.AnimationHolder passes.
                TechnologyStripAdapter.AnimationHolder animationHolder = (TechnologyStripAdapter.AnimationHolder) this.holder;
                TechnologyStripAdapter technologyStripAdapter = (TechnologyStripAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(animationHolder, "this$0");
                Intrinsics.checkNotNullParameter(technologyStripAdapter, "this$1");
                Intrinsics.checkNotNullParameter(message, "msg");
                // Same handling for the TechnologyStripAdapter holder, whose bar and icon fields differ
                // only in name.
                if (message.what == 1) {
                    int stripPercent = message.arg1;
                    animationHolder.sizeText.setVisibility(0);
                    formatting.ProgressTextFormatter.setTextWithSuffix(stripPercent, '%', animationHolder.sizeText);
                    animationHolder.thumbProgress.setVisibility(0);
                    animationHolder.downloadIcon.setVisibility(8);
                    animationHolder.thumbProgress.setProgress(stripPercent);
                    // Only exactly 100 enters the completion step. Any other value, including one
                    // above 100, just updates the label and the bar.
                    if (stripPercent == 100) {
                        animationHolder.thumbProgress.setVisibility(8);
                        animationHolder.sizeText.setVisibility(8);
                        Toast stripToast = Toast.makeText(technologyStripAdapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                        stripToast.setGravity(Gravity.CENTER, 0, 0);
                        stripToast.show();
                    }
                }
                return true;
        }
    }
}
