/*
 * Lists the user's purchases from MyPurchasesViewModel. The screen switches between a loading
 * panel, an error panel with a retry button and the list, according to the status of each resource
 * the view model emits. Data is refreshed on every resume and on each retry. onViewCreated runs
 * before onResume, so the observer is in place before the resume-time refresh starts.
 */
package com.garreno.app.ui.main.my_purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.R
import com.garreno.app.api.Resource.Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentMyPurchasesBinding
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import purchases.MyPurchasesAdapter
import app.util.AppUtils

class MyPurchasesFragment : BaseFragment() {
    val viewModel: MyPurchasesViewModel by viewModel()

    val binding: FragmentMyPurchasesBinding
        get() = viewBinding as FragmentMyPurchasesBinding
    /**
     * Created once with the fragment and attached again to each new RecyclerView when the view is
     * recreated.
     */
    var adapter = MyPurchasesAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeThroughTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for context fragment
        viewBinding = FragmentMyPurchasesBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment comes back to the foreground, not only the first time it is
        // shown, so the list is reloaded then.
        viewModel.refresh()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(this, binding.appBar.toolbar, getString(R.string.my_purchases_screen_title))

        //Bottom padding for the loading and error panels
        binding.rightPanel.root.setPadding(
            0, 0, 0,  AppUtils.dpToPx(120)
        )
        binding.leftPanel.root.setPadding(
            0, 0, 0,  AppUtils.dpToPx(120)
        )
        binding.recyclerView.adapter = adapter
        // The default animator animates the changes the adapter's submitted lists produce.
        binding. recyclerView.itemAnimator = DefaultItemAnimator()

        // The observer is bound to viewLifecycleOwner. It is removed when the view is destroyed,
        // and a fresh one is registered when the view is recreated.
        lifecycleScope.launch {

            viewModel.getResponse()
                .observe(viewLifecycleOwner) {
                    when (it.status) {
                        // The status decides which panel shows: rightPanel during loading and
                        // leftPanel on error.
                        Status.LOADING -> {
                            binding.rightPanel.root.isVisible = true
                            binding.leftPanel.root.isVisible = false
                        }
                        Status.ERROR -> {
                            binding.rightPanel.root.isVisible = false
                            binding.leftPanel.root.isVisible = true
                        }
                        // On success both panels are hidden, and it.data replaces the list
                        // contents.
                        Status.SUCCESS -> {
                            binding.rightPanel.root.isVisible = false
                            binding.leftPanel.root.isVisible = false

                            adapter.submitList(it.data)
                        }
                    }
                }
        }


        // The error panel's button retries through the same refresh call that onResume uses.
        binding.leftPanel.button.setOnClickListener{
           viewModel.refresh()
        }


    }

}
