/*
 * Main-looper callback behind each ChargerGridAdapter.ListItemViewHolder's Handler, fed by
 * ChargerGridDownloadPoller. A what=1 message carries the percent in arg1. Each one is copied into
 * the row's percent text and progress bar while the download icon stays hidden. At 100 the
 * progress views are hidden and a centered success toast is shown.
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
 * Main-thread callback that draws the download percent sent by a poller into one list row.
 */
public final class ChargerGridProgressHandler implements Handler.Callback {
    public final ChargerGridAdapter.ListItemViewHolder holder;
    public final ChargerGridAdapter owner;

    @Override
    public final boolean handleMessage(Message message) {
        ChargerGridAdapter.ListItemViewHolder viewHolder = holder;
        ChargerGridAdapter adapter = owner;
        // These throw NullPointerException if the callback was built with a null holder or
        // adapter.
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(message, "msg");
        // Only what=1 is handled. Other codes are ignored, but returning true still marks them
        // consumed, so the Handler's own handleMessage never runs.
        switch (message.what) {
            case 1:
                int downloadPercent = message.arg1;
                // Every update shows the percent text and the bar and hides the download icon. The
                // icon stays hidden after completion.
                viewHolder.sizeText.setVisibility(View.VISIBLE);
                // The percent and '%' are passed to ProgressTextFormatter together with the row's
                // sizeText.
                ProgressTextFormatter.setTextWithSuffix(downloadPercent, '%', viewHolder.sizeText);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.downloadIconView.setVisibility(View.GONE);
                // setProgress clamps to the bar's range, so values from 0 to 100 show as sent.
                viewHolder.progressBar.setProgress(downloadPercent);
                // At 100 the bar and text are hidden and a centered toast is shown.
                if (downloadPercent == 100) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.sizeText.setVisibility(View.GONE);
                viewHolder.sizeText.setVisibility(View.GONE);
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
    }

    /**
     * Built once per holder inside ListItemViewHolder, so each callback writes only to that
     * holder's views.
     */
    public ChargerGridProgressHandler(ChargerGridAdapter.ListItemViewHolder holder, ChargerGridAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }
}
