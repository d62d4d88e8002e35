/*
 * Handles the result of a multi-permission request launched from MainFragment. It first collects
 * the denied entries. With zero or one denial, it sets horizontal shared-axis transitions and
 * navigates to the cloud connection gallery, passing the view model's play-on-TV id as
 * "selected_tag_id_param". Otherwise it shows a long snackbar over the fragment's frame layout,
 * styled with the app's snackbar colors.
 */
package com.garreno.app.ui.main

import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis

class MainFragmentPermissionCallback(private val fragment: MainFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(resultPermissions: Map<String, Boolean>) {
        val deniedList: MutableList<Map.Entry<String, Boolean>> = ArrayList()
        for (entry in resultPermissions.entries) {
            if (!entry.value) {
                deniedList.add(entry)
            }
        }
        // At most one denied permission still lets the user continue
        if (deniedList.size <= 1) {
            // Worked example: three permissions with one denied still navigate here, while two
            // denials go to the snackbar branch. The transitions are set before navigate so that
            // they apply to this navigation.
            fragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                duration = 300
            }
            fragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                duration = 300
            }
            // The null options and null extras leave navigation at its defaults.
            fragment.navController.navigate(
                R.id.action_FRAGMENT_MAIN_to_FRAGMENT_CLOUD_CONNECTION_GALLERY,
                bundleOf("selected_tag_id_param" to fragment.viewModel.playOnTvId),
                null, null)
        } else {
            val text = fragment.getString(R.string.permission_missing_error_generic)
            val view = fragment.binding.frameLayout
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).apply {
                this.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.edm_snackbar))
                setTextColor(ContextCompat.getColor(view.context, R.color.edm_text_on_snackbar))
                show()
            }
        }
    }
}
