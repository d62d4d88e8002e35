/*
 * Shows the details of one subscription received through navigation arguments: name, status,
 * subscription date, a validity or cancelation date and its products. onCreateView inflates the
 * layout and stores the binding in the base class's viewBinding, which the binding getter casts
 * back, so onViewCreated must run after it before it fills the toolbar and text views.
 */
package com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail

import app.util.formatDate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentSubscriptionDetailBinding
import navargs.SubscriptionDetailArgs

class SubscriptionDetailFragment : BaseFragment() {

    val args :  SubscriptionDetailArgs by navArgs()

    /**
     * Works only once onCreateView has assigned viewBinding.
     */
    val binding: FragmentSubscriptionDetailBinding
        get() = viewBinding as FragmentSubscriptionDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment framework.
        viewBinding = FragmentSubscriptionDetailBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, binding.appBar.toolbar,getString(R.string.subscription_detail_screen_title))

        binding.subscriptionName.text = args.subscription.name
        binding.status.text = args.subscription.status

        binding.subscriptionName.text = args.subscription.name
        binding.subscriptionDate.text = getString(R.string.subscription_date) + args.subscription.subscribed_at?.let(::formatDate)

        // Both labels show the validity date; the label depends on whether the subscription was canceled
        binding.validityDate.text = if (args.subscription.canceled_at.isNullOrEmpty()) getString(R.string.validity_expiration_date,args.subscription.validate?.let(::formatDate)) else getString(R.string.cancelation_date,args.subscription.validate?.let(::formatDate))
        // Each product is followed by a newline, so ["A","B"] becomes "A\nB\n"; a null list leaves
        // the text empty.
        var products = ""
        args.subscription.products?.forEach { product ->
            products += "$product\n"
        }
        binding.subscriptionProducts.text = products

    }

}
