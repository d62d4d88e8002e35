/*
 * Shows the change-password screen. Submit wraps the typed email in a User and passes it to
 * ChangePasswordViewModel, then the fragment reacts to the Resource status it returns. On success
 * it stores the returned user in the session and navigates back. On error it hides the progress
 * overlay and shows a coloured Snackbar. While loading it shows the overlay.
 */
package com.garreno.app.ui.main.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.ChangePasswordFragmentBinding
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar

import logging.AppLogger

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment() {

    val viewModel by viewModel<ChangePasswordViewModel>()
    /**
     * Casts the viewBinding field from the base fragment, so it is valid only after onCreateView
     * has assigned it.
     */
    val binding get() = viewBinding as ChangePasswordFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ChangePasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, binding.appBar.toolbar, getString(R.string.change_password_screen_title))

        binding.submitButton.setOnClickListener {
            val email = binding.email.text.toString()
            // Only the email is given, so every other User field takes its default value.
            val user = User(email = email)
            viewModel.submitUser(user)
        }

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // rather than when the fragment itself is.
        viewModel.responseChange.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    sessionManager.setUser(it.data)
                    if (AppLogger.count() > 0) {
                        AppLogger.log(it.data.toString())
                    }
                    // The progress overlay is left visible on success because the screen is closed
                    // right away.
                    navController.navigateUp()
                }
                Resource.Status.ERROR -> {
                    // The overlay is hidden before the Snackbar is anchored to it, so the user can
                    // submit again after a failure.
                    binding.progressLayout.visibility = View.GONE
                    val snackbar = Snackbar.make(binding.progressLayout, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.progressLayout.context,
                            R.color.snack_background_error
                        )
                    )
                    snackbar.setTextColor(
                        ContextCompat.getColor(
                            binding.progressLayout.context,
                            R.color.snack_text_error
                        )
                    )
                    snackbar.show()
                }
                Resource.Status.LOADING -> binding.progressLayout.visibility = View.VISIBLE
                else -> {}
            }
        }
    }
}
