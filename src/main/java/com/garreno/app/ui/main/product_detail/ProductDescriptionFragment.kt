/*
 * Shows a product's HTML description, name and short description, all taken from the navigation
 * arguments. It calls setDarkTheme in onCreate and again on every onResume. onStop sets the status
 * bar colour back to colorPrimary, so the theme is applied again whenever the screen comes back.
 */
package com.garreno.app.ui.main.product_detail

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentProductDescriptionBinding
import extensions.setDarkTheme
import app.productdetail.ProductDescriptionFragmentArgs

class ProductDescriptionFragment : BaseFragment() {
	/**
	 * Resolved from the fragment's arguments on the first access of value, and reading it before
	 * any arguments are set throws.
	 */
	private val navArgsLazy = navArgs<ProductDescriptionFragmentArgs>()

	/**
	 * Casts the viewBinding shared through BaseFragment, so it is valid only after onCreateView
	 * has assigned it.
	 */
	val binding : FragmentProductDescriptionBinding
		get() = viewBinding as FragmentProductDescriptionBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setDarkTheme(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		viewBinding = FragmentProductDescriptionBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onResume() {
		super.onResume()

		setDarkTheme(this)
	}

	override fun onStop() {
		super.onStop()

		requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupToolbar(binding.appBar.toolbar, getString(R.string.about_screen_title))

		// A null description becomes an empty string, so the title view is left blank instead of
		// failing.
		val formattedName: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Per ogni versione successiva a N ( >= ) utilizzo Html.fromHtml() con la modalità legacy
			Html.fromHtml(navArgsLazy.value.product.description ?: "", Html.FROM_HTML_MODE_LEGACY)
		} else {
			// Per le versioni precedenti ad N ( < ) utilizzo il 'vecchio' Html.fromHtml()
			@Suppress("DEPRECATION")
			Html.fromHtml(navArgsLazy.value.product.description ?: "")
		}

		binding.titleView.text = formattedName
		// The plain product name goes in the footer, while the parsed HTML description fills the
		// title view.
		binding.footerView.text = navArgsLazy.value.product.name
		binding.bodyView.text = navArgsLazy.value.product.short_desc

		// Se la short_desc è nulla o vuota la view viene nascosta
		binding.bodyView.visibility =
			if (navArgsLazy.value.product.short_desc.isNullOrEmpty()) View.GONE else View.VISIBLE
	}
}
