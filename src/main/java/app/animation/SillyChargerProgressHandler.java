package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import intrinsics.NullChecks;
import formatting.ProgressTextFormatter;

/**
 * Progress callback shared by two adapters, chosen by type. Type 0 requires a SillyViewHolder with
 * a SillyGridAdapter, and any other type requires ChargerStripAdapter's ItemViewHolder with its
 * adapter. A mismatch fails at the casts.
 */
public final class SillyChargerProgressHandler implements Handler.Callback {
    public final int type;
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
                NullChecks.checkNotNullParameter(viewHolder, "this$0");
                NullChecks.checkNotNullParameter(adapter, "this$1");
                NullChecks.checkNotNullParameter(message, "msg");
                // Only what=1 is handled. Every path returns true, so the Handler's own
                // handleMessage never runs.
                switch (message.what) {
                    case 1:
                        int downloadPercent = message.arg1;
                        // Every update shows the percent text and the bar and hides the download
                        // button. At 100 the bar and text are hidden and a centered toast is
                        // shown.
                        viewHolder.sizeText.setVisibility(View.VISIBLE);
                        ProgressTextFormatter.setTextWithSuffix(downloadPercent, '%', viewHolder.sizeText);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.downloadButton.setVisibility(View.GONE);
                        viewHolder.progressBar.setProgress(downloadPercent);
                        if (downloadPercent == 100) {
                        viewHolder.progressBar.setVisibility(View.GONE);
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
            case 1:
            // Every type other than 0 lands here, not only 1.
            default:
                ChargerStripAdapter.ItemViewHolder viewHolder2 = (ChargerStripAdapter.ItemViewHolder) holder;
                ChargerStripAdapter adapter2 = (ChargerStripAdapter) owner;
                NullChecks.checkNotNullParameter(viewHolder2, "this$0");
                NullChecks.checkNotNullParameter(adapter2, "this$1");
                NullChecks.checkNotNullParameter(message, "msg");
                switch (message.what) {
                    case 1:
                        int progress_2 = message.arg1;
                        // Same steps as above, except this holder hides downloadIconView instead
                        // of a download button. The icon stays hidden after completion.
                        viewHolder2.sizeText.setVisibility(View.VISIBLE);
                        ProgressTextFormatter.setTextWithSuffix(progress_2, '%', viewHolder2.sizeText);
                        viewHolder2.progressBar.setVisibility(View.VISIBLE);
                        viewHolder2.downloadIconView.setVisibility(View.GONE);
                        viewHolder2.progressBar.setProgress(progress_2);
                        if (progress_2 == 100) {
                        viewHolder2.progressBar.setVisibility(View.GONE);
                        viewHolder2.sizeText.setVisibility(View.GONE);
                        Toast toast2 = Toast.makeText(
                                adapter2.context,
                                "This animation has been successfully downloaded",
                                Toast.LENGTH_SHORT
                        );
                        toast2.setGravity(Gravity.CENTER, 0, 0);
                        toast2.show();
                        }
                        break;
                    default:
                        break;
                }
                return true;
        }
    }
}
