/*
 * Collects a CPF and/or a phone number, validates them and sends a RecoveryPasswordRequest through
 * PasswordRecoveryViewModel.resetPassword. The Compose CountryCodePickerView callback writes the
 * phone and its validity into fields that submitRecovery reads later. The resetResponse observer,
 * registered before the listeners and UI are set up, drives the loading indicator and the result
 * panel. The companion object holds the locale check that gates CPF masking and validation, and
 * the shared error-state rendering.
 */
package com.garreno.app.ui.auth.password_recovery

import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentPasswordRecoveryInfosBinding
import com.garreno.app.utils.views.countryCodePicker.CountryCodePickerView
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.google.android.material.snackbar.Snackbar
import app.util.addAfterTextChangedListener
import app.util.hideKeyboard
import java.util.Locale
import app.navigation.state.ClickAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.passwordrecovery.PasswordRecoveryInfosClickListener
import passwordrecovery.PasswordRecoveryInfosFragmentArgs
import app.validation.CpfValidator
import app.validation.MaskTextWatcher

class PasswordRecoveryInfosFragment : BaseFragment() {
    /**
     * Holds the picker's code joined to the typed digits, or the blank phone text itself; it is
     * null until the picker first reports a value.
     */
    private var phoneNumber: String? = null
    private val viewModel: PasswordRecoveryViewModel by viewModel()
    private val navArgs: PasswordRecoveryInfosFragmentArgs by navArgs()
    /**
     * Starts true, so this flag does not block a submit made before the picker has reported
     * anything.
     */
    private var isPhoneValid: Boolean = true

    val binding: FragmentPasswordRecoveryInfosBinding
        get() = viewBinding as FragmentPasswordRecoveryInfosBinding

    /**
     * On a bad CPF it sets an error on the CPF layout, and with no identifier it shows a snackbar.
     * An invalid phone makes it return without any message from this method.
     */
    fun submitRecovery() {
        requireActivity().hideKeyboard()
        var isValid = true

        // CPF check digits are verified only when the device's first locale is Brazil; elsewhere
        // any non-empty CPF text passes.
        if (binding.cpfEdt.text.toString().isNotEmpty() && isBrazilCountry()) {
            val defCpf = binding.cpfEdt.text.toString()
            // Removes every non-digit, e.g. "123.456.789-09" becomes "12345678909" before
            // validation.
            val onlyNumbers = Regex("[^0-9]*").replace(defCpf, "")
            if (!CpfValidator.isValid(onlyNumbers)) {
                binding.cpfLayout.error = getString(R.string.cardHolder_form_cpf_invalid)
                isValid = false
            }
        }

        // At least one identifier is required; with both empty, a long snackbar anchored to the
        // next button is shown.
        if (binding.cpfEdt.text.toString().isEmpty() && phoneNumber.isNullOrBlank()) {
            val container = binding.nextBtn
            val snackbar = Snackbar.make(container, getString(R.string.password_recovery_phone_or_doc_required), Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(container.context, R.color.errorStrong))
            snackbar.setTextColor(ContextCompat.getColor(container.context, R.color.onTertiaryColor))
            snackbar.show()
            isValid = false
        }

        if (!isValid || !isPhoneValid) return

        requireActivity().hideKeyboard()

        // The CPF is stripped of non-digits on every locale, and empty fields are sent as null
        // rather than as empty strings.
        val request = RecoveryPasswordRequest(
            countryCode = navArgs.countryCode,
            cpf = if (binding.cpfEdt.text.toString().isNotEmpty()) binding.cpfEdt.text.toString().replace(Regex("\\D"), "") else null,
            phone = if (phoneNumber.isNullOrBlank()) null else phoneNumber
        )

        viewModel.resetPassword(request)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        viewBinding = FragmentPasswordRecoveryInfosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // LOADING only shows the spinner; SUCCESS and ERROR hide it again and fill the result
        // panel.
        viewModel.resetResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    binding.loading.visibility = View.VISIBLE
                }

