/*
 * Maps each resend response state onto the confirmation screen. Loading shows the progress bar and
 * hides the resend button, while success and error restore them and show a green or red snackbar
 * anchored on the button. The fragment's resend click checks that progress visibility, so these
 * toggles also gate new requests.
 */
package com.garreno.app.ui.main.email_confirmation

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar

class ResendStatusObserver(
    private val fragment: EmailConfirmationFragment
) : Observer<Resource<User?>> {
    override fun onChanged(response: Resource<User?>) {
        when (response.status) {
            Resource.Status.SUCCESS -> {
                val user = response.data

                // A success without user data changes nothing, leaving the progress visible and
                // the resend button hidden.
                if (user != null) {
                    fragment.binding.progress.visibility = View.GONE
                    fragment.binding.resendBtn.visibility = View.VISIBLE

                    val view = fragment.binding.resendBtn

                    Snackbar.make(
                        view, fragment.getString(R.string.email_sent_msg), Snackbar.LENGTH_SHORT
                    ).apply {
                        // Inside apply, this.view is the snackbar's own view, while the
                        // unqualified view is the local resend button, used only for its context.
                        this.view.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.green_500
                            )
                        )

                        setActionTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.light_green_500
                            )
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.light_green_500
                            )
                        )

                        // Clears the background of the snackbar's action button, if found, so any
                        // action shows as plain coloured text.
                        this.view.findViewById<Button>(
                            com.google.android.material.R.id.snackbar_action
                        )?.background = null
                    }.show()
                }
            }

            Resource.Status.ERROR -> {
                // An error restores the button before the snackbar shows, so the user can retry at
                // once.
                fragment.binding.progress.visibility = View.GONE
                fragment.binding.resendBtn.visibility = View.VISIBLE

                val view = fragment.binding.resendBtn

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

                    setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.grey_50
                        )
                    )
                }.show()
            }

            Resource.Status.LOADING -> {
                fragment.binding.progress.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the button's space in the layout while it is
                // hidden.
                fragment.binding.resendBtn.visibility = View.INVISIBLE
            }

            else -> {}
        }
    }
}
