/*
 * Handles the email step of password recovery. After onCreateView stores the inflated binding in
 * the shared viewBinding slot, onViewCreated wires the back and next buttons to
 * PasswordRecoveryEmailClickListener with codes 0 and 1. It also attaches an after-text listener
 * to the email field, bound to its layout.
 */
package com.garreno.app.ui.auth.password_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.PasswordRecoveryEmailFragmentBinding
import app.util.addAfterTextChangedListener
import app.ui.passwordrecovery.PasswordRecoveryEmailClickListener

class PasswordRecoveryEmailFragment : BaseFragment() {

    /**
     * Casts the base class's viewBinding, so it can be read only after onCreateView has assigned
     * it.
     */
    val binding: PasswordRecoveryEmailFragmentBinding
        get() = viewBinding as PasswordRecoveryEmailFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        viewBinding = PasswordRecoveryEmailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        binding.backButton.setOnClickListener(PasswordRecoveryEmailClickListener(this, 0))
        binding.emailEdt.addAfterTextChangedListener(binding.emailLayout) {}
        binding.nextButton.setOnClickListener(PasswordRecoveryEmailClickListener(this, 1))
    }
}
