/*
 * Downloads a file by URL on a background coroutine context, using the Android context to create
 * the target file and the TransferApi for the transfer. download hands the URL to a coroutine body
 * run through withContext. The two static methods take a downloader as a parameter and expose its
 * file creation and its API to code that holds only the instance.
 */
package com.garreno.app.utils.download;

import coroutines.CoroutineContexts;

import app.util.AppUtils;

import android.content.Context;

import com.garreno.app.api.TransferApi;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

public final class PdfDownloader {
    private final Context context;
    private final TransferApi transferApi;

    public PdfDownloader(Context context, TransferApi transferApi) {
        this.context = context;
        this.transferApi = transferApi;
    }

    // Creates the file the download is written to; I/O failures surface as a download error.
    public static final File createTargetFile(PdfDownloader downloader) {
        try {
            return AppUtils.createFile(downloader.context);
        } catch (IOException e) {
            throw new PdfDownloader$DownloadException(e);
        }
    }

    public static final TransferApi getTransferApi(PdfDownloader downloader) {
        return downloader.transferApi;
    }

    /**
     * Suspends the caller until the background block finishes; the returned object is either that
     * block's result or Kotlin's suspended marker.
     */
    public final Object download(String fileUrl, Continuation continuation) {
        return BuildersKt.withContext(CoroutineContexts.background(), new PdfDownloader$download$2(this, fileUrl, null), continuation);
    }
}
