/*
 * Stand-in for the Amplify S3 storage plugin (com.amplifyframework:aws-storage-s3), which is not
 * served here, for a bucket that can't be reached. It keeps the real plugin's class name and key,
 * so the app adds it the usual way, and it answers Amplify.Storage.list(path, onSuccess, onError)
 * from a folder on this machine instead of S3:
 *
 *   - the folder is the system property "storage.root" (e.g. -Dstorage.root=/data/animations); when
 *     it is unset, the folder "public" in the app's files dir (the S3 access level "public/");
 *   - every file under that folder whose key starts with the listed path is one StorageItem; the key
 *     is the file's path relative to the folder with '/' separators
 *     (e.g. "borderanimationthumbnails/animationborder1.jpg"), in key order as S3 lists them;
 *   - the callbacks run on the calling thread before list() returns (S3 calls them from a worker
 *     thread); a missing folder goes to onError.
 *
 * Every other storage call (get URL, download, upload, remove, the other list forms) throws
 * UnsupportedOperationException: the app never makes them.
 */
package com.amplifyframework.storage.s3;

import android.content.Context;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.StoragePath;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageTransferOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StoragePagedListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageTransferResult;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class AWSS3StoragePlugin extends StoragePlugin<Void> {
    private static final String ONLY_LIST = "The local storage stand-in only lists files";
    private File defaultRoot;

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        // Reads nothing from the JSON configuration, where the real plugin takes its bucket and
        // region from it.
        defaultRoot = new File(context.getFilesDir(), "public");
    }

    @Override
    public Void getEscapeHatch() {
        // Returns null, where the real plugin's escape hatch is its S3 client.
        return null;
    }

    @Override
    public String getVersion() {
        // A fixed string, where the real plugin reports its library version.
        return "local";
    }

    @Override
    public StorageListOperation<?> list(String path, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        String setting = System.getProperty("storage.root");
        File root = setting != null ? new File(setting) : defaultRoot;
        if (root == null || !root.isDirectory()) {
            onError.accept(new StorageException("No storage folder at " + root,
                    "Set the system property storage.root to a folder of files."));
        } else {
            List<String> keys = new ArrayList<>();
            collect(root, "", keys);
            Collections.sort(keys);
            List<StorageItem> items = new ArrayList<>();
            for (String key : keys) {
                if (key.startsWith(path)) {
                    File file = new File(root, key);
                    // The eTag is always empty here, where S3 lists each object with its ETag; the
                    // size and time come from the local file.
                    items.add(new StorageItem(key, file.length(), new Date(file.lastModified()), "", null));
                }
            }
            onSuccess.accept(StorageListResult.fromItems(items, null));
        }
        return new StorageListOperation<String>(path) {
            @Override
            public void start() {
                // Already done: the listing ran before list() returned.
            }
        };
    }

    private static void collect(File dir, String prefix, List<String> keys) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, prefix + file.getName() + "/", keys);
            } else {
                keys.add(prefix + file.getName());
            }
        }
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, StorageGetUrlOptions options, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, StorageDownloadFileOptions options, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options, Consumer<StorageTransferProgress> onProgress, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, StorageDownloadFileOptions options, Consumer<StorageTransferProgress> onProgress, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options, Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options, Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream input, Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream input, Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream input, StorageUploadInputStreamOptions options, Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream input, StorageUploadInputStreamOptions options, Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream input, StorageUploadInputStreamOptions options, Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream input, StorageUploadInputStreamOptions options, Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public void getTransfer(String transferId, Consumer<StorageTransferOperation<?, ? extends StorageTransferResult>> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, StorageRemoveOptions options, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageListOperation<?> list(String key, StorageListOptions options, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageListOperation<?> list(String key, StoragePagedListOptions options, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }

    @Override
    public StorageListOperation<?> list(StoragePath path, StoragePagedListOptions options, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        throw new UnsupportedOperationException(ONLY_LIST);
    }
}
