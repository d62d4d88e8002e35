/*
 * Builds the navigation actions that leave the edit-profile screen. One wraps a bottom-sheet
 * request in ActionEditProfileToBottomSheet, and the other is a bare global action home.
 */
package com.garreno.app.ui.main.edit_profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogRequest

/** Navigation from the edit-profile screen. */
object EditProfileFragmentDirections {
    fun actionEditProfileFragmentToBottomSheetDialogFragment(request: BottomSheetDialogRequest): NavDirections =
        ActionEditProfileToBottomSheet(request)

    fun actionGlobalNavHome(): NavDirections = ActionOnlyNavDirections(R.id.action_global_nav_home)
}
