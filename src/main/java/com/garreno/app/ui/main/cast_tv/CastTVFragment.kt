/*
 * Lets the user type a code shown on a TV, request a cast connection through CastTVViewModel, and
 * react to its connectResult LiveData. LOADING shows the loading layout. SUCCESS with con true
 * shows a success snackbar, stores the code as the cast key, returns the nav-arg lesson and post
 * under request_key_cast_tv and pops back. SUCCESS without con, and ERROR, hide the loading layout
 * and show the invalid-code snackbar. The submit button and the keyboard's done action both check
 * the field is non-empty before sending a request.
 */
package com.garreno.app.ui.main.cast_tv

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import casttv.CastTVArgs
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.CastTVFragmentBinding
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.TVConnectionResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils

class CastTVFragment : BaseFragment() {
    /**
     * Kept equal to the field text by the text watcher, and saved as the cast key on success; it
     * stays null until the first edit.
     */
    private var code: String? = null
    private val args: CastTVArgs by navArgs()

    companion object {
        const val ZERO = 0
    }

    /**
     * Relies on onCreateView having stored this screen's binding in viewBinding first.
     */
    private val binding: CastTVFragmentBinding
        get() = this.viewBinding as CastTVFragmentBinding

    private val viewModel by viewModel<CastTVViewModel>()

    /**
     * Only an empty field fails, so whitespace such as "  " still passes; the error it sets is
     * cleared by the watcher on the next edit.
     */
    private fun validateCode(): Boolean {
        var valid = true
        if (binding.codeEdt.text.toString().length == 0) {
            binding.inputLayout.error = getString(R.string.cast_code_empty_error)
            valid = false
        }
        return valid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides along the Y axis, forward on enter and backward on return, each over 300 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).setDuration(300)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).setDuration(300)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = CastTVFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar, getString(R.string.cast_tv_screen_title))
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and resume for a
        // recreated view.
        viewModel.connectResult.observe(viewLifecycleOwner, FunctionObserver<Resource<TVConnectionResponse>> {
            val resource = it
            val status: Resource.Status = resource.status
            if (status == Resource.Status.SUCCESS) {
                val response: TVConnectionResponse? = resource.data
                // A null response, or con being null or false, skips this branch and falls through
                // to the invalid-code snackbar below.
                if (response?.con == true) {
                    val view2: View = binding.loadingPlayerLayout
                    val message: String? = getString(R.string.cast_success_msg)
                    Snackbar.make(view2, message.toString(), Snackbar.LENGTH_SHORT).run {
                        this.view.setBackgroundColor(ContextCompat.getColor(view2.context, R.color.colorSuccess))
                        setActionTextColor(ContextCompat.getColor(view2.context, R.color.colorOnSuccess))
                        setTextColor(ContextCompat.getColor(view2.context, R.color.colorOnSuccess))
                        // Clears the action button's background so only its text colour shows on
                        // the success colour.
                        val snackBarView = this.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
                        snackBarView?.background = null
                        show()
                    }
                    run {
                        sessionManager.setCastKey(code)
                        val lesson: Lesson? = this.args.lesson
                        val post: Post? = this.args.post
                        // MainFragment reads the lesson under "Lesson", as the other lesson results carry it.
                        setFragmentResult(
                            "request_key_cast_tv", bundleOf(
                                "Lesson" to lesson,
                                "Post" to post
                            )
                        )
                        // Popped after setting the result, so the previous screen receives the
                        // lesson and post when it resumes.
                        navController.popBackStack()
                    }
                    // Returning here keeps the invalid-code handling below from running after a
                    // success.
                    return@FunctionObserver Unit
                }
                // Reached when the call succeeded but the server did not confirm the connection.
                binding.loadingPlayerLayout.visibility = View.GONE
                val view3: View = binding.loadingPlayerLayout
                val message2: String? = getString(R.string.cast_invalid_code_error)
                Snackbar.make(view3, message2.toString(), Snackbar.LENGTH_LONG).run {
                    this.view.setBackgroundColor(ContextCompat.getColor(view3.context, R.color.colorErrorContainer))
                    setTextColor(ContextCompat.getColor(view3.context, R.color.colorOnErrorContainer))
                    show()
                }
                return@FunctionObserver Unit
            } else if (resource.status == Resource.Status.LOADING) {
                binding.loadingPlayerLayout.visibility = View.VISIBLE
                return@FunctionObserver Unit
            } else if (resource.status == Resource.Status.ERROR) {
                binding.loadingPlayerLayout.visibility = View.GONE
                val view4: View = binding.loadingPlayerLayout
                val message3: String? = getString(R.string.cast_invalid_code_error)
                Snackbar.make(view4, message3.toString(), Snackbar.LENGTH_LONG).run {
                    this.view.setBackgroundColor(ContextCompat.getColor(view4.context, R.color.colorErrorContainer))
                    setTextColor(ContextCompat.getColor(view4.context, R.color.colorOnErrorContainer))
                    show()
                }
            }
        })
        binding.container.setOnClickListener {
            AppUtils.hideKeyboard(requireActivity())
        }
        binding.codeEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not needed
            }

            // Clearing the error on every edit removes the empty-code message as soon as the user
            // types.
            override fun afterTextChanged(s: Editable?) {
                code = s?.toString()
                binding.inputLayout.error = null
            }
        })
        binding.submitButton.setOnClickListener {
            if (validateCode()) {
                AppUtils.hideKeyboard(requireActivity())
                viewModel.requestConnect(binding.codeEdt.text.toString())
            }
        }
        // Only the done action is consumed by returning true; any other action returns false and
        // keeps its default handling.
        binding.codeEdt.setOnEditorActionListener { tv, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (validateCode()) {
                    AppUtils.hideKeyboard(requireActivity())
                    viewModel.requestConnect(binding.codeEdt.text.toString())
                }
                return@setOnEditorActionListener true
            }
            false
        }
        val colorRef: Int = R.color.deepPurple200
        val hexColor: Int = ContextCompat.getColor(requireContext(), colorRef)
        // Masking drops the alpha byte and %06x pads to six lowercase digits, so 0xFF0A1B2C
        // becomes "#0a1b2c".
        val highlightColor: String = String.format("#%06x", Integer.valueOf(hexColor and 0xFFFFFF))

        // If configs or cast_url is null, the text "null" is substituted.
        val castURL: String = sessionManager.configs?.cast_url.toString()

        val titleText: String = getString(R.string.cast_screen_msg)
        // The string resource carries the two placeholders inside its markup; both are filled
        // before parsing, so the colour and URL end up in the styled text.
        val message: String = titleText
            .replace("{highlightColorHolder}", highlightColor)
            .replace("{castURLHolder}", castURL)
        // Uses legacy-mode parsing on N and later, and the one-argument Html.fromHtml on older
        // versions.
        val modifiedText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(message)
        }

// Set the modified text to the TextView.
        binding.titleText.text = modifiedText
    }

}
