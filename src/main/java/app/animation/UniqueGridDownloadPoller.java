/*
 * Runs on an executor thread and keeps querying DownloadManager about one download until it
 * succeeds, fails or no longer exists. Each pass reads the status and, while the download is
 * running, turns bytes so far and total size into a percent that is posted to the row's
 * main-thread handler. On any final state it shuts down the executor and clears the adapter's
 * isDownloading flag, which lets clicks work again in every row.
 */
package app.animation;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Polls one download by id and forwards each reading to mainHandler as a what=1 message, with the
 * percent in arg1.
 */
public final class UniqueGridDownloadPoller implements Runnable {
    public final DownloadManager manager;
    public final long downloadId;
    /**
     * Shut down from inside its own task when polling ends; shutdown lets this running task finish
     * and only refuses new ones.
     */
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final UniqueGridAdapter owner;

    public UniqueGridDownloadPoller(DownloadManager manager, long downloadId, ExecutorService executor, Handler mainHandler, UniqueGridAdapter owner) {
        this.manager = manager;
        this.downloadId = downloadId;
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.owner = owner;
    }

    /**
     * Queries run back to back with no delay, and every pass that finds the download posts exactly
     * one message.
     */
    @Override
    public final void run() {
        DownloadManager manager = this.manager;
        long downloadId = this.downloadId;
        ExecutorService executor = this.executor;
        Handler mainHandler = this.mainHandler;
        UniqueGridAdapter owner = this.owner;
        // These checks throw before the first query if any field is null.
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(executor, "$executor");
        Intrinsics.checkNotNullParameter(mainHandler, "$mainHandler");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean finished = false;
        // Persists between passes, so a pending or paused status resends the previous percent.
        int percent = 0;
        while (!finished) {
            // Each pass opens a fresh cursor filtered to this id and closes it at the end of the
            // pass.
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            Intrinsics.checkNotNullExpressionValue(cursor, "manager.query(DownloadMa…etFilterById(downloadId))");
            // If no row is returned (the download was removed), nothing is sent and the loop
            // ends, releasing the pool and the adapter as on success.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // 8 is STATUS_SUCCESSFUL. Older progress messages are purged first, so the 100
                // posted below is the last value delivered.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    executor.shutdown();
                    mainHandler.removeCallbacksAndMessages(null);
                    owner.isDownloading = false;
                    finished = true;
                    percent = 100;
                } else if (status == DownloadManager.STATUS_FAILED) {
                    executor.shutdown();
                    owner.isDownloading = false;
                    finished = true;
                } else if (status == DownloadManager.STATUS_RUNNING) {
                    long total = cursor.getLong(cursor.getColumnIndex("total_size"));
                    if (total > 0L) {
                        // Bytes are scaled by 100 before dividing, in long: 2,000,000 of 8,000,000
                        // gives 25. A total of 0 keeps the old percent.
                        percent = (int) (cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100L / total);
                    }
                }
                // Message.obtain takes a message from the shared pool. One is also sent on the
                // final successful or failed pass, carrying 100 or the last percent.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = percent;
                mainHandler.sendMessage(msg);
            } else {
                executor.shutdown();
                owner.isDownloading = false;
                finished = true;
            }
            cursor.close();
        }
    }
}
