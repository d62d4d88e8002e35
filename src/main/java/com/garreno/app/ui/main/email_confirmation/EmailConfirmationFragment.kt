/*
 * Shows the confirm-your-email screen, sends a confirmation email each time the view is created
 * and lets the user resend, continue or log out. ResendStatusObserver drives the progress bar and
 * resend button from the view model's response. The resend click checks that progress visibility
 * to skip overlapping requests. Continuing returns the post argument to the caller as a fragment
 * result.
 */
package com.garreno.app.ui.main.email_confirmation

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.EmailConfirmationFragmentBinding
import com.garreno.persistence.model.Post
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailConfirmationFragment : BaseFragment() {
    private val viewModel: EmailConfirmationViewModel by viewModel()

    private val args: EmailConfirmationFragmentArgs by navArgs()

    fun returnResultAndClose() {
        // The caller must listen on this key and read the post under the Post class name.
        setFragmentResult(
            "request_key_confirm_email", bundleOf(
                Pair(Post::class.java.name, args.post)
            )
        )

        navController.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val heading = EmailConfirmationFragmentBinding.inflate(inflater, container)

        // Stored in the base class field that the binding getter casts back, so binding is valid
        // only after this runs.
        viewBinding = heading

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API N and above the compact HTML mode is used, and older versions fall back to the
        // deprecated single-argument call. The user's email is formatted into the warning text.
        @Suppress("DEPRECATION") val description =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(
                    getString(
                        R.string.email_confirmation_warn,
                        sessionManager.user?.email
                    ), HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            } else {
                Html.fromHtml(
                    getString(
                        R.string.email_confirmation_warn,
                        sessionManager.user?.email
                    )
                )
            }

        binding.messageTxt.text = description

        // The observer and the back callback below are tied to the view lifecycle, so both are
        // removed when the view is destroyed even while the fragment lives on.
        viewModel.responseResendEmail.observe(viewLifecycleOwner, ResendStatusObserver(this))

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, EmailConfirmationBackCallback(this)
        )

        binding.continueBtn.setOnClickListener { returnResultAndClose() }

        binding.logoutBtn.setOnClickListener {
            sessionManager.logout()

            // The inclusive pop of the whole app graph clears every screen in it after logout.
            navController.popBackStack(R.id.app_nav_graph, true)
        }

        // Resend only when no request is in progress
        binding.resendBtn.setOnClickListener {
            if (binding.progress.visibility != View.VISIBLE) {
                viewModel.triggerResend()
            }
        }

        // Runs on every view creation, so recreating the view sends another email.
        viewModel.triggerResend()
    }

    val binding: EmailConfirmationFragmentBinding
        get() = viewBinding as EmailConfirmationFragmentBinding
}
