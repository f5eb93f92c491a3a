/*
 * Tracks one DownloadManager download on an executor thread and reports its progress to a grid
 * row. Each pass queries the download's row, turns bytes_so_far and total_size into a percent
 * while it is running, and sends a what=1 message to mainHandler, where ChargerGridProgressHandler
 * updates the views. When the download succeeds, fails or disappears, the poller shuts down its
 * own executor, clears the adapter's isDownloading flag and stops, so a new tap can start another
 * download.
 */
package app.animation;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Polls DownloadManager for one download id on a worker thread. Each pass that finds a row posts
 * what=1 with arg1 holding the percent to mainHandler.
 */
public final class ChargerGridDownloadPoller implements Runnable {
    public final DownloadManager downloadManager;
    public final long downloadId;
    public final ExecutorService executor;
    public final Handler mainHandler;
    /**
     * The adapter whose isDownloading flag this poller lowers when it finishes.
     */
    public final ChargerGridAdapter owner;

    @Override
    public final void run() {
        boolean done;
        DownloadManager manager = downloadManager;
        long id = downloadId;
        ExecutorService service = executor;
        Handler handler = mainHandler;
        ChargerGridAdapter adapter = owner;
        // Each check throws NullPointerException on a null field, on the worker thread, before the
        // first query.
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(service, "$executor");
        Intrinsics.checkNotNullParameter(handler, "$mainHandler");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Starts at 0, so a failure before any running pass reports 0.
        int downloadPercent = 0;
        done = false;
        while (!done) {
            boolean shouldStop = false;
            // setFilterById limits the result to this one download, so moveToFirst lands on its
            // row.
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
            // A null or empty cursor (no row: the download was removed) sends nothing, and the
            // loop ends as on failure.
            if (cursor != null && cursor.moveToFirst()) {
                // These are DownloadManager's column names for status, total size and bytes
                // downloaded.
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // 2 = running, 8 = successful, 16 = failed
                switch (status) {
                    case DownloadManager.STATUS_RUNNING:
                        long totalBytes = cursor.getLong(cursor.getColumnIndex("total_size"));
                        if (totalBytes > 0) {
                            // Integer percent, truncated: 512 of 2048 bytes gives 25, and 999 of
                            // 1000 gives 99. Skipped while total_size is not positive, which
                            // avoids dividing by zero and keeps the last value.
                            downloadPercent = (int) (cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100 / totalBytes);
                        }
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        downloadPercent = 100;
                        // Queued progress messages are cleared before the final 100 is sent below,
                        // so 100 is the last update. shutdown lets this running task finish.
                        service.shutdown();
                        handler.removeCallbacksAndMessages(null);
                        // Written on this worker thread and read on the main thread by the click
                        // listener.
                        adapter.isDownloading = false;
                        shouldStop = true;
                        break;
                    case DownloadManager.STATUS_FAILED:
                        service.shutdown();
                        adapter.isDownloading = false;
                        shouldStop = true;
                        break;
                    default:
                        break;
                }
                // Sent on failure too, repeating the last percent. Other statuses keep it and keep
                // polling.
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = downloadPercent;
                // sendMessage queues on the main looper, so the view changes happen later on that
                // thread, in the order sent.
                handler.sendMessage(message);
            } else {
                service.shutdown();
                adapter.isDownloading = false;
                shouldStop = true;
            }
            // The cursor is closed on every pass, including the last.
            if (cursor != null) {
                cursor.close();
            }
            // The loop ends after a success or failure pass.
            done = shouldStop;
        }
    }

    /**
     * Built by ChargerGridItemClickListener right after enqueue, with the executor that will run
     * it.
     */
    public ChargerGridDownloadPoller(DownloadManager downloadManager, long downloadId, ExecutorService executor, Handler mainHandler, ChargerGridAdapter owner) {
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.owner = owner;
    }
}
