// Stand-in for Amplify's Kotlin facade (com.amplifyframework:core-kotlin), which no registry
// serves: only Amplify.Storage.uploadFile and getUrl, which the story workers call, as suspending
// calls handed on to the real core's Amplify.Storage (com.amplifyframework:core).
package com.amplifyframework.kotlin.core

import com.amplifyframework.storage.StorageCategoryBehavior
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageGetUrlResult
import com.amplifyframework.storage.result.StorageUploadFileResult
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

object Amplify {
    val Storage = SuspendingStorage(com.amplifyframework.core.Amplify.Storage)
}

class SuspendingStorage(private val delegate: StorageCategoryBehavior) {
    /** Starts the upload at once; result() waits for its end. */
    fun uploadFile(
        key: String,
        local: File,
        options: StorageUploadFileOptions = StorageUploadFileOptions.defaultInstance(),
    ): PendingResult<StorageUploadFileResult> {
        val result = CompletableDeferred<StorageUploadFileResult>()
        delegate.uploadFile(key, local, options, { result.complete(it) }, { result.completeExceptionally(it) })
        return PendingResult(result)
    }

    suspend fun getUrl(
        key: String,
        options: StorageGetUrlOptions = StorageGetUrlOptions.defaultInstance(),
    ): StorageGetUrlResult {
        val result = CompletableDeferred<StorageGetUrlResult>()
        delegate.getUrl(key, options, { result.complete(it) }, { result.completeExceptionally(it) })
        return result.await()
    }
}

class PendingResult<T>(private val deferred: Deferred<T>) {
    suspend fun result(): T = deferred.await()
}
