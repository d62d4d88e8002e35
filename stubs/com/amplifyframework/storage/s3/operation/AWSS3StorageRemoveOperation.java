/*
 * Stand-in for aws-storage-s3's remove operation (not served here): deletes a key's file from
 * AWSS3StoragePlugin's local folder; a missing key counts as removed, as in S3. start() runs b() on
 * the plugin's executor.
 */
package com.amplifyframework.storage.s3.operation;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.result.StorageRemoveResult;

import java.io.File;
import java.util.concurrent.Executor;

public final class AWSS3StorageRemoveOperation extends StorageRemoveOperation<String> {
    private final Executor executor;
    private final File file;
    private final Consumer<StorageRemoveResult> onSuccess;
    private final Consumer<StorageException> onError;

    public AWSS3StorageRemoveOperation(Executor executor, String key, File file, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        super(key);
        this.executor = executor;
        this.file = file;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void start() {
        executor.execute(() -> b(this));
    }

    /** The operation's work, as start() hands it to the executor. */
    public static void b(AWSS3StorageRemoveOperation operation) {
        if (operation.file.exists() && !operation.file.delete()) {
            operation.onError.accept(new StorageException("Could not remove " + operation.getRequest(), "Check the storage folder's permissions"));
        } else {
            operation.onSuccess.accept(StorageRemoveResult.fromKey(operation.getRequest()));
        }
    }
}
