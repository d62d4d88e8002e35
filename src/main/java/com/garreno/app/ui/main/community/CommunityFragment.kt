/*
 * Shows the community feed: one RecyclerView whose ConcatAdapter holds an empty-state adapter and
 * the posts, and, once tags exist, a tag-row header at position 0. onViewCreated builds the
 * adapters on the first view only, attaches them, starts observing the view model and posts a
 * deferred runnable; onResume and the visibility hooks decide whether to do a full refresh or load
 * page 0 of the selected tag. Tag results pass through applyTagList, which marks the selection,
 * stores the tags in the view model, submits them to the tag adapter and then inserts the header.
 * selectedTag, viewModel.tags and viewModel.items are the state that every path reads and writes,
 * and the companion helpers take the fragment as an explicit argument.
 */
package com.garreno.app.ui.main.community

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.databinding.CommunityFragmentBinding
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.snackbar.Snackbar
import dimens.dpToPx
import app.community.callbacks.FragmentActionRunnable
import app.community.callbacks.PostAdapter
import posts.PostFragmentActions
import app.community.callbacks.PostViewHolder
import g4.CommunityTagAdapter
import g4.TagRowsAdapter
import tags.TagSelectionListener
import g4.TagViewHolder
import app.util.AppUtils

class CommunityFragment : BaseCommunityFragment(), TagSelectionListener, PostFragmentActions,
    MenuProvider {

    /**
     * Casts the base class's viewBinding, which onCreateView sets to a CommunityFragmentBinding,
     * so it is only usable once that has run.
     */
    val binding: CommunityFragmentBinding
        get() = viewBinding as CommunityFragmentBinding


    /**
     * Holds a one-item list wrapping tagAdapter; onLoadFinished adds it to concatAdapter only
     * after tags have arrived.
     */
    private var headerAdapter: TagRowsAdapter? = null
    /**
     * Null until the first onViewCreated, and that null check is what stops the adapters from
     * being rebuilt when the view is recreated.
     */
    private var concatAdapter: ConcatAdapter? = null // Wraps the empty, header and post adapters

    /** A pull or a retry starts over as a newly shown feed: the rows go, then tags and the first page come again. */
    override fun refreshContent() = onUserVisibilityChanged(true)

    /**
     * Queues the action on the recycler's handler, so it runs on the main thread after work
     * already posted there.
     */
    override fun postOnLayout(action: PendingAction) {
        binding.recycler.post(action)
    }

    /**
     * These base-class callbacks need no handling on this screen.
     */
    override fun onHeaderAction() {}
    override fun onFooterAction() {}
    override fun onEmptyAction() {}
    override fun onRetryAction() {}
    override fun onInfoAction() {}
    override fun onStartAction() {}
    override fun onStopAction() {}
    override fun onMenuClosed(menu: Menu) {}



    /**
     * The old rows are cleared from both the view model and the adapter before page 0 of the new
     * tag is requested, so earlier posts are not mixed with the new tag's page; the posted scroll
     * moves the tag row to index 0 after the list updates.
     */
    fun selectTag(item: CommunityTag) {
        selectedTag = item
        updateTagSelection(item.id) {}
        viewModel.setItems(ArrayList())
        postAdapter.clear()
        viewModel.load(CommunityRequest(0, item.id))
        binding.recycler.post { CommunityFragment.scrollToIndex(this, 0) }
    }

    override fun onSongSelected(song: ASong) {
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    // Called by the main screen (bottom bar reselect, return from a tv session) and the tag cards.
    fun scrollToTop() = resetScrollPosition()
    /**
     * true clears the list and does a full refresh, and false reloads page 0 of the selected tag
     * (see onUserVisibilityChanged).
     */
    fun setUserVisibility(isVisible: Boolean) = onUserVisibilityChanged(isVisible)
    fun onTagSelected(tag: CommunityTag, isnew: Boolean) = openTagPosts(tag, isnew)

    companion object {
        const val DEFAULT_PAGE = 0

        /** The feed whose view was made last; held weakly, so a destroyed screen is not kept. */
        var currentFragment: CommunityFragment?
            get() = currentFragmentRef.get()
            set(value) { currentFragmentRef = java.lang.ref.WeakReference(value) }
        // Starts with a null referent, so currentFragment is null until a view has been created.
        private var currentFragmentRef = java.lang.ref.WeakReference<CommunityFragment>(null)

        /** Once the list is first laid out, the tags and the first page are asked for when there are none. */
        @JvmStatic fun handleDeferredAction(fragment: CommunityFragment) {
            // When the view model still holds tags, as it does after the view is recreated,
            // nothing is fetched again.
            if (fragment.viewModel.tags.isEmpty()) fragment.viewModel.refresh()
        }

        // onComplete receives the index of the tag whose id matches, or -1 when no tag matches.
        fun selectTagById(fragment: CommunityFragment, tagId: Int?, onComplete: (Int) -> Unit) {
            fragment.updateTagSelection(tagId, onComplete)
        }
        fun scrollToIndex(fragment: CommunityFragment, index: Int) {
            fragment.scrollToSelectedIndex(index)
        }

        // Scrolls the tag row to the currently selected tag
        fun scrollToSelectedTag(fragment: CommunityFragment) {
            // Scrolls for every tag with a matching id, so the last match wins; with ids [2, 5, 8]
            // and 5 selected, it scrolls to index 1.
            if (fragment.selectedTag != null) {
                fragment.viewModel.tags.forEachIndexed { index, tag ->
                    if (tag.id == fragment.selectedTag?.id) {
                        fragment.scrollToSelectedIndex(index)
                    }
                }
            }
        }

        // onComplete runs before the header check; contains() prevents a second insert on later
        // loads, and a null concatAdapter (no view built yet) skips the insert.
        fun onLoadFinished(onComplete: () -> Unit, fragment: CommunityFragment) {
            onComplete()
            // Put the tag header above the posts once there are tags
            if (!fragment.viewModel.tags.isEmpty()) {
                val adapter = fragment.concatAdapter
                if (adapter?.adapters != null && !adapter.adapters.contains(fragment.headerAdapter)) {
                    adapter.addAdapter(0, fragment.headerAdapter!!)
                }

            }
        }

        /** The tags response arrives untyped; its items are the tags. */
        @Suppress("UNCHECKED_CAST")
        fun showTags(fragment: CommunityFragment, list: ArrayList<*>, onComplete: () -> Unit) =
            applyTagList(fragment, list as ArrayList<CommunityTag>, onComplete)

        // Tags are mutated in place to set isSelected, then a copy of the list becomes
        // viewModel.tags, which is what the adapter and the later index lookups read.
        fun applyTagList(
            fragment: CommunityFragment,
            tagArrayList: ArrayList<CommunityTag>,
            onComplete: () -> Unit
        ) {
            // Only the count is compared: with 5 tags held and 5 received, only onComplete runs
            // and selection, view model and header stay as they were; with 0 held, the list is
            // always applied.
            if (tagArrayList.size == fragment.viewModel.tags.size && !fragment.viewModel.tags.isEmpty()) {
                onComplete()
                return
            }

            // Apply the selection state to the tags
            tagArrayList.map { model ->
                model.isSelected = model.id == fragment.selectedTag?.id
            }

            // Update ViewModel (Source of Truth)
            fragment.viewModel.setTags(ArrayList(tagArrayList))

            // Select the first tag when none is selected
            if (fragment.selectedTag == null && !fragment.viewModel.tags.isEmpty()) {
                // The first tag is both flagged and stored as selectedTag, so the chip state and
                // selectedTag?.id used in CommunityRequest agree.
                fragment.viewModel.tags.firstOrNull()?.isSelected = true
                fragment.selectedTag = fragment.viewModel.tags.firstOrNull()
            }
            // submitList diffs asynchronously and runs the callback after the list is committed;
            // if tagAdapter is null, neither onComplete nor the header insert happens.
            fragment.tagAdapter?.submitList(fragment.viewModel.tags) {
                onLoadFinished(onComplete, fragment)
            }
        }
    }




    private var tagAdapter: CommunityTagAdapter? = null

    /** A tag to select once the tags have arrived (new-post result); -1 is none. */
    var pendingTagId = -1


    /**
     * The caller's configuration runs first, so the background, text colours and cleared action
     * background set below override anything f set for those; a null message shows as an empty
     * string.
     */
    override fun showSnackbar(message: String?, @ColorRes id: Int, f: (Snackbar) -> Unit, anchor: View?) {
        val view = binding.recycler // The snackbar is shown on the recycler view

        // 1. Create the Snackbar
        val bar = Snackbar.make(view, message.orEmpty(), Snackbar.LENGTH_SHORT)

        // 2. Apply configuration from the callback
        f(bar)

        // id is a colour resource, resolved against the recycler's context.
        bar.view.setBackgroundColor(ContextCompat.getColor(view.context, id))
        // Set the action text color
        bar.setActionTextColor(
            ContextCompat.getColor(
                view.context,
                R.color.md_theme_light_onPrimary
            )
        )


        // Clear the action button background
        val snackbarView = bar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
        // The action button lookup can return null, so the background is only cleared when the
        // view is found.
        if (snackbarView != null) {
            snackbarView.background = null
        }

        // Set the message text color
        bar.setTextColor(ContextCompat.getColor(view.context, R.color.md_theme_light_onPrimary))
        // 3. Configure Anchor
        if (anchor != null) {
            bar.anchorView = anchor
        }
        // 4. Show the Snackbar
        bar.show()
    }

    /**
     * create_post is visible only when permissions allow creating and the view model state has
     * status SUCCESS; a null state value hides it.
     */
    private fun updateMenuVisibility(menu: Menu) {
        val isLoading = viewModel.state.value?.status == Resource.Status.SUCCESS
        val show = permissions().canCreate() && isLoading
        menu.findItem(R.id.create_post).isVisible = show
    }

    /**
     * Inflates the menu and sets the initial visibility; onPrepareMenu repeats the check each time
     * the menu is prepared.
     */
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.community_menu, menu)
        updateMenuVisibility(menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        updateMenuVisibility(menu)
    }

    override fun hideEmpty() {
        binding.emptyLayout.root.visibility = View.GONE
    }

    override fun showError(show: Boolean) {
        binding.errorLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoading(show: Boolean) {
        binding.loadingLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Becoming visible empties the view model items and the adapter, jumps to the top and
     * refreshes tags and feed; becoming hidden reloads page 0 of the selected tag.
     */
    override fun onUserVisibilityChanged(isVisible: Boolean) {
        super.onUserVisibilityChanged(isVisible)
        if (isVisible) {
            viewModel.setItems(ArrayList())
            postAdapter.clear()
            binding.recycler.scrollToPosition(0)
            viewModel.refresh()
        } else {
            viewModel.load(CommunityRequest(0, selectedTag?.id))
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.create_post -> {
                openNewPost()
                true
            }
            else -> false
        }
    }

    /**
     * The tag list goes through CommunityResourceObserver, while story results are handled inline
     * below; every branch that finishes a story lookup ends in viewModel.refresh().
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // 1. Observe the tag list
        viewModel.tagsLiveData.observe(viewLifecycleOwner,
            CommunityResourceObserver(this, 4)
        )
        // 2. Observe the story detail
        viewModel.storyDetail.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // A private tag clears the story and opens that tag, passing whether the response
                // has no current story; otherwise the response tag (possibly null) becomes
                // selectedTag. A null data payload does nothing at all, not even a refresh.
                Resource.Status.SUCCESS -> {
                    val response = resource.data
                    if (response != null) {
                        val tag = response.tag
                        if (tag != null && tag.private == true) {
                            clearStory()
                            openPrivateTag(tag, response.currentStory == null)
                        } else {
                            selectedTag = response.tag
                            // A missing story is only reported outside story mode; in story mode
                            // the tag is still adopted silently.
                            if (response.currentStory == null && !isStoryMode) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.story_unavailable),
                                    Toast.LENGTH_LONG
                                ).show()
                                clearStory()
                            }
                        }
                        viewModel.refresh()
                    }
                }

                // In story mode an error is ignored, so no refresh follows.
                Resource.Status.ERROR -> {
                    if (!isStoryMode) {
                        clearStory()
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.story_unavailable),
                            Toast.LENGTH_LONG
                        ).show()
                        viewModel.refresh()
                    }
                }

                // The full-screen loader is shown only while no tags are held, so a story load
                // over an existing feed does not cover it.
                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.visibility =
                        if (viewModel.tags.isEmpty()) View.VISIBLE else View.GONE
                }

                else -> {}
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOnCreate()
    }

    // Inflates the binding and registers the menu provider
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        bundle: android.os.Bundle?
    ): android.view.View {
        // attachToParent is false because the fragment attaches the returned root itself.
        viewBinding = CommunityFragmentBinding.inflate(inflater, container, false)

        // The provider is bound to the view lifecycle and is active only while RESUMED, so it is
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )


        // Bundle.getInt returns 0 for a missing key, so setStoryId gets null only when there are
        // no arguments at all.
        setStoryId(arguments?.getInt("story_id"))
        return binding.root
    }


    override fun onDestroyView() {
        postAdapter.items.clearAdapterListener()
        super.onDestroyView()
    }

    /**
     * The scroll listener is removed here and re-added in onResume;
     * removeCallbacksAndMessages(null) drops every pending callback on handler.
     */
    override fun onStop() {

        scrollListener?.let {
            binding.recycler.removeOnScrollListener(it)
        }
        handler.removeCallbacksAndMessages(null)
        clearActivityRef()
        super.onStop()
    }
    override fun onPause() {
        postAdapter.items.clearAdapterListener()
        super.onPause()
    }

    /**
     * Jumps only when the first visible row is past 10: at 40 it lands on 10, at 7 it stays. It
     * then posts FragmentActionRunnable with 1. Any exception, including a failed
     * LinearLayoutManager cast, is swallowed.
     */
    fun resetScrollPosition() {
        try {
            val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() > 10) {
                binding.recycler.scrollToPosition(10)
            }

            binding.recycler.post(FragmentActionRunnable(this, 1))
        } catch (e: Exception) {
        }
    }
    /**
     * Removing before adding keeps the listener registered at most once after repeated resumes.
     */
    override fun onResume() {
        super.onResume()
        scrollListener?.let {
            binding.recycler.removeOnScrollListener(it)
            binding.recycler.addOnScrollListener(it)
        }

        // Check if we need to load data (Empty list or Empty Adapter)
        val shouldLoad = viewModel.items.isEmpty() ||
                (viewModel.items.isNotEmpty() && postAdapter.itemCount == 0)

        // In effect this loads when the view model has no items or the adapter shows none.
        if (shouldLoad) {
            val storyId = initialStoryId
            // A story id takes precedence over the feed load, but only outside story mode; the
            // story result then triggers the refresh in observeViewModel.
            if (storyId != null && isStoryMode != true) {
                viewModel.loadStory(storyId)
            } else {
                // Without tags do a full refresh, otherwise load the selected tag's feed
                if (viewModel.tags.isEmpty()) {
                    viewModel.refresh()
                } else {
                    viewModel.load(CommunityRequest(0, selectedTag?.id))
                }
            }
        }
    }




    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentFragment = this
        setupToolbar(binding.appBar.toolbar, getString(R.string.comunidade_screen_title))
        binding.emptyLayout.title.text= getString(R.string.no_data_title)
        binding.emptyLayout.subtitle.text = getString(R.string.no_data_message)
        // The same bottom padding is given to the loading, empty and error layouts so their
        // content sits equally high.
        val extraBottomPadding = dpToPx(120)

        binding.loadingLayout.root.setPadding(0, 0, 0, extraBottomPadding)
        binding.emptyLayout.root.setPadding(0, 0, 0, extraBottomPadding)
        binding.errorLayout.root.setPadding(0, 0, 0, extraBottomPadding)
        initViews()

        binding.swipeRefresh.apply {
            setOnRefreshListener { refreshContent() }
        }
        binding.errorLayout.retryButton.apply {
            setOnClickListener {
                refreshContent()
            }
        }

        binding.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_color)

        // Disable the item view cache
        binding.recycler.apply {
            setItemViewCacheSize(0)
            // Declares that item changes do not resize the RecyclerView itself.
            setHasFixedSize(true)
        }

        AppUtils.resetViewTransform(binding.recycler)

        // The adapters are created only once
        if (concatAdapter == null) {
            // Stable ids on the post, header and tag adapters are needed by SHARED_STABLE_IDS
            // below, and PREVENT_WHEN_EMPTY keeps scroll state from being restored onto an empty
            // list.
            postAdapter = PostAdapter(this, lifecycle, sessionManager)
            postAdapter.setHasStableIds(true)
            postAdapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // Initialize the Horizontal Adapter

            headerAdapter = TagRowsAdapter()
            headerAdapter!!.setHasStableIds(true)

            headerAdapter!!.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            tagAdapter = CommunityTagAdapter(this)
            tagAdapter!!.submitList(arrayListOf())
            tagAdapter!!.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            tagAdapter!!.setHasStableIds(true)

            // The header adapter holds a single item, the tag adapter, which the header row
            // presents.
            headerAdapter?.submitList(listOf(tagAdapter))

            // Main concat adapter
            concatAdapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                    .build(),
            )
            // The empty-state adapter comes before the posts; the header is inserted later at
            // index 0, above both.
            concatAdapter?.addAdapter(emptyAdapter())
            concatAdapter?.addAdapter(postAdapter)
        }

        // Reattached on every new view, so a recreated view reuses the same adapters and their
        // items.
        binding.recycler.adapter = concatAdapter

        observeViewModel()

        // The loader is hidden when items already exist or the adapter is empty; otherwise it
        // stays until load states change it.
        if (!viewModel.items.isEmpty() || postAdapter.isEmpty()) {
            binding.loadingLayout.root.visibility = View.GONE
        }

        // Posted so the runnable (code 0) runs after the recycler is attached and queued layout
        // work is done.
        binding.recycler.post(FragmentActionRunnable(this, 0))
    }

    /**
     * Bails out when there is no adapter, no rows, or the index is past the tag count; index 3 is
     * placed 36dp from the row's start, index 0 flush at 0.
     */
    private fun scrollToSelectedIndex(index: Int) {
        val adapter = concatAdapter ?: return
        if (adapter.itemCount == 0) return
        if ((tagAdapter?.itemCount ?: 0) <= index) return

        try {
            // The tag row is the first item of the concat adapter
            val headerView = binding.recycler.findViewHolderForAdapterPosition(0) as? TagViewHolder
            // When the header is not at position 0 or not laid out, headerView is null and nothing
            // scrolls.
            val rvChild = headerView?.binding?.secondaryList // The RV INSIDE the TagViewHolder

            (rvChild?.layoutManager as? LinearLayoutManager)?.let { layout ->

                val offset = if (index > 0) dpToPx(36) else 0

                layout.scrollToPositionWithOffset(index, offset)
            }
        } catch (e: Exception) {
        }
    }

    override fun onScrolled(dx: Int, dy: Int, hasChanged: Boolean) {

    }

    /**
     * index is a concat-adapter position; rows that are off screen have no holder and are skipped.
     */
    override fun refreshItemAt(index: Int) {
        val vh = binding.recycler.findViewHolderForAdapterPosition(index) as? PostViewHolder
        vh?.showOverlay()
    }

    /**
     * Builds a new list with copied tags, as ListAdapter ignores a submit of the same list
     * instance. With ids [3, 7, 9], 3 selected and target 9, the result is 3 off, 7 unchanged and
     * 9 on, with hit = 2; if no id matches, hit stays -1.
     */
    private fun updateTagSelection(targetId: Int?, onFinish: (Int) -> Unit) {
        val list =
            tagAdapter?.currentList?.toMutableList()?.let { ArrayList(it) } ?: ArrayList()
        val newList = ArrayList(list)
        var hit = -1
        for (i in newList.indices) {
            val tag = newList[i]

            if (tag.isSelected == true && tag.id != targetId) {
                newList[i] = tag.copy(isSelected = false)
            } else if (tag.id == targetId) {
                hit = i  // Store the target index
                newList[i] = tag.copy(isSelected = true)
            }
        }
        // onFinish runs only after the diff is committed, so the tag row already holds the new
        // selection when it scrolls.
        tagAdapter?.submitList(newList) {
            onFinish(hit)
        }
    }

}

/** The feed's list is a plain ArrayList that notifies no adapter listener, so there is none to let go of. */
@Suppress("UnusedReceiverParameter")
private fun ArrayList<com.garreno.persistence.model.Post?>.clearAdapterListener() = Unit
