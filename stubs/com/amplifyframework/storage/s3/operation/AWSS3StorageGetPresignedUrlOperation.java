/*
 * Stand-in for aws-storage-s3's get-URL operation (not served here): answers the file URL of a key
 * in AWSS3StoragePlugin's local folder. start() runs b() on the plugin's executor.
 */
package com.amplifyframework.storage.s3.operation;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.result.StorageGetUrlResult;

import java.io.File;
import java.net.MalformedURLException;
import java.util.concurrent.Executor;

public final class AWSS3StorageGetPresignedUrlOperation extends StorageGetUrlOperation<String> {
    private final Executor executor;
    private final File file;
    private final Consumer<StorageGetUrlResult> onSuccess;
    private final Consumer<StorageException> onError;

    public AWSS3StorageGetPresignedUrlOperation(Executor executor, String key, File file, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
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
    public static void b(AWSS3StorageGetPresignedUrlOperation operation) {
        try {
            operation.onSuccess.accept(StorageGetUrlResult.fromUrl(operation.file.toURI().toURL()));
        } catch (MalformedURLException e) {
            operation.onError.accept(new StorageException("No URL for " + operation.getRequest(), e, "Check the key"));
        }
    }
}
