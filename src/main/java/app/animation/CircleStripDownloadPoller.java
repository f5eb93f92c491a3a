/*
 * Runs as the only task on the pool that CircleStripItemClickListener creates for a download. Each
 * pass reads the download's row, turns bytes_so_far and total_size into a percentage, and sends it
 * as a what-1 message to the holder's handler. That handler runs CircleStripProgressHandler on the
 * main thread. On an end state the task shuts the pool down and clears the adapter's downloading
 * flag, so the next tap can start another download.
 */
package app.animation;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;

/**
 * Polls DownloadManager for one download id on a worker thread for CircleStripAdapter and
 * posts progress to the main handler. The loop ends on success, on failure, or when the download
 * has no row any more.
 */
public final class CircleStripDownloadPoller implements Runnable {

    /**
     * All fields are set once in the constructor; run only reads them.
     */
    public final DownloadManager manager;

    public final long downloadId;

    public final ExecutorService executor;

    public final Handler mainHandler;

    public final CircleStripAdapter adapter;

    public CircleStripDownloadPoller(DownloadManager downloadManager, long downloadId, ExecutorService executorService, Handler handler, CircleStripAdapter circleStripAdapter) {
        this.manager = downloadManager;
        this.downloadId = downloadId;
        this.executor = executorService;
        this.mainHandler = handler;
        this.adapter = circleStripAdapter;
    }

    @Override
    public final void run() {
        DownloadManager downloadManager = this.manager;
        long downloadId = this.downloadId;
        ExecutorService executorService = this.executor;
        Handler handler = this.mainHandler;
        CircleStripAdapter circleStripAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(downloadManager, "$manager");
        Intrinsics.checkNotNullParameter(executorService, "$executor");
        Intrinsics.checkNotNullParameter(handler, "$mainHandler");
        Intrinsics.checkNotNullParameter(circleStripAdapter, "this$0");
        // Kept across passes, so a pass with an unknown size sends the previous percentage again.
        boolean finished = false;
        int progress = 0;
        while (!finished) {
            // A new cursor is made every pass and closed at the end of that pass.
            Cursor query = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            Intrinsics.checkNotNullExpressionValue(query, "manager.query(DownloadMa…etFilterById(downloadId))");
            // When no row is returned (the download was removed), nothing is posted and the loop
            // ends, releasing the pool and the adapter as on success.
            if (query.moveToFirst()) {
                // status 2 = running, 8 = successful, 16 = failed
                int status = query.getInt(query.getColumnIndex("status"));
                // Pending and paused states match no branch, so they only send the current
                // progress and the loop goes on.
                if (status == DownloadManager.STATUS_RUNNING) {
                    long totalSize = query.getLong(query.getColumnIndex("total_size"));
                    // A non-positive total means the size is not known yet, so the previous
                    // percentage stays.
                    if (totalSize > 0) {
                        // The floored percent is computed in long, e.g. 750 of 3000 bytes gives
                        // 25.
                        progress = (int) ((query.getLong(query.getColumnIndex("bytes_so_far")) * 100) / totalSize);
                    }
                } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Pending handler messages are cleared before the final send, so the 100
                    // posted below survives.
                    executorService.shutdown();
                    handler.removeCallbacksAndMessages(null);
                    circleStripAdapter.downloading = false;
                    progress = 100;
                    finished = true;
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // Unlike success, failure leaves queued messages in the handler, so they are
                    // still delivered before this pass's one.
                    executorService.shutdown();
                    circleStripAdapter.downloading = false;
                    finished = true;
                }
                // This is posted on every pass with a row, including the failure pass, which
                // repeats the last value.
                Message obtain = Message.obtain();
                // Every message uses what 1, so success shows only as arg1 reaching 100.
                obtain.what = 1;
                obtain.arg1 = progress;
                handler.sendMessage(obtain);
            } else {
                executorService.shutdown();
                circleStripAdapter.downloading = false;
                finished = true;
            }
            // Closed on every path, including the one with no row, before the loop condition is
            // checked again.
            query.close();
        }
    }
}
