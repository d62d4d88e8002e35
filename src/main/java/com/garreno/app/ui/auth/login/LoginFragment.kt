/*
 * Drives the login form: it validates and submits the entered email and password through the view
 * model, shows per-field errors from the view model's error list, and hands login results to
 * LoginResultObserver. The register and back buttons call into the enclosing AuthFragment, found
 * two fragment levels up. The register button's visibility follows the register flag of the
 * session configs. The form fades in once per fragment instance, and animationShown keeps later
 * resumes from replaying it.
 */
package com.garreno.app.ui.auth.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.LoginFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.persistence.model.Configs
import com.google.android.material.textfield.TextInputEditText
import app.util.addAfterTextChangedListener
import com.garreno.persistence.model.LoginRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays true for the life of this fragment instance, so coming back from another auth screen
     * shows the form at once.
     */
    private var animationShown = false

    val viewModel: LoginViewModel by viewModel()

    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LoginFragmentBinding.inflate(inflater, container, false)
        return binding().root
    }

    override fun onResume() {
        super.onResume()
        // Only a register value of true shows the button; null configs or false hide it.
        binding().registerBtn.visibility = if (sessionManager.configs?.register == true) View.VISIBLE else View.GONE
        val authFragment: AuthFragment? = findAuthFragment()
        // The back button appears only when the auth host has an earlier entry, so clicking it
        // takes the pop branch of navigateNext.
        binding().backBtn.visibility =
            if (authFragment != null && authFragment.session.previousBackStackEntry != null) View.VISIBLE else View.GONE
        if (animationShown) {
            binding().loginScroll.visibility = View.VISIBLE
            binding().loginScroll.alpha = 1f
        } else {
            // The login form fades in only the first time it is shown
            animationShown = true
            // With anim_duration at 300, the fade waits 300 + 300 = 600 ms and lasts 600 ms; at 0,
            // both delays are 0 and the form appears at once.
            val animDuration = ResourcesCompat.getFloat(requireContext().resources, R.dimen.anim_duration).toLong()
            val shortDelay: Long
            val longDelay: Long
            if (animDuration != 0L) {
                shortDelay = 300
                longDelay = 600
            } else {
                shortDelay = 0
                longDelay = 0
            }
            binding().loginScroll.alpha = 0f
            binding().loginScroll.visibility = View.VISIBLE
            binding().loginScroll.animate()
                .alpha(1f)
                .setDuration(longDelay)
                .setStartDelay(shortDelay + animDuration)
                .withStartAction {
                    try {
                        binding().loginScroll.animation?.cancel()
                        binding().loginScroll.clearAnimation()
                    } catch (e: Exception) {
                        // The view may already be destroyed
                    }
                }
                .start()
        }
    }

    override fun onStop() {
        // Cancel any view animation on the login form before the view goes away
        try {
            binding().loginScroll.animation?.cancel()
            binding().loginScroll.clearAnimation()
        } catch (e: Exception) {
            // View may already be destroyed
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding().registerBtn.setOnClickListener {
            findAuthFragment()?.navigateNext()
        }
        val emailEdt: TextInputEditText = binding().emailEdt
        emailEdt.addAfterTextChangedListener(binding().emailLayout) {

        }
        binding().password.addAfterTextChangedListener(binding().passwordLayout) {

        }
        binding().loginBtn.setOnClickListener {
            // Nothing is sent when validate returns false.
            LoginRequest(emailEdt.text.toString(), binding().password.text.toString())
                .let { if (viewModel.validate(it)) viewModel.login(it) }
        }
        binding().forgotPasswordBtn.setOnClickListener {
            findNavController().navigate(R.id.forgotPasswordFragment)
        }
        binding().backBtn.setOnClickListener {
            findAuthFragment()?.navigateNext()
        }
        viewModel.getErrors().observe(viewLifecycleOwner) { error ->
            val errorList = error as ArrayList<*>
            // Empty email is checked before invalid email, so at most one email message shows; the
            // second value of each error pair is used as a string resource id.
            if (errorList.contains(viewModel.getEmptyEmailError())) {
                binding().emailLayout.setError(getString(viewModel.getEmptyEmailError().second as Int))
            } else if (errorList.contains(viewModel.getInvalidEmailError())) {
                binding().emailLayout.setError(getString(viewModel.getInvalidEmailError().second as Int))
            } else {
                binding().emailLayout.setError(null)
            }
            if (errorList.contains(viewModel.getPasswordError())) {
                binding().passwordLayout.setError(getString(viewModel.getPasswordError().second as Int))
            } else {
                binding().passwordLayout.setError(null)
            }
        }
        viewModel.getLoginResponse().observe(
            viewLifecycleOwner,
            LoginResultObserver(this)
        )
        // Recomputes the register visibility from sessionManager.configs each time configs are
        // published; the emitted value itself is ignored.
        sessionManager.configsLiveData.observe(viewLifecycleOwner) { _: Configs? ->
            binding().registerBtn.visibility = if (sessionManager.configs?.register == true) View.VISIBLE else View.GONE
        }
        (requireActivity() as? MainActivity)?.viewModel?.toggleConfigs()
    }

    internal fun findAuthFragment(): AuthFragment? {
        // This screen sits inside AuthFragment's child NavHostFragment, which makes AuthFragment
        // the grandparent; any other placement returns null, and the callers' safe calls then do
        // nothing.
        return parentFragment?.parentFragment as? AuthFragment
    }

    /**
     * Valid only after onCreateView has stored the inflated binding.
     */
    fun binding(): LoginFragmentBinding = viewBinding as LoginFragmentBinding

}
