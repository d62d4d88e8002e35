/*
 * Handles videos the same way images are handled: posts loading to videoResult, trims on the IO
 * dispatcher, then posts success with the trimmed Uri or an error when trimming returns null.
 */
package com.garreno.app.ui.stories.preview

import android.net.Uri
import com.garreno.app.api.Resource.Status
import kotlinx.coroutines.withContext
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import com.garreno.app.api.Resource
import java.io.File

internal suspend fun processVideo(viewModel: StoriesPreviewViewModel, file: File, videoPath: String) {
    viewModel.videoResult.setValue(Resource.loading<Uri?>())


    val processedUri: Uri? = withContext(Dispatchers.IO) { processTrimVideo(file, videoPath) }
    viewModel.videoResult.setValue(
            if (processedUri == null)
                Resource(Status.ERROR, null, null, null)
            else
                Resource(Status.SUCCESS, processedUri, null, null)
    )

    if (AppLogger.count() > 0) {
        AppLogger.log("converted = $processedUri")
    }

    // The source file is removed whether or not the trim succeeded.
    file.delete()
}
