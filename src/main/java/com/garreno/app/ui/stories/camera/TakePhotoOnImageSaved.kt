/*
 * Opens the preview for a saved photo's URI as non-front-camera; a null URI is ignored.
 */
package com.garreno.app.ui.stories.camera

import androidx.camera.core.ImageCapture

internal fun StoriesCameraFragment.takePhotoOnImageSaved(outputResult: ImageCapture.OutputFileResults) {
    val imageUri = outputResult.savedUri

    imageUri?.let {
        openPreview(it, false)
    }
}
