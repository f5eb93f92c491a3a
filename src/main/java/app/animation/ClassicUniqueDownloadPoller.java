/*
 * Runs on a worker thread and polls DownloadManager for one download until that download ends,
 * turning each pass into a progress message. Every pass queries the download by id. While the
 * download runs, the pass works out a percent from bytes so far and total size. It then posts a
 * message with what set to 1 and the percent in arg1 to mainHandler, whose callback updates the
 * row on the main thread. Success, failure or a vanished download row ends the loop, shuts down
 * the executor running it and clears the owner adapter's downloading flag, so new taps can start
 * another download. Passes follow one another without pause, so many messages repeat the same
 * percent.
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
 * One poller for two adapters. A kind of 0 requires owner to be an ClassicGridAdapter, and any
 * other kind requires an UniqueStripAdapter. A mismatch throws ClassCastException at the cast.
 */
public final class ClassicUniqueDownloadPoller implements Runnable {
    public final int kind;
    public final DownloadManager manager;
    /**
     * The id DownloadManager.enqueue returned. Every query filters on it, so at most one row comes
     * back.
     */
    public final long downloadId;
    /**
     * The pool this task runs in. The task shuts it down itself when polling stops, so the worker
     * thread can end after run returns.
     */
    public final ExecutorService executor;
    /**
     * A handler on the main looper whose callback applies the messages. On success its pending
     * queue is cleared first.
     */
    public final Handler mainHandler;
    /**
     * Read only after the cast in the matching branch. Its downloading flag is written from this
     * worker thread and read by taps on the main thread.
     */
    public final RecyclerView.Adapter owner;

    public ClassicUniqueDownloadPoller(DownloadManager manager, long downloadId, ExecutorService executor, Handler mainHandler, RecyclerView.Adapter owner, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.downloadId = downloadId;
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DownloadManager manager = this.manager;
                long downloadId = this.downloadId;
                ExecutorService executor = this.executor;
                Handler mainHandler = this.mainHandler;
                ClassicGridAdapter owner = (ClassicGridAdapter) this.owner;
                Intrinsics.checkNotNullParameter(manager, "$manager");
                Intrinsics.checkNotNullParameter(executor, "$executor");
                Intrinsics.checkNotNullParameter(mainHandler, "$mainHandler");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                boolean finished = false;
                // Kept across passes, so statuses without a fresh size reading resend the last
                // percent.
                int percent = 0;
                while (!finished) {
                    // Each pass builds a new Query. The cursor is closed at the end of the pass,
                    // whichever branch ran.
                    Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
                    Intrinsics.checkNotNullExpressionValue(cursor, "manager.query(DownloadMa…etFilterById(downloadId))");
                    // If the query returns no row (the download was removed), nothing is sent
                    // and the loop ends, releasing the pool and the adapter as on success.
                    if (cursor.moveToFirst()) {
                        // The literal column names are the values of DownloadManager's
                        // COLUMN_STATUS, COLUMN_TOTAL_SIZE_BYTES and
                        // COLUMN_BYTES_DOWNLOADED_SO_FAR.
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        // 8 is STATUS_SUCCESSFUL. Pending progress messages are removed before the
                        // final 100 is queued, so it is the last value delivered.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            percent = 100;
                            finished = true;
                            // Shutting down from inside the running task only stops new
                            // submissions. This run still finishes the current pass and sends its
                            // final message.
                            executor.shutdown();
                            mainHandler.removeCallbacksAndMessages(null);
                            owner.isDownloading = false;
                        } else if (status != DownloadManager.STATUS_FAILED) {
                            if (status == DownloadManager.STATUS_RUNNING) {
                                long total = cursor.getLong(cursor.getColumnIndex("total_size"));
                                if (total > 0L) {
                                    // Multiply before divide, in long, so the result does not
                                    // truncate to 0 or overflow int: 3,500,000 of 10,000,000 bytes
                                    // gives 35.
                                    percent = (int) (cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100L / total);
                                }
                            }
                        } else {
                            // Failure ends polling without clearing the handler's queue. The last
                            // percent is still sent below, so the row keeps the progress it had
                            // reached.
                            finished = true;
                            executor.shutdown();
                            owner.isDownloading = false;
                        }
                        // Sent on every pass that found the download row, including the final
                        // success or failure pass.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = percent;
                        // Handler.sendMessage may be called from any thread. The message is
                        // handled on the handler's looper.
                        mainHandler.sendMessage(msg);
                    } else {
                        // A missing download row sends no message, so the row keeps the percent it
                        // showed last.
                        finished = true;
                        executor.shutdown();
                        owner.isDownloading = false;
                    }
                    cursor.close();
                }
                return;
            }
            default: {
                DownloadManager manager = this.manager;
                long downloadId = this.downloadId;
                ExecutorService executor = this.executor;
                Handler mainHandler = this.mainHandler;
                // Same polling as kind 0, except that success clears UniqueStripAdapter's
                // downloading flag.
                UniqueStripAdapter owner = (UniqueStripAdapter) this.owner;
                Intrinsics.checkNotNullParameter(manager, "$manager");
                Intrinsics.checkNotNullParameter(executor, "$executor");
                Intrinsics.checkNotNullParameter(mainHandler, "$mainHandler");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                boolean finished = false;
                int percent = 0;
                while (!finished) {
                    Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
                    Intrinsics.checkNotNullExpressionValue(cursor, "manager.query(DownloadMa…etFilterById(downloadId))");
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            percent = 100;
                            finished = true;
                            executor.shutdown();
                            mainHandler.removeCallbacksAndMessages(null);
                            owner.downloading = false;
                        } else if (status != DownloadManager.STATUS_FAILED) {
                            if (status == DownloadManager.STATUS_RUNNING) {
                                long total = cursor.getLong(cursor.getColumnIndex("total_size"));
                                if (total > 0L) {
                                    // Multiply before divide, in long. A zero total size is
                                    // skipped, so there is no division by zero.
                                    percent = (int) (cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100L / total);
                                }
                            }
                        } else {
                            finished = true;
                            executor.shutdown();
                            owner.downloading = false;
                        }
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = percent;
                        mainHandler.sendMessage(msg);
                    } else {
                        finished = true;
                        executor.shutdown();
                        owner.downloading = false;
                    }
                    cursor.close();
                }
                return;
            }
        }
    }
}
