/*
 * Shows the menu passed in the navigation arguments as a three-column grid, and hands each tapped
 * item's action to the enclosing main fragment. onCreateView creates the view binding, and binding
 * reads it, so binding can only be used from then on.
 */
package com.garreno.app.ui.main.home_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentHomeMenuBinding
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.homemenu.HomeMenuAdapter
import app.ui.homemenu.HomeMenuFragmentArgs

class HomeMenuFragment : BaseFragment() {
    private val args: HomeMenuFragmentArgs by navArgs()
    val binding: FragmentHomeMenuBinding
        get() = viewBinding as FragmentHomeMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both transitions slide along the horizontal axis for 300 ms. Exit runs in the backward
        // direction and reenter in the forward one.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(300);
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(300);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentHomeMenuBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar gets an empty title because the menu's title goes into binding.title
        // instead.
        setupToolbar(binding.appBar.toolbar, "")

        // When the menu or its title is null, the layout's own title text stays as it is.
        if (args.menu?.title != null) {
            binding.title.text = args.menu?.title
        }
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter

        // A null menu or null menuitems gives an empty list, so the grid is simply shown empty.
        val menuItems = args.menu?.menuitems?.toList() ?: arrayListOf()
        adapter.submitList(menuItems)

    }

    /**
     * Created once with the fragment, before any view exists, and attached again to each new list
     * view.
     */
    private var adapter = HomeMenuAdapter { item ->

            val mainFragment = findMainFragment()
            // If no main fragment is found, the tap does nothing. A null open_external counts as
            // false.
            mainFragment?.let {
                it.handleAction(
                    item.action,
                    openExternally = item.open_external == true
                )
            }

        }


}
