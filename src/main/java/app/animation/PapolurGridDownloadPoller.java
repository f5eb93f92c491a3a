/*
 * Background loop that watches one DownloadManager entry and streams its progress to a row's
 * main-looper Handler. Each pass queries by id, works out a percent from bytes_so_far and
 * total_size while the download is running, and posts that percent as a what=1 message. Success,
 * failure or a missing record ends the loop. Each of these shuts down the executor running this
 * task and clears the adapter's isDownloading flag, so another download can start.
 */
package app.animation;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loops over DownloadManager queries for one id and sends each reading to mainHandler as what=1,
 * with the percent in arg1.
 */
public final class PapolurGridDownloadPoller implements Runnable {
    public final DownloadManager manager;
    public final long downloadId;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final PapolurGridAdapter owner;

    public PapolurGridDownloadPoller(DownloadManager manager, long downloadId, ExecutorService executor, Handler mainHandler, PapolurGridAdapter owner) {
        this.manager = manager;
        this.downloadId = downloadId;
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.owner = owner;
    }

    @Override
    public final void run() {
        DownloadManager manager = this.manager;
        long downloadId = this.downloadId;
        ExecutorService executor = this.executor;
        Handler mainHandler = this.mainHandler;
        PapolurGridAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(executor, "$executor");
        Intrinsics.checkNotNullParameter(mainHandler, "$mainHandler");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean finished = false;
        // Carried across passes, so a reading without a usable size resends the previous percent.
        int percent = 0;
        while (!finished) {
            // Each pass runs a fresh query and closes it at the end of the pass, so no cursor
            // outlives one reading.
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            Intrinsics.checkNotNullExpressionValue(cursor, "manager.query(DownloadMa…etFilterById(downloadId))");
            // If the cursor has no row (the download was removed), nothing is sent and the loop
            // ends like a failure.
            if (cursor.moveToFirst()) {
                // For any status other than the three tested, such as pending or paused, percent
                // keeps its last value and is sent again.
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // 8 is STATUS_SUCCESSFUL. Clearing queued messages before posting 100 keeps an
                // older percent from arriving afterwards.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // shutdown stops new tasks but lets this loop finish its current pass, which
                    // still sends the final message.
                    executor.shutdown();
                    mainHandler.removeCallbacksAndMessages(null);
                    owner.isDownloading = false;
                    finished = true;
                    percent = 100;
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // The last percent is still sent below and no 100 follows, so the row keeps
                    // its bar and text at that value.
                    executor.shutdown();
                    owner.isDownloading = false;
                    finished = true;
                } else if (status == DownloadManager.STATUS_RUNNING) {
                    long total = cursor.getLong(cursor.getColumnIndex("total_size"));
                    if (total > 0L) {
                        // The multiply happens first and in long: 6,000,000 of 12,000,000 bytes
                        // gives 50. A zero total is skipped.
                        percent = (int) (cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100L / total);
                    }
                }
                // Every pass that finds a row sends exactly one message, including the final pass.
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
