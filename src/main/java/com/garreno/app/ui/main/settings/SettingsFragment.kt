/*
 * Builds the support screen. It sets up the toolbar, shows each section only when its config
 * values are non-empty, rebuilds the custom support buttons from config and wires every section to
 * a click handler. Sections five, six, three, four and two share SettingsClickListener with
 * indices 0 to 4, while section one opens the password change screen. Because onViewCreated can
 * run again for the same fragment, custom rows are found by tag and removed before the current
 * ones are added.
 */
package com.garreno.app.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import app.ui.binding.ItemRowBinding
import com.garreno.app.databinding.SettingsFragmentBinding
import com.garreno.persistence.model.CustomButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsClickListener
import settings.SettingsViewModel

class SettingsFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val endpointsBinded = arrayListOf<String>()

    val binding: SettingsFragmentBinding
        get() = viewBinding as SettingsFragmentBinding

    private val viewModel by viewModel<SettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // viewBinding must be set here before binding is read, since binding only casts it to
        // SettingsFragmentBinding.
        viewBinding = SettingsFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, toolbar = binding.appBar.toolbar, title = getString(R.string.support_screen_title))
        // A null configs or faq_tv hides the section, because null == false is false. Only a list
        // that has items shows it.
        binding.sectionFour.isVisible = sessionManager.configs?.faq_tv?.isEmpty() == false
        binding.sectionThree.isVisible = sessionManager.configs?.faq?.isEmpty() == false
        binding.sectionTwo.isVisible = sessionManager.configs?.email_contact?.isNotEmpty() == true || sessionManager.configs?.whatsapp?.isNotEmpty() == true
        // Remove the custom buttons added earlier before adding the current ones
        binding.buttonsLayout.children.toList().forEach {
            if (it.tag == "custom_button") {
                binding.buttonsLayout.removeView(it)
            }
        }
        // Only non-null buttons that pass isValid are added. Inserting at index puts them, in
        // config order, ahead of the layout's static rows: with three valid buttons they take
        // positions 0, 1 and 2.
        config.getSupportButtons().filterNotNull().filter(CustomButton::isValid).forEachIndexed { index, customButton ->
            val buttonBinding = ItemRowBinding.inflate(LayoutInflater.from(binding.root.context), binding.buttonsLayout)
            (buttonBinding.firstView as android.widget.TextView).text = customButton.title
            val layout = buttonBinding.root
            buttonBinding.secondView.setOnClickListener {
                findMainFragment()?.handleAction(customButton.action)
            }
            // A generated id keeps the inflated rows from sharing one id. The tag is what the
            // removal loop above matches on.
            layout.id = View.generateViewId()
            layout.tag = "custom_button"
            binding.buttonsLayout.addView(layout, index)
        }
        // Each section gets the shared listener with its own index
        val configs = sessionManager.configs
        binding.sectionFive.setOnClickListener(SettingsClickListener(configs, this, 0))
        binding.sectionSix.setOnClickListener(SettingsClickListener(configs, this, 1))
        binding.sectionThree.setOnClickListener(SettingsClickListener(configs, this, 2))
        binding.sectionFour.setOnClickListener(SettingsClickListener(configs, this, 3))
        binding.sectionTwo.setOnClickListener(SettingsClickListener(configs, this, 4))
        binding.sectionOne.setOnClickListener { navController.navigate(R.id.changePasswordFragment) }
    }
}
