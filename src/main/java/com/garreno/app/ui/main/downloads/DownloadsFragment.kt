/*
 * Shows the user's downloads grouped by product, with an empty state whose text is built from the
 * configured download limit and expiration days. onCreateView stores the inflated binding in the
 * base class's viewBinding, and onViewCreated sets up the toolbar, the empty state, the padding
 * and the adapter. It then runs observeDownloads whenever the view reaches RESUMED.
 * observeDownloads first runs checkInvalidDownloads, then observes the download list and rebuilds
 * the adapter's groups on each emission, removing its observer when the resumed block is
 * cancelled.
 */
package com.garreno.app.ui.main.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsFragmentBinding
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct
import downloads.DownloadsAdapter
import downloads.DownloadsClickListener
import downloads.DownloadsViewModel
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils

class DownloadsFragment: BaseFragment(), DownloadsClickListener {
    /**
     * Casts the base class's viewBinding, so it is only valid after onCreateView has assigned it.
     */
    val binding: DownloadsFragmentBinding get() = viewBinding as DownloadsFragmentBinding
    private val viewModel: DownloadsViewModel by viewModel()

    private val adapter = DownloadsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DownloadsFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(this, binding.appBar.toolbar, getString(R.string.downloads_screen_title))

        // The limit is passed twice: once to pick the plural form and once to fill the
        // placeholder, so a limit of 1 selects the singular wording.
        val downloadLimitText = resources.getQuantityString(R.plurals.number_of_downloads, config.getDownloadsLimit(), config.getDownloadsLimit())
        val expirationDaysText = resources.getQuantityString(R.plurals.number_of_days, config.getDownloadsExpirationDays(), config.getDownloadsExpirationDays())

        binding.emptyState.title.text = getString(R.string.no_downloads_yet)

        binding.emptyState.description.text = getString(R.string.no_downloads_description, downloadLimitText, expirationDaysText)

        binding.emptyState.icon.setImageResource(R.drawable.no_downloads_icon)

        binding.loadingIndicator.root.setPadding(0,0,0, AppUtils.dpToPx(120))

        binding.emptyState.root.setPadding(0,0,0, AppUtils.dpToPx(120))
        binding.footer.root.setPadding(0,0,0, AppUtils.dpToPx(120))

        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block on leaving RESUMED and starts it again on
            // return, so checkInvalidDownloads runs on every resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeDownloads()
            }
        }
    }

    private suspend fun observeDownloads() {
        DownloadManager2.checkInvalidDownloads(config.getDownloadsExpirationDays(), requireContext())
        val getDownloads = DownloadManager2.getDownloads(requireContext())

        val observer = Observer<List<DownloadItem>?> { downloads ->
            binding.loadingIndicator.root.visibility = View.GONE
            if (!downloads.isNullOrEmpty()) {
                binding.emptyState.root.visibility = View.GONE
                val downloadsByProduct = ArrayList<DownloadsByProduct>()
                // A LinkedHashMap keeps products in order of first appearance. For example, items
                // for products A, B, A yield group A with two items, then group B. Each group's
                // name, thumb and image come from its first item.
                val groupedProducts = downloads.groupByTo(LinkedHashMap(), { it.product_id })
                groupedProducts.forEach { (productId, items) ->
                    downloadsByProduct.add(
                        DownloadsByProduct(
                            items[0].product_name,
                            productId,
                            items[0].product_thumb,
                            items[0].product_image,
                            downloads = ArrayList(items)
                        )
                    )
                }

                getAdapter().setItems(downloadsByProduct)
            } else {
                binding.emptyState.root.visibility = View.VISIBLE
            }
        }
        getDownloads.observe(viewLifecycleOwner, observer)
        try {
            // Suspends until the lifecycle block is cancelled. The finally block then detaches the
            // observer, so a later resume does not stack a second observer on the same view owner.
            awaitCancellation()
        } finally {
            getDownloads.removeObserver(observer)
        }
    }

    /**
     * Returns the single adapter, which was created with this fragment as its click listener.
     */
    fun getAdapter(): DownloadsAdapter {
        return adapter
    }
}
