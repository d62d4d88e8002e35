/*
 * Handles the results of the edit-profile screen's activity-result launchers. The type chooses how
 * the untyped result is read: as a Boolean photo-capture flag, a permission map or a picked Uri.
 * Each branch hands the outcome back to the fragment or shows a red error snackbar anchored on the
 * profile image.
 */
package com.garreno.app.ui.main.edit_profile

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar
import constants.ImageConstants as AppConfig
import app.util.AppUtils.resizeImage

internal class EditProfileResultCallback(
    private val fragment: EditProfileFragment,
    private val type: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(data: Any?) {
        // 0: photo taken, 1: permissions result, otherwise: picked image
        when (type) {
            0 -> {
                if (data == true) {
                    // The photo is read from the file the view model holds. If that is null, file
                    // is null, yet the fragment still gets it and is told the image was handled.
                    val file = fragment.viewModel.imageFile?.let {
                        resizeImage(
                            it, fragment.requireContext(), AppConfig.PROFILE_IMG_MAX_WIDTH
                        )
                    }

                    fragment.handleImageFile(file)

                    fragment.onImageHandled()
                } else {
                    fragment.onTakePhotoFailed()
                }
            }

            1 -> {
                // The result must be a Map with only Boolean values, or the casts throw. An empty
                // map counts as all granted, since all over no entries is true.
                val hasAllPermission = (data as Map<*, *>).entries.all { it.value as Boolean }

                if (hasAllPermission) {
                    fragment.onPermissionsGranted()
                } else {
                    val view = fragment.binding.userImg

                    Snackbar.make(
                        view,
                        fragment.getString(R.string.permission_missing_error_generic),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        // Inside apply, this.view is the snackbar's own view, while the
                        // unqualified view is the local image view, used only for its context.
                        this.view.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.red_600
                            )
                        )
                        setTextColor(ContextCompat.getColor(view.context, R.color.grey_50))
                    }.show()
                }
            }

            else -> {
                // A result that is neither a Uri nor null makes this cast throw.
                val uri = data as Uri?

                if (uri == null) {
                    val view = fragment.binding.userImg

                    Snackbar.make(
                        view,
                        fragment.getString(R.string.error_generic_msg),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        this.view.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.red_600
                            )
                        )
                        setTextColor(ContextCompat.getColor(view.context, R.color.grey_50))
                    }.show()
                } else {
                    fragment.handlePickedImage(uri)
                }
            }
        }
    }
}
