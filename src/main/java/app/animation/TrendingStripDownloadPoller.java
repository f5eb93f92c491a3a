/*
 * Watches one DownloadManager download from an executor thread until it succeeds, fails or
 * disappears, and forwards progress to mainHandler for a TrendingStripProgressHandler to show.
 * Each pass queries the download's row by id, reads its status and, while it runs, its byte
 * counts, then posts the current percent. Every end state shuts the executor down and clears the
 * owner's isDownloading flag, so a later tap may start another download. Only success also drops
 * queued messages and forces a final 100.
 */
package app.animation;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Polls DownloadManager for one download in a loop and reports progress to mainHandler as what=1
 * messages, with arg1 holding the percent from 0 to 100.
 */
public final class TrendingStripDownloadPoller implements Runnable {
    public final DownloadManager manager;
    public final long downloadId;
    /**
     * The executor this task itself runs on, as passed by the click listener; it is shut down from
     * inside run.
     */
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final TrendingStripAdapter owner;

    public TrendingStripDownloadPoller(DownloadManager manager, long downloadId, ExecutorService executor, Handler mainHandler, TrendingStripAdapter owner) {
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
        TrendingStripAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(executor, "$executor");
        Intrinsics.checkNotNullParameter(mainHandler, "$mainHandler");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean finished = false;
        // Kept across passes, so a pass that yields no new size reading resends the last percent.
        int percent = 0;
        while (!finished) {
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            Intrinsics.checkNotNullExpressionValue(cursor, "manager.query(DownloadMa…etFilterById(downloadId))");
            // If the cursor has no row (the download was removed), nothing is sent and the loop
            // ends like a failure.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // 8 is STATUS_SUCCESSFUL. Queued progress messages are cleared before the final
                // 100 is sent below, so no older, lower value lands after it.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // shutdown lets this running task finish while refusing new ones; the loop
                    // itself ends through finished.
                    executor.shutdown();
                    mainHandler.removeCallbacksAndMessages(null);
                    owner.isDownloading = false;
                    finished = true;
                    percent = 100;
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // A failure keeps the last percent and leaves queued messages in place, so the
                    // row stops at its last reading and shows no success toast unless that reading
                    // was already 100.
                    executor.shutdown();
                    owner.isDownloading = false;
                    finished = true;
                } else if (status == DownloadManager.STATUS_RUNNING) {
                    long total = cursor.getLong(cursor.getColumnIndex("total_size"));
                    if (total > 0L) {
                        // Multiplied before dividing and kept in long: 3,500,000 of 10,000,000
                        // bytes gives 35. An unknown or zero size leaves the percent unchanged.
                        percent = (int) (cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100L / total);
                    }
                }
                // One message goes out on every pass that finds the row, whatever the status,
                // including the final success or failure pass.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.arg1 = percent;
                mainHandler.sendMessage(msg);
            } else {
                executor.shutdown();
                owner.isDownloading = false;
                finished = true;
            }
            // Closed on every pass, including the last, before the loop condition is checked
            // again.
            cursor.close();
        }
    }
}
