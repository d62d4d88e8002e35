/*
 * Handles the result of a still-photo capture for the stories camera fragment. A failure shows a
 * long, custom-coloured snackbar with a generic message over the viewfinder, and a saved file is
 * handed to the fragment's takePhotoOnImageSaved.
 */
package com.garreno.app.ui.stories.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

class StoriesCameraCaptureCallback(
    private val fragment: StoriesCameraFragment,
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
        val view = fragment.binding.viewFinder
        val snakeMsg = fragment.getString(R.string.error_generic_msg)
        val snake = Snackbar.make(view, snakeMsg, Snackbar.LENGTH_LONG)
        snake.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_background))
        snake.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text))
        snake.show()
    }

    override fun onImageSaved(savedImageResult: ImageCapture.OutputFileResults) {
        // lifecycleScope cancels the coroutine when the fragment is destroyed, so the follow-up
        // work does not outlive the fragment.
        fragment.lifecycleScope.launch {
            fragment.takePhotoOnImageSaved(savedImageResult)
        }
    }


}
