/*
 * Stand-in for aws-storage-s3's upload operation (not served here): copies the local file into
 * AWSS3StoragePlugin's local folder under its key. start() runs b() on the plugin's executor; the
 * copy runs to its end, so pause, resume and cancel do nothing.
 */
package com.amplifyframework.storage.s3.operation;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class AWSS3StorageUploadFileOperation extends StorageUploadFileOperation<String> {
    private final Executor executor;
    private final File local;
    private final File file;
    private final Consumer<StorageUploadFileResult> onSuccess;
    private final Consumer<StorageException> onError;

    public AWSS3StorageUploadFileOperation(Executor executor, String key, File local, File file, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        super(key);
        this.executor = executor;
        this.local = local;
        this.file = file;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void start() {
        executor.execute(() -> b(this));
    }

    /** The operation's work, as start() hands it to the executor. */
    public static void b(AWSS3StorageUploadFileOperation operation) {
        operation.file.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(operation.local); OutputStream out = new FileOutputStream(operation.file)) {
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            operation.onError.accept(new StorageException("Could not upload " + operation.getRequest(), e, "Check the local file"));
            return;
        }
        operation.onSuccess.accept(StorageUploadFileResult.fromKey(operation.getRequest()));
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel() {
    }
}
