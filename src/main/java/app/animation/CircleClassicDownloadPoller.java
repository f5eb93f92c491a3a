/*
 * Runs as the only task of its own executor pool, querying DownloadManager in a loop for one
 * enqueued id and turning each row into a what = 1 message whose arg1 is a whole percent. The
 * messages go to mainHandler in the shape CircleClassicProgressHandler handles. The adapter's
 * download flag is shared with CircleClassicItemClickListener: that listener sets it before
 * enqueueing, and this loop clears it from the worker thread on success, on failure or when the
 * row has gone. The loop also shuts down the executor that runs it.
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
 * handler. The loop ends on success, on failure, or when the download has no row any more.
 */
public final class CircleClassicDownloadPoller implements Runnable {

    // 0 polls for an CircleGridAdapter, anything else for a ClassicStripAdapter
    public final int which;

    /**
     * Queried afresh on every pass. The click listener gets it from the context's
     * DOWNLOAD_SERVICE.
     */
    public final DownloadManager manager;

    /**
     * The id that enqueue returned, and the only filter on each query.
     */
    public final long downloadId;

    /**
     * The pool this task runs on. Shutting it down from inside stops new work but lets this loop
     * return normally.
     */
    public final ExecutorService executor;

    /**
     * Receives every progress message, each with what = 1 and the percent in arg1.
     */
    public final Handler mainHandler;

    /**
     * Cast to CircleGridAdapter or ClassicStripAdapter according to which, so a mismatched pair
     * throws ClassCastException at the start of run.
     */
    public final RecyclerView.Adapter adapter;