                Resource.Status.SUCCESS -> {
                    binding.loading.visibility = View.GONE

                    // 200 or 201 counts as handled, 202 shows the server message as an error, and
                    // any other value shows the generic error.
                    val resultCode = it.meta?.get("status_code_key")
                    val data = it.data
                    val userExists = data?.appuser

                    val msg = it.data?.msg

                    if (resultCode == 200 || resultCode == 201) {
                        binding.sendRequest.text = getString(R.string.back_to_login)
                        binding.resultContainer.visibility = View.VISIBLE

                        // A non-null appuser selects the sent state and is passed on to
                        // ClickAdapter; null selects the not-found state.
                        if (userExists != null) {
                            binding.linkTitle.text = getString(R.string.recovery_msg_sent_title)
                            binding.imgState.setImageResource(R.drawable.thumbs_up)
                            binding.sendRequest.setOnClickListener(ClickAdapter(3, this, userExists))
                        } else {
                            binding.linkTitle.text = getString(R.string.recovery_msg_not_found_title)
                            binding.imgState.setImageResource(R.drawable.edited_magnifier_glass)
                            binding.sendRequest.setOnClickListener(PasswordRecoveryInfosClickListener(this, 4))
                        }

                        binding.mainTitle.visibility = View.VISIBLE
                        binding.mainTitle.text = msg.toString()

                    } else if (resultCode == 202) {
                        showErrorState(this, msg?.toString() ?: getString(R.string.password_recovery_error_msg))
                    } else {
                        showErrorState(this, getString(R.string.password_recovery_error_msg))
                    }
                }

                Resource.Status.ERROR -> {
                    // Falls back to the generic recovery message when the error or its errorMsg is
                    // null.
                    val errorMsg = it.error?.errorMsg ?: getString(R.string.password_recovery_error_msg)

                    showErrorState(this, errorMsg)
                    binding.loading.visibility = View.GONE
                }
            }
        }

        setupListeners()
        setupUi()
    }

    /**
     * The mask watcher is added only for Brazil, matching the CPF rule in submitRecovery.
     */
    private fun setupUi() {
        if (isBrazilCountry()) {
            binding.cpfEdt.addTextChangedListener(MaskTextWatcher(binding.cpfEdt, 1))
        }

        binding.nextBtn.setOnClickListener(PasswordRecoveryInfosClickListener(this, 2))
        binding.cpfEdt.addAfterTextChangedListener(binding.cpfLayout) {}

        binding.phoneNumberView.apply {
            disposeComposition()
            setContent {
                // A non-blank phone is prefixed with the code, e.g. "55" and "11999990000" give
                // "5511999990000"; the picker's third argument is ignored.
                CountryCodePickerView(
                    onValueChange = { code, phone, _, isValid ->
                        val phoneWithCode = if (phone.isNotBlank()) "${code}${phone}" else phone
                        phoneNumber = phoneWithCode
                        isPhoneValid = isValid
                    }
                )
            }
        }
    }

    private fun setupListeners() {
        binding.back.setOnClickListener(PasswordRecoveryInfosClickListener(this, 0))
        binding.btnBack.setOnClickListener(PasswordRecoveryInfosClickListener(this, 1))
    }

    companion object {

        /**
         * Uses the first entry of the default LocaleList on API 24 and up, otherwise the default
         * Locale, and compares its country with "br" ignoring case.
         */
        private fun isBrazilCountry(): Boolean {
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.getDefault().get(0).country
            } else {
                Locale.getDefault().country
            }
            return country.equals("br", ignoreCase = true)
        }

        /**
         * Shows the error image, the given message and a generic link title, then chooses the
         * action button from the app configs.
         */
        private fun showErrorState(fragment: PasswordRecoveryInfosFragment, error: String) {
            fragment.binding.resultContainer.visibility = View.VISIBLE
            fragment.binding.imgState.setImageResource(R.drawable.error_img)
            fragment.binding.mainTitle.visibility = View.VISIBLE
            fragment.binding.mainTitle.text = error
            fragment.binding.linkTitle.text = fragment.getString(R.string.recovery_generic_error)

            val surport = fragment.appViewModel.configs

            // With no WhatsApp value or no configs at all, the button returns to login; otherwise
            // the configs go to ClickAdapter.
            if (surport?.whatsapp.isNullOrEmpty()) {
                fragment.binding.sendRequest.text = fragment.getString(R.string.back_to_login)
                fragment.binding.sendRequest.setOnClickListener(PasswordRecoveryInfosClickListener(fragment, 3))
            } else {
                fragment.binding.sendRequest.text = fragment.getString(R.string.contact_whatsapp_with_dots)
                fragment.binding.sendRequest.setOnClickListener(ClickAdapter(2, surport, fragment))
            }
        }
    }
}
