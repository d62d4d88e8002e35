/*
 * Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3), which no registry
 * serves; the S3 server can't be had either. A storage plugin for the real Amplify core that keeps
 * uploaded files in a local folder (the app's files dir, "s3/<access level>/<key>") and answers
 * get-URL, list and remove from it. Downloads and stream uploads, which the app does not call, are
 * answered with an error.
 */
package com.amplifyframework.storage.s3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;
import com.amplifyframework.storage.s3.operation.AWSS3StorageGetPresignedUrlOperation;
import com.amplifyframework.storage.s3.operation.AWSS3StorageListOperation;
import com.amplifyframework.storage.s3.operation.AWSS3StorageRemoveOperation;
import com.amplifyframework.storage.s3.operation.AWSS3StorageUploadFileOperation;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each supported call maps its key to a file under the access-level folder, builds the matching
 * operation on one shared cached thread pool, starts it and returns it; the folder is set only in
 * configure, so configure must run first.
 */
public final class AWSS3StoragePlugin extends StoragePlugin<File> {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private File folder;

    @NonNull
    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, @NonNull Context context) {
        // The plugin configuration JSON is ignored here, whereas the real plugin reads its bucket
        // and region from it and fails when they are missing.
        folder = new File(context.getFilesDir(), "s3");
    }

    /** The local folder that holds the stored files. */
    @Override
    public File getEscapeHatch() {
        return folder;
    }

    @NonNull
    @Override
    public String getVersion() {
        return "1.35.1";
    }

    /** The folder of an access level; PUBLIC when the options name none, as S3's own default. */
    private File levelFolder(StorageAccessLevel level) {
        return new File(folder, (level == null ? StorageAccessLevel.PUBLIC : level).name().toLowerCase(Locale.ROOT));
    }

    @NonNull
    @Override
    public AWSS3StorageGetPresignedUrlOperation getUrl(@NonNull String key, @NonNull Consumer<StorageGetUrlResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return getUrl(key, StorageGetUrlOptions.defaultInstance(), onSuccess, onError);
    }

    @NonNull
    @Override
    public AWSS3StorageGetPresignedUrlOperation getUrl(@NonNull String key, @NonNull StorageGetUrlOptions options, @NonNull Consumer<StorageGetUrlResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        AWSS3StorageGetPresignedUrlOperation operation = new AWSS3StorageGetPresignedUrlOperation(executor, key, new File(levelFolder(options.getAccessLevel()), key), onSuccess, onError);
        operation.start();
        return operation;
    }

    @NonNull
    @Override
    public AWSS3StorageUploadFileOperation uploadFile(@NonNull String key, @NonNull File local, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return uploadFile(key, local, StorageUploadFileOptions.defaultInstance(), progress -> { }, onSuccess, onError);
    }

    @NonNull
    @Override
    public AWSS3StorageUploadFileOperation uploadFile(@NonNull String key, @NonNull File local, @NonNull StorageUploadFileOptions options, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return uploadFile(key, local, options, progress -> { }, onSuccess, onError);
    }

    @NonNull
    @Override
    public AWSS3StorageUploadFileOperation uploadFile(@NonNull String key, @NonNull File local, @NonNull StorageUploadFileOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageUploadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        // The onProgress consumer is never called here, whereas the real plugin reports transfer
        // progress through it.
        AWSS3StorageUploadFileOperation operation = new AWSS3StorageUploadFileOperation(executor, key, local, new File(levelFolder(options.getAccessLevel()), key), onSuccess, onError);
        operation.start();
        return operation;
    }

    @NonNull
    @Override
    public AWSS3StorageRemoveOperation remove(@NonNull String key, @NonNull Consumer<StorageRemoveResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return remove(key, StorageRemoveOptions.defaultInstance(), onSuccess, onError);
    }

    @NonNull
    @Override
    public AWSS3StorageRemoveOperation remove(@NonNull String key, @NonNull StorageRemoveOptions options, @NonNull Consumer<StorageRemoveResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        AWSS3StorageRemoveOperation operation = new AWSS3StorageRemoveOperation(executor, key, new File(levelFolder(options.getAccessLevel()), key), onSuccess, onError);
        operation.start();
        return operation;
    }

    @NonNull
    @Override
    public AWSS3StorageListOperation list(@NonNull String path, @NonNull Consumer<StorageListResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return list(path, StorageListOptions.defaultInstance(), onSuccess, onError);
    }

    @NonNull
    @Override
    public AWSS3StorageListOperation list(@NonNull String path, @NonNull StorageListOptions options, @NonNull Consumer<StorageListResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        AWSS3StorageListOperation operation = new AWSS3StorageListOperation(executor, path, levelFolder(options.getAccessLevel()), onSuccess, onError);
        operation.start();
        return operation;
    }

    private static StorageException notKept(String call) {
        return new StorageException(call + " is not kept by the local storage stand-in", "Use uploadFile, getUrl, list or remove");
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        // The real plugin downloads the object into the local file and returns the running
        // operation; this one reports an error at once and returns null.
        onError.accept(notKept("downloadFile"));
        return null;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local, @NonNull StorageDownloadFileOptions options, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return downloadFile(key, local, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(@NonNull String key, @NonNull File local, @NonNull StorageDownloadFileOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageDownloadFileResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return downloadFile(key, local, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        // The real plugin uploads the stream; here the error comes at once and null is returned.
        onError.accept(notKept("uploadInputStream"));
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local, @NonNull StorageUploadInputStreamOptions options, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return uploadInputStream(key, local, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(@NonNull String key, @NonNull InputStream local, @NonNull StorageUploadInputStreamOptions options, @NonNull Consumer<StorageTransferProgress> onProgress, @NonNull Consumer<StorageUploadInputStreamResult> onSuccess, @NonNull Consumer<StorageException> onError) {
        return uploadInputStream(key, local, onSuccess, onError);
    }
}
