/*
 * Reacts to login result states for LoginFragment. Loading shows the loader. An error hides it and
 * shows a coloured snackbar. A success with a user stores the session, reports the login to the
 * enclosing AuthFragment's fragment manager and closes the auth screens. Any other status is
 * ignored.
 */
package com.garreno.app.ui.auth.login

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource.Status
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import logging.AppLogger
import com.garreno.app.api.Resource

internal class LoginResultObserver(private val fragment: LoginFragment) : Observer<Resource<User>> {

    override fun onChanged(param: Resource<User>) {
        when (param.status) {
            Status.LOADING -> {
                fragment.binding().loader.setVisibility(View.VISIBLE)
            }

            Status.SUCCESS -> {
                val data = param.data
                // Logs only when at least one logger is registered, as loggerCount reports.
                if (AppLogger.loggerCount() > 0) AppLogger.log(data.toString())
                // A success whose data is null changes nothing here.
                if (data != null) {
                    // Stored preferences are cleared before the new user is set.
                    fragment.preferences.clear()
                    fragment.sessionManager.setUser(param.data)
                    (fragment.requireActivity() as MainActivity).applyDownloadPreferences()
                    (fragment.requireActivity() as MainActivity).viewModel.toggleConfigs()
                    // The result is set before leaving, so the listener for "request_key_login"
                    // gets isLogged=true first.
                    fragment.findAuthFragment()?.setFragmentResult(
                        "request_key_login",
                        bundleOf("isLogged" to true)
                    )
                    // Signed in, the member goes back to the screen that opened the login.
                    fragment.findAuthFragment()?.closeAuth()
                }
            }

            Status.ERROR -> {
                val error = param.error
                if (AppLogger.loggerCount() > 0) AppLogger.log(error.toString())
                // The loader is hidden for every error, while the snackbar appears only when an
                // error object is present.
                fragment.binding().loader.setVisibility(View.GONE)
                if (error != null) {
                    val loginBtn = fragment.binding().loginBtn
                    val fallbackError = param.error?.errorMsg
                    val genericMessage = fragment.getString(R.string.login_error_generic)
                    // errorMsg is the preferred text, and login_error_generic is used only when
                    // errorMsg is null.
                    val message: String = if (fallbackError != null) {
                        fallbackError.toString()
                    } else {
                        genericMessage
                    }
                    // The snackbar is anchored to the login button and given the ar_error
                    // background and txt_0 text colour before it is shown.
                    Snackbar.make(loginBtn, message, Snackbar.LENGTH_LONG).apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                loginBtn.context,
                                R.color.ar_error
                            )
                        )
                        setTextColor(ContextCompat.getColor(loginBtn.context, R.color.txt_0))
                    }.show()
                }
            }

            else -> Unit
        }
    }
}
