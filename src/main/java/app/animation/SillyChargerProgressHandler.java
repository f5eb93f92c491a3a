/*
 * Applies download progress messages to one grid row. A Handler on the main looper calls this
 * callback, so the views change on the UI thread whatever thread sent the message. The type chosen
 * at construction decides whether the holder is a SillyGridAdapter row or a ChargerStripAdapter
 * row. Each what=1 message carries a percent in arg1. The handler shows the size text and the bar,
 * hides the download icon and sets the progress. A value of exactly 100 hides the bar and text
 * again and shows a completion toast.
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
 * Progress callback shared by two adapters, chosen by type. Type 0 requires a SillyViewHolder with
 * a SillyGridAdapter, and any other type requires ChargerStripAdapter's ItemViewHolder with its
 * adapter. A mismatch fails at the casts.
 */
public final class SillyChargerProgressHandler implements Handler.Callback {
    /**
     * Fixed at construction; holders in SillyGridAdapter pass 0.
     */
    public final int type;
    /**
     * The holder is typed loosely so that one class serves both adapters. The switch below casts
     * it.
     */
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter owner;

    public SillyChargerProgressHandler(RecyclerView.ViewHolder holder, RecyclerView.Adapter owner, int type) {
        this.type = type;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0:
                SillyGridAdapter.SillyViewHolder viewHolder = (SillyGridAdapter.SillyViewHolder) holder;
                SillyGridAdapter adapter = (SillyGridAdapter) owner;
                // Each check throws if the holder, the adapter or the message is null. Casting a
                // null reference succeeds, so a null is only caught here.
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Intrinsics.checkNotNullParameter(message, "msg");
                // Only what=1 is handled. Every path returns true, so the Handler's own
                // handleMessage never runs.
                switch (message.what) {
                    case 1:
                        // The value is taken from arg1 as sent, without a range check.
                        int downloadPercent = message.arg1;
                        // Every update shows the percent text and the bar and hides the download
                        // button. At 100 the bar and text are hidden and a centered toast is
                        // shown.
                        viewHolder.sizeText.setVisibility(View.VISIBLE);
                        ProgressTextFormatter.setTextWithSuffix(downloadPercent, '%', viewHolder.sizeText);
                        // Visibility is set again on every message, so a recycled or hidden row
                        // becomes visible at the first update.
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.downloadButton.setVisibility(View.GONE);
                        // ProgressBar clamps the value to its own range, so the bar stays within
                        // its bounds for any percent.
                        viewHolder.progressBar.setProgress(downloadPercent);
                        // Only an exact 100 counts as completion. A lower final value leaves the
                        // bar and the text on screen.
                        if (downloadPercent == 100) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.sizeText.setVisibility(View.GONE);
                        // The toast uses the adapter's context, not the row's view context.
                        Toast toast = Toast.makeText(
                                adapter.context,
                                "This animation has been successfully downloaded",
                                Toast.LENGTH_SHORT
                        );
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            case 1:
            // Every type other than 0 lands here, not only 1.
            default:
                // Both casts throw ClassCastException if a non-zero type was paired with a
                // SillyGridAdapter holder.
                ChargerStripAdapter.ItemViewHolder chargerHolder = (ChargerStripAdapter.ItemViewHolder) holder;
                ChargerStripAdapter chargerAdapter = (ChargerStripAdapter) owner;
                Intrinsics.checkNotNullParameter(chargerHolder, "this$0");
                Intrinsics.checkNotNullParameter(chargerAdapter, "this$1");
                Intrinsics.checkNotNullParameter(message, "msg");
                switch (message.what) {
                    case 1:
                        int chargerPercent = message.arg1;
                        // Same steps as above, except this holder hides downloadIconView instead
                        // of a download button. The icon stays hidden after completion.
                        chargerHolder.sizeText.setVisibility(View.VISIBLE);
                        ProgressTextFormatter.setTextWithSuffix(chargerPercent, '%', chargerHolder.sizeText);
                        chargerHolder.progressBar.setVisibility(View.VISIBLE);
                        chargerHolder.downloadIconView.setVisibility(View.GONE);
                        chargerHolder.progressBar.setProgress(chargerPercent);
                        // The completion test is the same exact 100 used for type 0.
                        if (chargerPercent == 100) {
                        chargerHolder.progressBar.setVisibility(View.GONE);
                        chargerHolder.sizeText.setVisibility(View.GONE);
                        Toast chargerToast = Toast.makeText(
                                chargerAdapter.context,
                                "This animation has been successfully downloaded",
                                Toast.LENGTH_SHORT
                        );
                        chargerToast.setGravity(Gravity.CENTER, 0, 0);
                        chargerToast.show();
                        }
                        break;
                    default:
                        break;
                }
                return true;
        }
    }
}
