/*
 * Runs the image resize on the IO dispatcher and reports it through the view model's imageResult:
 * loading first, then success with the output Uri, or error when resizing returns null.
 */
package com.garreno.app.ui.stories.preview

import android.net.Uri
import com.garreno.app.api.Resource.Status
import kotlinx.coroutines.withContext
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import com.garreno.app.api.Resource
import java.io.File

internal suspend fun processImage(viewModel: StoriesPreviewViewModel, file: File, imagePath: String) {
    viewModel.imageResult.setValue(Resource.loading<Uri?>())


    val resizedUri: Uri? = withContext(Dispatchers.IO) { resizeImage(file, imagePath) }
    viewModel.imageResult.setValue(
            if (resizedUri == null)
                Resource(Status.ERROR, null, null, null)
            else
                Resource(Status.SUCCESS, resizedUri, null, null)
    )

    if (AppLogger.count() > 0) {
        AppLogger.log("resized = $resizedUri")
    }

    // The input file is deleted after either outcome.
    file.delete()
}
