/*
 * Loads a terms document from a URL taken from the session configs, renders it as HTML, and lets
 * the user accept it. The fragment feeds inputs into TermsViewModel and observes two LiveData
 * results, one for loading the terms and one for accepting them. Both show the same loading
 * overlay and the same error snackbar. A successful accept records acceptance in the session,
 * applies the activity's download preferences and navigates up.
 */
package com.garreno.app.ui.terms

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import bindings.TermsFragmentBinding
import com.garreno.app.R
import com.garreno.app.api.Resource.Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsFragment : BaseFragment() {

    /**
     * Koin supplies this view model, scoped to this fragment.
     */
    val viewModel by viewModel<TermsViewModel>()

    val handler = Handler(Looper.getMainLooper())

    /**
     * This can only be read after onCreateView has set viewBinding.
     */
    val termsBinding: TermsFragmentBinding
        get() = viewBinding as TermsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = TermsFragmentBinding.inflate(inflater, container, false)
        return termsBinding.root
    }

    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a later
        // view does not collect duplicate observers.
        viewModel.responseTerms.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> termsBinding.loadingLL.visibility = View.VISIBLE
                // Hides the overlay, then anchors a long snackbar with themed background and text
                // colours to the loading view.
                Status.ERROR -> {
                    termsBinding.loadingLL.visibility = View.GONE
                    val loading: View = termsBinding.loadingLL
                    val snackbar = Snackbar.make(loading, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(loading.context, R.color.snackbar_background))
                    snackbar.setTextColor(ContextCompat.getColor(loading.context, R.color.snackbar_text))
                    snackbar.show()
                    handler.postDelayed( {
                    }, 1000)
                }
                Status.SUCCESS -> {
                    termsBinding.loadingLL.visibility = View.GONE
                    // The response body is read as one string; if data is null, the caption keeps
                    // its previous text.
                    result.data?.string()?.let {
                        // The flag overload of fromHtml exists only from API 24 (N), so older
                        // devices use the one-argument form.
                        val termsRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(it)
                        termsBinding.captionText.text = termsRes
                    }
                }
            }
        }
        viewModel.responseAccept.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> termsBinding.loadingLL.visibility = View.VISIBLE
                Status.ERROR -> {
                    termsBinding.loadingLL.visibility = View.GONE
                    val loading: View = termsBinding.loadingLL
                    val snackbar = Snackbar.make(loading, getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(loading.context, R.color.snackbar_background))
                    snackbar.setTextColor(ContextCompat.getColor(loading.context, R.color.snackbar_text))
                    snackbar.show()
                    handler.postDelayed( {
                    }, 1000)
                }
                Status.SUCCESS -> {
                    // Acceptance is recorded before the activity reapplies preferences, and only
                    // then does navigateUp leave this screen.
                    sessionManager.acceptTerms()
                    (requireActivity() as MainActivity).applyDownloadPreferences()
                    navController.navigateUp()
                }
            }
        }
        // Back presses are consumed while the terms screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        termsBinding.primaryButton.setOnClickListener {
            // Each tap changes the accept input, which makes switchMap start a new accept request.
            viewModel.toggleAccept()
        }
        termsBinding.iconImage.setOnClickListener {
        }
        val config = sessionManager.configs
        // If configs or terms is null, toString() yields the text "null", and that text is still
        // passed to setTerms.
        viewModel.setTerms(config?.terms.toString())
    }

    companion object {
        const val defaultFlag = 0
    }
}