    public CircleClassicDownloadPoller(DownloadManager downloadManager, long downloadId, ExecutorService executorService, Handler handler, RecyclerView.Adapter adapter, int which) {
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
            // Both branches run the same loop. On success the first clears
            // CircleGridAdapter.downloading and the second clears
            // ClassicStripAdapter.enabled.
            case 0:
                DownloadManager downloadManager = this.manager;
                long downloadId = this.downloadId;
                ExecutorService executorService = this.executor;
                Handler handler = this.mainHandler;
                CircleGridAdapter circleGridAdapter = (CircleGridAdapter) this.adapter;
                // These checks fail at once if a field is null, before the first query is made.
                Intrinsics.checkNotNullParameter(downloadManager, "$manager");
                Intrinsics.checkNotNullParameter(executorService, "$executor");
                Intrinsics.checkNotNullParameter(handler, "$mainHandler");
                Intrinsics.checkNotNullParameter(circleGridAdapter, "this$0");
                boolean finished = false;
                int progress = 0;
                while (!finished) {
                    // A new cursor on each pass, closed at the end of the same pass whether or not
                    // it held a row.
                    Cursor query = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                    Intrinsics.checkNotNullExpressionValue(query, "manager.query(DownloadMa…etFilterById(downloadId))");
                    // With no row for the id (the download was removed), nothing is posted and
                    // the loop ends, releasing the pool and the adapter as on success.
                    if (query.moveToFirst()) {
                        int status = query.getInt(query.getColumnIndex("status"));
                        // Pending or paused rows match none of the three branches, so the loop
                        // goes on and reposts the last percent.
                        if (status == DownloadManager.STATUS_RUNNING) {
                            // The running percent reaches 100 only when bytes_so_far equals this
                            // total. For example, 999 of 1000 bytes gives 99.
                            long totalSize = query.getLong(query.getColumnIndex("total_size"));
                            // A total of zero or less means the size is unknown. The previous
                            // percentage is kept, and division by zero is avoided.
                            if (totalSize > 0) {
                                // The long byte count is multiplied by 100 before dividing, giving
                                // the floored percent. For example, 300 of 1200 bytes gives 25.
                                progress = (int) ((query.getLong(query.getColumnIndex("bytes_so_far")) * 100) / totalSize);
                            }
                        } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // shutdown does not interrupt this running task. Queued handler
                            // messages are cleared before the final send, so stale progress is
                            // dropped but the 100 below still arrives.
                            executorService.shutdown();
                            handler.removeCallbacksAndMessages(null);
                            // Written from the worker thread and read by the click listener on the
                            // main thread to accept the next tap.
                            circleGridAdapter.downloading = false;
                            // Set to 100 whatever the byte counts say, and 100 is the value the
                            // progress handler treats as done.
                            progress = 100;
                            finished = true;
                        } else if (status == DownloadManager.STATUS_FAILED) {
                            // Failure ends the loop and releases the pool and the adapter, and the
                            // last percentage reached is posted again.
                            executorService.shutdown();
                            circleGridAdapter.downloading = false;
                            finished = true;
                        }
                        // A message is posted on every pass with a row, even if the value is
                        // unchanged.
                        Message obtain = Message.obtain();
                        // what = 1 is the only code the progress handler acts on.
                        obtain.what = 1;
                        obtain.arg1 = progress;
                        handler.sendMessage(obtain);
                    } else {
                        executorService.shutdown();
                        circleGridAdapter.downloading = false;
                        finished = true;
                    }
                    // Runs after both the row path and the no-row path, so the last cursor is
                    // closed before the loop exits.
                    query.close();
                }
                return;
            // Taken for any which other than 0, with the adapter cast to ClassicStripAdapter.
            default:
                DownloadManager downloadManager2 = this.manager;
                long downloadId2 = this.downloadId;
                ExecutorService executorService2 = this.executor;
                Handler handler2 = this.mainHandler;
                ClassicStripAdapter classicStripAdapter = (ClassicStripAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(downloadManager2, "$manager");
                Intrinsics.checkNotNullParameter(executorService2, "$executor");
                Intrinsics.checkNotNullParameter(handler2, "$mainHandler");
                Intrinsics.checkNotNullParameter(classicStripAdapter, "this$0");
                boolean finished2 = false;
                int progress2 = 0;
                // The same poll loop as above, ending on success, on failure or when the row is
                // missing.
                while (!finished2) {
                    Cursor query2 = downloadManager2.query(new DownloadManager.Query().setFilterById(downloadId2));
                    Intrinsics.checkNotNullExpressionValue(query2, "manager.query(DownloadMa…etFilterById(downloadId))");
                    if (query2.moveToFirst()) {
                        int status2 = query2.getInt(query2.getColumnIndex("status"));
                        if (status2 == DownloadManager.STATUS_RUNNING) {
                            long totalSize2 = query2.getLong(query2.getColumnIndex("total_size"));
                            if (totalSize2 > 0) {
                                // Same floored percent as the first branch, e.g. 300 of 1200 bytes
                                // gives 25.
                                progress2 = (int) ((query2.getLong(query2.getColumnIndex("bytes_so_far")) * 100) / totalSize2);
                            }
                        } else if (status2 == DownloadManager.STATUS_SUCCESSFUL) {
                            executorService2.shutdown();
                            handler2.removeCallbacksAndMessages(null);
                            // Cleared before the final 100 is sent, so by the time that message is
                            // handled a new tap is already accepted.
                            classicStripAdapter.isDownloading = false;
                            progress2 = 100;
                            finished2 = true;
                        } else if (status2 == DownloadManager.STATUS_FAILED) {
                            executorService2.shutdown();
                            classicStripAdapter.isDownloading = false;
                            finished2 = true;
                        }
                        Message obtain2 = Message.obtain();
                        obtain2.what = 1;
                        obtain2.arg1 = progress2;
                        // Sent on every pass that finds a row, including the last one after
                        // success or failure.
                        handler2.sendMessage(obtain2);
                    } else {
                        // A missing row ends the loop without a message, which leaves the item's
                        // progress views as the last update set them.
                        executorService2.shutdown();
                        classicStripAdapter.isDownloading = false;
                        finished2 = true;
                    }
                    query2.close();
                }
                return;
        }
    }
}
