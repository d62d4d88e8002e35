/*
 * Shows a screen whose title text comes from the message navigation argument, and installs
 * AppDisabledBackCallback to handle back presses.
 */
package com.garreno.app.ui.app_disabled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.AppdisabledFragmentBinding
import disabledargs.AppDisabledFragmentArgs

class AppDisabledFragment : BaseFragment() {

    private val navArgsLazy by navArgs<AppDisabledFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = AppdisabledFragmentBinding.inflate(inflater, container, false)
        return (viewBinding as AppdisabledFragmentBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so it is removed when this fragment's view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            AppDisabledBackCallback(this)
        )

        (viewBinding as AppdisabledFragmentBinding).titleText.setText(navArgsLazy.message)
    }
}
