/*
 * Polls DownloadManager for one download id on an executor thread and posts the percent to a
 * main-looper Handler, on behalf of either of two adapters. It repeats query passes until the
 * download succeeds, fails or its row disappears. It then shuts down its own executor and clears
 * the owner's isDownloading flag, so that adapter accepts a new download. Each pass that finds a
 * row sends what=1 with arg1 as the percent, which is the message shape its handler has to read.
 */
package app.animation;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

/**
 * One download poller shared by two adapters, chosen by type. Type 0 requires owner to be a
 * SillyGridAdapter, and any other type requires an ChargerStripAdapter. A mismatch fails at the
 * cast in run.
 */
public final class SillyChargerDownloadPoller implements Runnable {
    /**
     * Selects the branch in run, and with it the cast applied to owner.
     */
    public final int type;
    public final DownloadManager downloadManager;
    public final long downloadId;
    public final ExecutorService executor;
    public final Handler mainHandler;
    /**
     * Declared with the plain adapter type so that either owner fits the constructor.
     */
    public final RecyclerView.Adapter owner;

    /**
     * The argument order differs from the field order: type comes last here.
     */
    public SillyChargerDownloadPoller(DownloadManager downloadManager, long downloadId, ExecutorService executor, Handler mainHandler, RecyclerView.Adapter owner, int type) {
        this.type = type;
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.owner = owner;
    }

    /**
     * Everything here runs on the executor thread. The only effects that cross threads are the
     * Handler messages and the owner's isDownloading write.
     */
    @Override
    public final void run() {
        // Both branches run the same loop. They differ only in the owner class and the flag
        // cleared on success.
        switch (this.type) {
            case 0:
                DownloadManager manager = downloadManager;
                long id = downloadId;
                ExecutorService service = executor;
                Handler handler = mainHandler;
                // The cast comes before the null checks. A null owner passes the cast and then
                // fails at checkNotNullParameter.
                SillyGridAdapter adapter = (SillyGridAdapter) owner;
                Intrinsics.checkNotNullParameter(manager, "$manager");
                Intrinsics.checkNotNullParameter(service, "$executor");
                Intrinsics.checkNotNullParameter(handler, "$mainHandler");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Starts at 0, so a first pass that finds the download pending, or with its size
                // still unknown, sends 0.
                int progress = 0;
                boolean done = false;
                // The passes run back to back, with no delay between queries.
                while (!done) {
                    boolean shouldStop = false;
                    Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
                    Intrinsics.checkNotNullExpressionValue(cursor, "manager.query(DownloadMa…etFilterById(downloadId))");
                    // An empty cursor, with no row for this id (the download was removed), sends
                    // nothing, and the loop ends as on failure.
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        // 2 = running, 8 = successful, 16 = failed
                        switch (status) {
                            case DownloadManager.STATUS_RUNNING:
                                // total_size stays -1 until the length is known, so early passes
                                // leave progress at its previous value.
                                long totalBytes = cursor.getLong(cursor.getColumnIndex("total_size"));
                                if (totalBytes > 0) {
                                    // Integer percent, truncated: 512 of 2048 bytes gives 25, and
                                    // 999 of 1000 gives 99. Skipped while total_size is not
                                    // positive, which avoids dividing by zero and keeps the last
                                    // value.
                                    progress = (int) (cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100 / totalBytes);
                                }
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                progress = 100;
                                // Queued progress messages are cleared before the final 100 is
                                // sent below, so 100 is the last update. shutdown lets this
                                // running task finish.
                                service.shutdown();
                                handler.removeCallbacksAndMessages(null);
                                adapter.isDownloading = false;
                                shouldStop = true;
                                break;
                            // Failure keeps the last percent in the message sent below, so the row
                            // never receives 100 for this download.
                            case DownloadManager.STATUS_FAILED:
                                service.shutdown();
                                adapter.isDownloading = false;
                                shouldStop = true;
                                break;
                            default:
                                break;
                        }
                        // Sent on every pass that found a row, failure included. Statuses other
                        // than the three listed keep the last percent and keep polling.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = progress;
                        handler.sendMessage(msg);
                    } else {
                        service.shutdown();
                        adapter.isDownloading = false;
                        shouldStop = true;
                    }
                    // Closed on every pass before the loop condition is checked.
                    cursor.close();
                    done = shouldStop;
                }
                break;
            // Every type other than 0 lands here, not only 1.
            case 1:
            default:
                DownloadManager chargerManager = downloadManager;
                long chargerId = downloadId;
                ExecutorService chargerService = executor;
                Handler chargerHandler = mainHandler;
                // Same cast-before-check order as the type 0 branch. A null owner reaches
                // checkNotNullParameter and fails there.
                ChargerStripAdapter chargerAdapter = (ChargerStripAdapter) owner;
                Intrinsics.checkNotNullParameter(chargerManager, "$manager");
                Intrinsics.checkNotNullParameter(chargerService, "$executor");
                Intrinsics.checkNotNullParameter(chargerHandler, "$mainHandler");
                Intrinsics.checkNotNullParameter(chargerAdapter, "this$0");
                int chargerPercent = 0;
                boolean chargerDone = false;
                // Same polling rules as the type 0 branch, but it writes ChargerStripAdapter's
                // flag instead.
                while (!chargerDone) {
                    boolean shouldStop = false;
                    Cursor cursor = chargerManager.query(new DownloadManager.Query().setFilterById(chargerId));
                    Intrinsics.checkNotNullExpressionValue(cursor, "manager.query(DownloadMa…etFilterById(downloadId))");
                    // An empty cursor sends nothing, and polling ends.
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        // Same status codes as the branch above.
                        switch (status) {
                            case DownloadManager.STATUS_RUNNING:
                                // A total of 0 or -1 leaves chargerPercent at its last value, for
                                // example still 0 on the first passes.
                                long totalBytes = cursor.getLong(cursor.getColumnIndex("total_size"));
                                if (totalBytes > 0) {
                                    // Truncated the same way: 999 of 1000 gives 99. Skipped while
                                    // total_size is not positive.
                                    chargerPercent = (int) (cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100 / totalBytes);
                                }
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                chargerPercent = 100;
                                // Clearing queued messages first leaves the final 100 as the last
                                // update. On success this branch clears isDownloading.
                                chargerService.shutdown();
                                chargerHandler.removeCallbacksAndMessages(null);
                                chargerAdapter.isDownloading = false;
                                shouldStop = true;
                                break;
                            // Failure sends chargerPercent unchanged, so a failed download never
                            // reports 100.
                            case DownloadManager.STATUS_FAILED:
                                chargerService.shutdown();
                                chargerAdapter.isDownloading = false;
                                shouldStop = true;
                                break;
                            default:
                                break;
                        }
                        Message chargerMessage = Message.obtain();
                        chargerMessage.what = 1;
                        chargerMessage.arg1 = chargerPercent;
                        chargerHandler.sendMessage(chargerMessage);
                    } else {
                        // Also clears isDownloading, so a removed download does not leave the
                        // adapter blocked.
                        chargerService.shutdown();
                        chargerAdapter.isDownloading = false;
                        shouldStop = true;
                    }
                    cursor.close();
                    // The loop ends after a success or failure pass.
                    chargerDone = shouldStop;
                }
                break;
        }
    }
}
