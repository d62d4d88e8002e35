/*
 * Shows search results as a vertical list of per-category adapters inside one ConcatAdapter,
 * driven by a search word sent to SearchViewModel. Typing starts a search 800 ms after the last
 * change, and the keyboard's action key starts one at once. Each new response from the view
 * model's LiveData goes to showResults, which compares it with the response stored in the view
 * model and then adds, updates or removes category adapters. The ConcatAdapter lives on the
 * fragment, and horizontal scroll positions live in a view-model bundle, so both outlive a
 * destroyed view. Product and lesson clicks report the search id to the view model before
 * navigating.
 */
package com.garreno.app.ui.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter
import com.garreno.app.ui.main.search.model.SearchResponse
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.transition.MaterialSharedAxis
import app.extensions.addProductCategory
import app.home.HomeCategoryAdapter
import app.home.LessonClickListener
import app.home.ProductListener
import app.search.request.UpdateSearchRequest
import app.ui.binding.FragmentSearchBinding
import app.ui.input.EditorActionListener
import app.util.addAfterTextChangedListener
import app.util.AppUtils.dpToPx
import app.util.getScreenWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment :
    BaseFragment(),
    ProductListener,
    LessonClickListener {

    override fun getKey(): String? {
        // Returns null when configs is not loaded.
        return sessionManager.configs?.no_access_img
    }

    private val viewModel: SearchViewModel by viewModel()

    private val binding: FragmentSearchBinding
        get() = viewBinding as FragmentSearchBinding

    /**
     * Holds the pending debounced search. It is cancelled before a new one starts, so only the
     * latest text is searched.
     */
    private var searchJob: Job? = null
    /**
     * Created once in onViewCreated and kept while the fragment lives. Later views reuse it, and
     * showResults reads its item count to decide between a fresh build and a diff.
     */
    private lateinit var concatAdapter: ConcatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Vertical shared-axis animation, 300 ms, for entering and returning to this screen.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sends the current box text to the view model again each time the screen resumes.
        viewModel.setSearchWord((binding.appBar.searchEditText as TextInputEditText).text.toString())
    }

    override fun onPause() {
        super.onPause()

        // The guard avoids reading the lateinit field before onViewCreated has created it.
        if (::concatAdapter.isInitialized) {
            // Save current scroll positions before leaving
            concatAdapter.adapters.forEach { adapter ->
                if (adapter is ProductsHorizontalWrapperAdapter) {
                    // Each horizontal wrapper writes its position into the view model's bundle, so
                    // it survives the view being destroyed.
                    adapter.saveScrollState(
                        outState = viewModel.getScrollStateBundle()
                    )
                }
            }
        }
    }

    /**
     * Copies saved positions back into every horizontal wrapper. It runs when a recreated view
     * reuses the adapter and when showResults gets an unchanged result.
     */
    private fun updateAdapters() {
        if (::concatAdapter.isInitialized) {
            concatAdapter.adapters.forEach { adapter ->
            if (adapter is ProductsHorizontalWrapperAdapter) {
                adapter.restoreScrollState(
                    state = viewModel.getScrollStateBundle()
                )
            }
        }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // toolbar
        setupToolbar(
            this,
            binding.appBar.toolbar,
            getString(R.string.search_title)
        )

        // init livedata
        viewModel.getSearchResultLiveData().observe(viewLifecycleOwner) {
            // SUCCESS with null data leaves the loading layout showing. The empty layout is
            // decided inside showResults.
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    binding.recyclerSearch.visibility = View.VISIBLE
                    binding.errorLayout.root.visibility = View.GONE
                    it.data?.let { data ->
                        binding.loadingLayout.root.visibility = View.GONE
                        showResults(data)
                    }
                }
                Resource.Status.ERROR -> {
                    binding.recyclerSearch.visibility = View.GONE
                    binding.loadingLayout.root.visibility = View.GONE
                    binding.errorLayout.root.visibility = View.VISIBLE
                    // ERROR hides the list and every other state layout, so only the retry layout
                    // is visible.
                    binding.emptyLayout.root.setVisibility(View.GONE)
                }
                // LOADING does not hide the list, so earlier results stay visible under the
                // loading layout.
                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.visibility = View.VISIBLE
                    binding.errorLayout.root.visibility = View.GONE
                    binding.emptyLayout.root.setVisibility(View.GONE)
                }
            }
        }

        binding.loadingLayout.root.run {
            // Gives each state layout the same 120 dp bottom padding.
            setPadding(0, 0, 0, dpToPx(120))
        }
        binding.emptyLayout.root.run {
            setPadding(0, 0, 0, dpToPx(120))
        }
        binding.errorLayout.root.run {
            setPadding(0, 0, 0, dpToPx(120))
        }

        // setup results list
        binding.recyclerSearch.run {
            // Turns off item animations, so adapters swapped in and out do not animate each
            // change.
            itemAnimator = null
            setHasFixedSize(true)

            if (!::concatAdapter.isInitialized) {
                // With view types not isolated, child adapters share view-type ids.
                // SHARED_STABLE_IDS requires every child adapter to report stable ids that are
                // unique across all of them.
                val config = ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                    .build()

                concatAdapter = ConcatAdapter(config)
            } else {
                // On a recreated view the existing adapter is reused, so only scroll positions
                // need restoring.
                updateAdapters()
            }

            adapter = concatAdapter
        }

        // Rebuilds the list from the stored response after view recreation. If no response is
        // stored, it does nothing.
        showResults(viewModel.getSearchResponse())

        (binding.appBar.searchEditText as TextInputEditText).apply {
            // Setup debounced search
            addAfterTextChangedListener(null) { text ->
                if (viewModel.getLastSearch() == null || viewModel.getLastSearch() != text.toString()) {
                    // Only text that differs from the last search starts a job. For example,
                    // typing "ab" and then quickly "abc" cancels the "ab" job, and "abc" is
                    // searched 800 ms after the last keystroke.
                    searchJob?.cancel(null)
                    // The job runs in the view's lifecycle scope, so it is cancelled when the view
                    // is destroyed.
                    searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // Debounce with 800ms delay
                        delay(800)
                        // Perform search
                        resetResults()
                        viewModel.setSearchWord(text.toString())
                    }
                }
            }

            // Setup search on done
            setOnEditorActionListener(EditorActionListener(this) { text ->
                searchJob?.cancel(null)
                // The action key skips the debounce, drops any pending job and clears the old
                // results before searching.
                resetResults()
                viewModel.setSearchWord(text)
                hideKeyboard()
            })
        }

        binding.emptyLayout.run {
            tvNoResultTitle.setText(getString(R.string.no_results_title))
            tvNoResultSubTitle.setText(getString(R.string.no_results_subtitle))
            ivNoResult.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.search_img
                )
            )
        }

        (binding.errorLayout.btnRetry as MaterialButton).setOnClickListener {
            // Retry sends the current text again.
            viewModel.setSearchWord((binding.appBar.searchEditText as TextInputEditText).text.toString())
        }
    }

    override fun onDestroyView() {
        // Detaches the kept ConcatAdapter so it stops referencing the destroyed RecyclerView.
        binding.recyclerSearch.adapter = null
        super.onDestroyView()
    }

    private fun resetResults() {
        // If the list has no items, nothing is removed and the stored response is kept.
        if (concatAdapter.getItemCount() != 0) {
            // The list is copied first because removeAdapter changes concatAdapter.adapters while
            // the loop runs.
            concatAdapter.adapters.toList()
                .forEach { adapter ->
                    concatAdapter.removeAdapter(adapter)
                }
            // Clearing the stored response makes the next showResults treat every category as new.
            viewModel.setSearchResponse(null)
        }
    }

    fun showResults(response: SearchResponse?) {
        // A null response is ignored.
        response ?: return

        val screenWidth = getScreenWidth(requireActivity())

        binding.emptyLayout.root.visibility = if (response.isEmpty()) View.VISIBLE else View.GONE

        // Compares with the stored response by equality. After view recreation, showResults
        // receives the stored response itself, so if items are already built it only restores
        // scroll positions.
        if (response.searchResult == viewModel.getSearchResponse()?.searchResult) {
            if (concatAdapter.getItemCount() > 0) {
                // The ui is already built, skip code below
                updateAdapters()
                return
            }
        }

        // Fresh build: categories are added in order, with twice the index passed through, for
        // example 0, 2, 4 for the first three.
        if (concatAdapter.getItemCount() == 0) {
            response.searchResult.forEachIndexed { index, category ->
                concatAdapter.addProductCategory(screenWidth, category, this, this, index * 2)
            }
        } else {
            // Step 1: Update existing adapters or remove ones no longer in the response
            concatAdapter.adapters.toList().forEachIndexed { index, adapter ->
                val catId = when (adapter) {
                    is ProductsHorizontalWrapperAdapter -> adapter.getFirstCategoryId()
                    is HomeCategoryAdapter -> adapter.getFirstId()
                    else -> -1
                }
                // Adapters of other types get the id -1. They are removed unless some category has
                // id -1.
                val existsInResponse = response.searchResult.find { it.id == catId }

                if (existsInResponse == null) {
                    // Category no longer exists, remove adapter
                    concatAdapter.removeAdapter(adapter)
                } else {
                    // Update existing adapter
                    when (adapter) {
                        is ProductsHorizontalWrapperAdapter -> {
                            // Replaces the adapter's contents with the one matching category from
                            // the new response.
                            adapter.submitList(arrayListOf(existsInResponse))
                        }
                        is HomeCategoryAdapter -> {
                            adapter.submitList(arrayListOf(existsInResponse))
                        }
                    }
                }
            }

            // Step 2: Add new categories that don't exist in old data
            response.searchResult.forEachIndexed { index, category ->
                val matchFound = (viewModel.getSearchResponse()?.searchResult?.find { it.id == category.id }) != null

                // This compares with the previous stored response, not with the adapters.
                // Categories absent from it get adapters through the same call as the fresh build.
                if (!matchFound) {
                    concatAdapter.addProductCategory(screenWidth, category, this, this, index * 2)
                }
            }
        }

        // Becomes the baseline for the next comparison. It must come after Step 2, which reads the
        // previous response.
        viewModel.setSearchResponse(response)
    }

    override fun onLessonClick(item: Lesson) {
        // A lesson without an action is ignored completely and is not reported.
        val action = item.action ?: return

        // The click is reported only when the response carries a search id.
        viewModel.getSearchResponse()?.searchId?.let { searchId ->
            viewModel.updateSearch(
                request = UpdateSearchRequest(
                    type = "lesson",
                    searchId = searchId
                )
            )
        }
        // Nothing happens if findMainFragment returns null.
        findMainFragment()?.handleAction(action = action, lesson = item)
    }

    override fun onProductClick(item: Product) {
        // Reports the product click under the current search id, if one exists.
        viewModel.getSearchResponse()?.searchId?.let { searchId ->
            viewModel.updateSearch(
                request = UpdateSearchRequest(
                    type = "product",
                    searchId = searchId
                )
            )
        }

        // Depth-axis transitions are set just before leaving, so going to product detail animates
        // differently from entering this screen.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300
        }

        navigateSafely(this, navController, ActionSearchToProductDetail(item, null))
    }
}
