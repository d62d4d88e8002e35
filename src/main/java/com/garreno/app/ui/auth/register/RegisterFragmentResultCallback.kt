/*
 * A single activity-result callback for the register screen, whose branch is chosen by
 * callbackType and fixed at construction. Each launcher registered with it must therefore deliver
 * the type its branch casts to: a Boolean for the camera, a Map of permission to Boolean for the
 * permission request, and a nullable Uri for every other value. Results are forwarded to static
 * helpers on RegisterFragment, which read and update the fragment's view model and binding.
 */
package com.garreno.app.ui.auth.register

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar
import app.util.AppUtils
import constants.ImageConstants

// Activity result callback wrapper for RegisterFragment.
// Carries a callbackType integer (0=camera, 1=permission multi, 2=gallery).
class RegisterFragmentResultCallback(
    private val fragment: RegisterFragment,
    val callbackType: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (callbackType) {
            0 -> {
                // Camera result
                if (result as Boolean) {
                    // Resizing needs the file the view model holds for the capture. If that file
                    // is null, resized is null and the null is passed on to applyProfileImage.
                    val resized = fragment.viewModel.profileImageFile?.let { file ->
                        AppUtils.resizeImage(file, fragment.requireContext(), ImageConstants.PROFILE_IMG_MAX_WIDTH)
                    }
                    RegisterFragment.applyProfileImage(fragment, resized)
                    RegisterFragment.refreshProfileImage(fragment)
                } else {
                    RegisterFragment.onCameraPermissionDenied(fragment)
                }
            }
            1 -> {
                // Permission multiple result
                val allGranted = (result as Map<*, *>).entries.all { (_, value) -> value as Boolean }
                if (allGranted) {
                    RegisterFragment.openImagePicker(fragment)
                } else {
                    val userImg = fragment.binding.userImg
                    Snackbar.make(userImg, fragment.getString(R.string.permission_missing_error_generic), Snackbar.LENGTH_LONG).apply {
                        view.setBackgroundColor(ContextCompat.getColor(userImg.context, R.color.md_theme_light_primary))
                        setTextColor(ContextCompat.getColor(userImg.context, R.color.md_theme_light_onPrimary))
                        show()
                    }
                }
            }
            else -> {
                // Gallery / picker result
                val uri = result as Uri?
                if (uri == null) {
                    // A null Uri shows the generic error snackbar, styled with the theme's primary
                    // colors like the permission one. A non-null Uri is handed to onImageSelected.
                    val userImg = fragment.binding.userImg
                    Snackbar.make(userImg, fragment.getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
                        view.setBackgroundColor(ContextCompat.getColor(userImg.context, R.color.md_theme_light_primary))
                        setTextColor(ContextCompat.getColor(userImg.context, R.color.md_theme_light_onPrimary))
                        show()
                    }
                } else {
                    RegisterFragment.onImageSelected(fragment, uri)
                }
            }
        }
    }
}
