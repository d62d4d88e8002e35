/*
 * Shows the member's subscriptions in a list fed by MySubscriptionViewModel's response LiveData.
 * onViewCreated attaches the adapter and observes the response: the status drives the loading and
 * error panels, and a success fills the list. It then asks the view model to refresh, and the
 * error panel's button refreshes again. A tap on a row navigates to the subscription detail, with
 * the subscription in the bundle under "subscription".
 */
package com.garreno.app.ui.main.profile.my_subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.api.Resource.Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentMyPurchasesBinding
import com.garreno.persistence.model.Subscription
import downloads.TwoTextHolder
import downloads.twoTextRow
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The member's subscriptions (profile menu "my subscriptions"); a tap opens the subscription's detail. */
class MySubscriptionsFragment : BaseFragment() {
    /**
     * The view model comes from Koin; its getResponse() LiveData carries a status and, on success,
     * the list.
     */
    private val viewModel: MySubscriptionViewModel by viewModel()
    /**
     * The adapter is created with the fragment, not the view, so a re-created view rebinds this
     * same adapter and its last list.
     */
    private val adapter = SubscriptionsAdapter { subscription ->
        navController.navigate(R.id.subscriptionDetailFragment, bundleOf("subscription" to subscription))
    }
    /**
     * This casts the base class's viewBinding, so it can only be used after onCreateView has set
     * it.
     */
    val binding: FragmentMyPurchasesBinding get() = viewBinding as FragmentMyPurchasesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentMyPurchasesBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, binding.appBar.toolbar, getString(R.string.my_subscriptions))
        binding.recyclerView.adapter = adapter
        // rightPanel is the loading panel and leftPanel the error panel, as on the purchases screen.
        viewModel.getResponse().observe(viewLifecycleOwner) {
            // Each panel shows for exactly one status. On LOADING or ERROR the list keeps its last
            // submitted items, because only SUCCESS submits.
            binding.rightPanel.root.isVisible = it.status == Status.LOADING
            binding.leftPanel.root.isVisible = it.status == Status.ERROR
            if (it.status == Status.SUCCESS) adapter.submitList(it.data)
        }
        binding.leftPanel.button.setOnClickListener { viewModel.refresh() }
        // The list is fetched on every view creation, so coming back to the screen reloads it.
        viewModel.refresh()
    }
}

/** One subscription a row: its name over its status. */
class SubscriptionsAdapter(private val onClick: (Subscription) -> Unit) : ListAdapter<Subscription, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Subscription>() {
        /**
         * Rows are matched by name alone, so a changed status under the same name is an update of
         * the same row, which areContentsTheSame detects through full data-class equality.
         */
        override fun areItemsTheSame(oldItem: Subscription, newItem: Subscription) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: Subscription, newItem: Subscription) = oldItem == newItem
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = twoTextRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The name goes into secondText and the status into firstText of the shared two-text row.
        val subscription = getItem(position)
        (holder as TwoTextHolder).binding.secondText.text = subscription.name
        holder.binding.firstText.text = subscription.status
        // The listener captures this position's subscription and is replaced at each bind, so a
        // recycled row reports its current item.
        holder.itemView.setOnClickListener { onClick(subscription) }
    }
}
