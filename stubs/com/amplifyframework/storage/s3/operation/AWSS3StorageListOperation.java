/*
 * Stand-in for aws-storage-s3's list operation (not served here): lists the keys under a path in
 * one access level's folder of AWSS3StoragePlugin's local folder. start() runs b() on the plugin's
 * executor.
 */
package com.amplifyframework.storage.s3.operation;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.result.StorageListResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

public final class AWSS3StorageListOperation extends StorageListOperation<String> {
    private final Executor executor;
    private final File levelFolder;
    private final Consumer<StorageListResult> onSuccess;
    private final Consumer<StorageException> onError;

    public AWSS3StorageListOperation(Executor executor, String path, File levelFolder, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        super(path);
        this.executor = executor;
        this.levelFolder = levelFolder;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void start() {
        executor.execute(() -> b(this));
    }

    /** The operation's work, as start() hands it to the executor. */
    public static void b(AWSS3StorageListOperation operation) {
        List<StorageItem> items = new ArrayList<>();
        operation.collect(operation.levelFolder, "", items);
        operation.onSuccess.accept(StorageListResult.fromItems(items));
    }

    private void collect(File folder, String prefix, List<StorageItem> items) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            String key = prefix + file.getName();
            if (file.isDirectory()) {
                collect(file, key + "/", items);
            } else if (key.startsWith(getRequest())) {
                items.add(new StorageItem(key, file.length(), new Date(file.lastModified()), null, null));
            }
        }
    }
}
