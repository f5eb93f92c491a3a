/*
 * Runs on a thread of the executor it is handed and queries DownloadManager for one id in a tight
 * loop, posting each pass's percent as a what == 1 message to the holder's handler. The which
 * field picks the cast of adapter, TechnologyGridAdapter for 0 and TechnologyStripAdapter
 * otherwise, so it must match the adapter passed in or run throws ClassCastException before any
 * query. When the download ends, the poller shuts down its own executor and clears that adapter's
 * downloading flag, the adapter-wide lock TechnologyItemClickListener checks before starting
 * another download. No delay separates passes, so each query follows the last one straight away.
 */
package app.animation;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;

/**
 * Polls DownloadManager for one download id on a worker thread and posts progress to the main
 * handler. The loop ends when the download reports success or failure or has no row any more.
 */
public final class TechnologyDownloadPoller implements Runnable {

    // 0 polls for an TechnologyGridAdapter, anything else for an TechnologyStripAdapter
    public final int which;

    /**
     * Used for every status query; the click listener obtains it from the context's
     * DOWNLOAD_SERVICE.
     */
    public final DownloadManager manager;

    /**
     * The id enqueue returned; each query filters on it alone, so the cursor holds at most one
     * row.
     */
    public final long downloadId;

    /**
     * The pool this runnable runs on; calling shutdown from inside run refuses new tasks but lets
     * this one finish its loop.
     */
    public final ExecutorService executor;

    /**
     * The holder's handler; sendMessage may be called from this worker thread, and the grid holder
     * binds it to the main looper so messages are handled on the UI thread.
     */
    public final Handler mainHandler;

    /**
     * Kept as a raw adapter and cast in run according to which.
     */
    public final RecyclerView.Adapter adapter;

