/*
 * Runs on the handler's looper and turns each progress message from CircleClassicDownloadPoller
 * into changes on one item view: a percent label, a progress view and a hidden download icon.
 * which picks the circle or the classic pair of holder and adapter, and both branches behave the
 * same way. No state is kept between messages. Every call reads arg1 afresh, so the views show
 * whatever percent arrived last.
 */
package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Main-thread side of CircleClassicDownloadPoller: it applies progress messages to one item view. which must
 * match the holder and adapter types passed in, or the casts throw ClassCastException.
 */
public final class CircleClassicProgressHandler implements Handler.Callback {

    // 0 updates an CircleGridAdapter item, anything else a ClassicStripAdapter item
    public final int which;

    /**
     * The item whose views every message changes.
     */
    public final RecyclerView.ViewHolder holder;

    /**
     * Only its context is used, for the completion toast.
     */
    public final RecyclerView.Adapter adapter;

    public CircleClassicProgressHandler(RecyclerView.ViewHolder viewHolder, RecyclerView.Adapter adapter, int which) {
        this.which = which;
        this.holder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.which) {
            case 0:
                CircleGridAdapter.AnimationViewHolder animationViewHolder = (CircleGridAdapter.AnimationViewHolder) this.holder;
                CircleGridAdapter circleGridAdapter = (CircleGridAdapter) this.adapter;
                // These checks fail at once if a field or the message is null.
                Intrinsics.checkNotNullParameter(animationViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(circleGridAdapter, "this$1");
                Intrinsics.checkNotNullParameter(message, "msg");
                // Only what == 1 carries progress, with arg1 as a whole percent. The message is
                // reported handled in every case.
                if (message.what == 1) {
                    int progress = message.arg1;
                    // Every update shows the label and progress view and hides the download icon,
                    // so the first message switches the item into its downloading look.
                    animationViewHolder.sizeText.setVisibility(0);
                    formatting.ProgressTextFormatter.setTextWithSuffix(progress, '%', animationViewHolder.sizeText);
                    animationViewHolder.progressView.setVisibility(0);
                    animationViewHolder.downloadIcon.setVisibility(8);
                    // The same arg1 drives both the label and the progress view.
                    animationViewHolder.progressView.setProgress(progress);
                    // At 100 both progress views hide, the download icon stays hidden, and a short
                    // centered toast confirms.
                    if (progress == 100) {
                        // Any arg1 of exactly 100 ends up here, whether it comes from the poller's
                        // success branch or from a running row whose bytes_so_far already equals
                        // total_size.
                        animationViewHolder.progressView.setVisibility(8);
                        animationViewHolder.sizeText.setVisibility(8);
                        Toast makeText = Toast.makeText(circleGridAdapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                        makeText.setGravity(Gravity.CENTER, 0, 0);
                        makeText.show();
                    }
                }
                // Returning true marks the message as consumed, so the Handler's own handleMessage
                // is not called for it, even for other what values.
                return true;
            default:
                ClassicStripAdapter.CategoryViewHolder categoryViewHolder = (ClassicStripAdapter.CategoryViewHolder) this.holder;
                ClassicStripAdapter classicStripAdapter = (ClassicStripAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(categoryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(classicStripAdapter, "this$1");
                Intrinsics.checkNotNullParameter(message, "msg");
                // Same handling for the ClassicStripAdapter holder, whose spinner and icon
                // fields differ only in name.
                if (message.what == 1) {
                    int classicPercent = message.arg1;
                    categoryViewHolder.sizeText.setVisibility(0);
                    formatting.ProgressTextFormatter.setTextWithSuffix(classicPercent, '%', categoryViewHolder.sizeText);
                    categoryViewHolder.spinner.setVisibility(0);
                    categoryViewHolder.downloadIconView.setVisibility(8);
                    categoryViewHolder.spinner.setProgress(classicPercent);
                    // At 100 the spinner and the label hide and the centered toast shows, as in
                    // the first branch.
                    if (classicPercent == 100) {
                        categoryViewHolder.spinner.setVisibility(8);
                        categoryViewHolder.sizeText.setVisibility(8);
                        Toast classicToast = Toast.makeText(classicStripAdapter.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                        classicToast.setGravity(Gravity.CENTER, 0, 0);
                        classicToast.show();
                    }
                }
                // Every message is reported as handled here too.
                return true;
        }
    }
}
