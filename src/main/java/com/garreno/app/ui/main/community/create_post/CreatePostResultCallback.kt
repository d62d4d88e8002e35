/*
 * Handles activity results for the create-post screen, where the integer code given at
 * construction tells which kind of result arrives and how the untyped result is cast. Code 0
 * expects a Boolean success for a capture into viewModel.selectedFile, code 1 an ActivityResult
 * whose Intent data holds a picked image, code 2 a permission map, and any other code a nullable
 * Uri. Image results end in setImageFile plus uploadImageTask, or in handleImageUri. Missing data
 * or a denied permission shows a long snackbar anchored on the post image.
 */
package com.garreno.app.ui.main.community.create_post

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar
import constants.ImageConstants
import app.util.AppUtils

class CreatePostResultCallback(
    val fragment: CreatePostFragment,
    val action: Int
): ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Each branch casts the result without checking, so the code must match the result type of
        // the launcher this callback is registered with.
        when(action){
            0 ->  {
                val success = result as Boolean
                if (success) {
                    val file     = fragment.viewModel.selectedFile
                    // The file is resized to ImageConstants.POST_IMG_MAX_WIDTH. A null
                    // selectedFile gives a null newFile, which is still passed to setImageFile.
                    val newFile  = file?.let {
                        AppUtils.resizeImage(file,
                            fragment.requireContext(),
                            ImageConstants.POST_IMG_MAX_WIDTH)
                    }

                    fragment.setImageFile(newFile)
                    fragment.uploadImageTask()

                }
                else { fragment.clearTempFiles() }
            }

            1 -> {
                result as ActivityResult
                // Any result code other than RESULT_OK falls through with no message. Only
                // RESULT_OK with a null Intent or a null data Uri shows the error snackbar.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    var selectedImageUri: Uri? = null
                    if (data != null) {
                        selectedImageUri = data.data
                    }

                    if (selectedImageUri == null) {
                        val view = fragment.binding.postImage
                        val message = fragment.getString(R.string.error_generic_msg)
                        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                        snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_background))
                        snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text))
                        snackbar.show()
                    }
                    else fragment.handleImageUri(selectedImageUri)
                }
            }

            2 -> {
                result as Map<String, Boolean>
                var granted = true
                // Access counts as granted only if every entry is true. An empty map leaves
                // granted true, so the media sheet opens.
                for (item in result.entries) { if (!item.value) { granted = false; break } }

                if (granted) fragment.showMediaSheet()
                else {
                    val view = fragment.binding.postImage
                    val message = fragment.getString(R.string.permission_missing_error_generic)
                    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_background))
                    snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text))
                    snackbar.show()
                }
            }

            else -> {
                // A null Uri shows the generic error instead of handling an image.
                val uri = result as Uri?
                if (uri == null) {
                    val view = fragment.binding.postImage
                    val message = fragment.getString(R.string.error_generic_msg)
                    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_background))
                    snackbar.setTextColor(ContextCompat.getColor(view.context, R.color.snackbar_text))
                    snackbar.show()
                }
                else fragment.handleImageUri(uri)
            }
        }
    }
}