    public TechnologyDownloadPoller(DownloadManager downloadManager, long downloadId, ExecutorService executorService, Handler handler, RecyclerView.Adapter adapter, int which) {
        this.which = which;
        this.manager = downloadManager;
        this.downloadId = downloadId;
        this.executor = executorService;
        this.mainHandler = handler;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // status 2 = running, 8 = successful, 16 = failed
        switch (this.which) {
            // Both branches run the same loop. They differ only in which adapter's downloading
            // flag is cleared.
            case 0:
                DownloadManager downloadManager = this.manager;
                long downloadId = this.downloadId;
                ExecutorService executorService = this.executor;
                Handler handler = this.mainHandler;
                TechnologyGridAdapter technologyGridAdapter = (TechnologyGridAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(downloadManager, "$manager");
                Intrinsics.checkNotNullParameter(executorService, "$executor");
                Intrinsics.checkNotNullParameter(handler, "$mainHandler");
                Intrinsics.checkNotNullParameter(technologyGridAdapter, "this$0");
                // finished becomes true only on success, failure or a missing row; other statuses,
                // such as pending or paused, leave it false and resend the current percent.
                boolean finished = false;
                int progress = 0;
                while (!finished) {
                    // A new Query is built on each pass, and each cursor is closed at the end of
                    // that pass, including the last one.
                    Cursor query = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                    Intrinsics.checkNotNullExpressionValue(query, "manager.query(DownloadMa…etFilterById(downloadId))");
                    // If the query returns no row (the download was removed), no message is sent
                    // and the loop ends as on failure.
                    if (query.moveToFirst()) {
                        // The literal names "status", "total_size" and "bytes_so_far" are the
                        // values of DownloadManager.COLUMN_STATUS, COLUMN_TOTAL_SIZE_BYTES and
                        // COLUMN_BYTES_DOWNLOADED_SO_FAR.
                        int status = query.getInt(query.getColumnIndex("status"));
                        if (status == DownloadManager.STATUS_RUNNING) {
                            long totalSize = query.getLong(query.getColumnIndex("total_size"));
                            // A total of zero or less means the size is not yet known. The
                            // previous percentage is kept, which also avoids dividing by zero.
                            if (totalSize > 0) {
                                // The long byte count is multiplied by 100 before dividing, so the
                                // result is the floored percent. For example, 512000 of 2048000
                                // bytes gives 25.
                                progress = (int) ((query.getLong(query.getColumnIndex("bytes_so_far")) * 100) / totalSize);
                            }
                        } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // shutdown lets this running task finish. Clearing the handler queue
                            // drops progress messages still waiting. It runs before the final
                            // send, so the 100 posted below is not removed.
                            executorService.shutdown();
                            handler.removeCallbacksAndMessages(null);
                            // Clearing the flag is what lets the next tap on any cell of this
                            // adapter start a new download.
                            technologyGridAdapter.downloading = false;
                            progress = 100;
                            finished = true;
                        } else if (status == DownloadManager.STATUS_FAILED) {
                            // On failure the loop stops, and the last percentage reached is posted
                            // once more.
                            executorService.shutdown();
                            // The handler queue is not cleared on failure, so progress messages
                            // already queued are still delivered before this last one.
                            technologyGridAdapter.downloading = false;
                            finished = true;
                        }
                        // A message goes out on every pass that finds a row, even when the
                        // percentage has not changed.
                        Message obtain = Message.obtain();
                        obtain.what = 1;
                        // arg1 carries the percent computed above, or 100 after success.
                        obtain.arg1 = progress;
                        handler.sendMessage(obtain);
                    } else {
                        executorService.shutdown();
                        technologyGridAdapter.downloading = false;
                        finished = true;
                    }
                    // Closing before the next query keeps at most one cursor open at a time.
                    query.close();
                }
                return;
            // Every which other than 0 lands here, not only 1.
            default:
                DownloadManager downloadManager2 = this.manager;
                long downloadId2 = this.downloadId;
                ExecutorService executorService2 = this.executor;
                Handler handler2 = this.mainHandler;
                // Casting to TechnologyStripAdapter throws ClassCastException if the adapter
                // passed in is a grid adapter.
                TechnologyStripAdapter technologyStripAdapter = (TechnologyStripAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(downloadManager2, "$manager");
                Intrinsics.checkNotNullParameter(executorService2, "$executor");
                Intrinsics.checkNotNullParameter(handler2, "$mainHandler");
                Intrinsics.checkNotNullParameter(technologyStripAdapter, "this$0");
                boolean finished2 = false;
                int progress2 = 0;
                while (!finished2) {
                    Cursor query2 = downloadManager2.query(new DownloadManager.Query().setFilterById(downloadId2));
                    Intrinsics.checkNotNullExpressionValue(query2, "manager.query(DownloadMa…etFilterById(downloadId))");
                    if (query2.moveToFirst()) {
                        int status2 = query2.getInt(query2.getColumnIndex("status"));
                        if (status2 == DownloadManager.STATUS_RUNNING) {
                            long totalSize2 = query2.getLong(query2.getColumnIndex("total_size"));
                            if (totalSize2 > 0) {
                                // Same percentage rule as the first branch, e.g. 512000 of 2048000
                                // bytes gives 25.
                                progress2 = (int) ((query2.getLong(query2.getColumnIndex("bytes_so_far")) * 100) / totalSize2);
                            }
                        } else if (status2 == DownloadManager.STATUS_SUCCESSFUL) {
                            executorService2.shutdown();
                            // Same order as the first branch: the queue is cleared before the
                            // final 100 is sent, so that message survives.
                            handler2.removeCallbacksAndMessages(null);
                            technologyStripAdapter.downloading = false;
                            progress2 = 100;
                            finished2 = true;
                        } else if (status2 == DownloadManager.STATUS_FAILED) {
                            executorService2.shutdown();
                            // As in the first branch, failure leaves queued messages in place and
                            // resends the last percent.
                            technologyStripAdapter.downloading = false;
                            finished2 = true;
                        }
                        Message obtain2 = Message.obtain();
                        obtain2.what = 1;
                        obtain2.arg1 = progress2;
                        handler2.sendMessage(obtain2);
                    } else {
                        executorService2.shutdown();
                        technologyStripAdapter.downloading = false;
                        // A missing row ends the loop without a final message, as in the first
                        // branch.
                        finished2 = true;
                    }
                    query2.close();
                }
                return;
        }
    }
}
