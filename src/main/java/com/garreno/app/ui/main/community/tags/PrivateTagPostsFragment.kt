/*
 * Lists the posts of one private community tag passed in through navigation arguments, acting as
 * the CommunityView that the shared community code in BaseCommunityFragment calls back into.
 * onCreateView binds the tag, registers the menu and loads the story; onViewCreated fills the
 * header from the tag, builds a ConcatAdapter of an empty-state adapter above the PostAdapter, and
 * wires refresh and retry. Loading always asks communityViewModel for index 0 of the current tag.
 * onResume makes the status bar transparent and loads when nothing is shown, and onStop restores
 * the bar colour.
 */
package com.garreno.app.ui.main.community.tags

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.app.databinding.FragmentPrivateTagPostsBinding
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.CommunityActionRunnable
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import fragmentutils.setupSystemBars
import postlist.CommunityView
import app.community.callbacks.PostAdapter
import app.community.callbacks.PostViewHolder
import recyclerutils.configure
import g4.PrivateTagPostsFragmentArgs
import app.util.AppUtils.dpToPx
import app.util.loadImageUrl

class PrivateTagPostsFragment : BaseCommunityFragment(), MenuProvider, CommunityView {

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Reading the tag forces the lazy navArgs lookup, so the fragment's arguments must already
         * be set.
         */
        @JvmStatic fun getTagOf(fragment: PrivateTagPostsFragment) = fragment.openedTag
    }

    private val navArgs: PrivateTagPostsFragmentArgs by navArgs()

    /**
     * Both values come from navArgs lazily, so they are resolved on first use rather than when the
     * fragment is constructed.
     */
    private val openedTag: CommunityTag by lazy { navArgs.selectedTag }
    private val showExpiredStoryMessage by lazy { navArgs.expiredStory }
    /**
     * Held by the fragment rather than the view, so a rebuilt view reattaches the same adapters
     * instead of creating new ones.
     */
    private var concatAdapter: ConcatAdapter? = null



    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.post_list_menu, menu)
        // The add-post action shows only when the tag allows creating posts.
        menu.findItem(R.id.action_add_post).isVisible = openedTag.canCreatePost()
    }

    /** Returns true when the item opened a new post, else false. */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if(menuItem.itemId == R.id.action_add_post) {
            openCreatePost()
            return true
        }
        return false
    }

    override fun setErrorVisible(visible: Boolean) {
        binding.errorLayout.root.isVisible = visible
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingLayout.root.isVisible = visible
    }

    override fun refreshItemAt(position: Int) {
        // Null when that position is not laid out, so off-screen items and other view types are
        // left alone.
        val holder = binding.recycler.findViewHolderForAdapterPosition(position)
        if (holder is PostViewHolder) {
            holder.showOverlay()
        }
    }

    override fun hideEmptyLayout() {
        binding.emptyLayout.root.isVisible = false
    }

    /**
     * false clears the list and reloads from index 0 for the current tag. true only scrolls to the
     * adapter's focus id.
     */
    override fun onRefreshStateChanged(refreshing: Boolean) {
        if (!refreshing) {
            super.onRefreshStateChanged(refreshing)
            reloadPosts(true)
        } else {
            scrollToFocus(postAdapter.focusId)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Z-axis transitions of 300 ms; true moves forward on entry and false moves backward on
        // return.
        enterTransition =
            MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                setDuration(300L)
            }
        returnTransition =
            MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                setDuration(300L)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setupSystemBars()
        // Inflate the layout for this fragment
        viewBinding = FragmentPrivateTagPostsBinding.inflate(inflater, container, false)
        // Sets communityTag on the base class before the binding is used or any load starts.
        bindTag(openedTag)
        // Tied to the view lifecycle at RESUMED, so the menu is added on resume and removed once
        // the view drops below that state.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        loadStory(navArgs.privateStoryId)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupCommunityFragment(this)
        setupToolbar(binding.appBarDetails.toolbar)
        binding.appBarDetails.root
            .addOnOffsetChangedListener(TagPostsOffsetListener(this))
        binding.appBarDetails.titleText.text = openedTag.title ?: ""
        binding.appBarDetails.shortDescText.text = openedTag.shortDesc ?: ""
        binding.appBarDetails.nameText.text = openedTag.name ?: ""
        val cover = binding.appBarDetails.coverImg
        cover.loadImageUrl(openedTag.image.toString(), failImage = R.drawable.ic_placeholder_post)
        binding.refreshLayout.setColorSchemeResources(R.color.md_theme_light_primary)

        binding.emptyLayout.emptyTitle.text = getString(R.string.nothing_here)
        binding.emptyLayout.emptyMessage.text = getString(R.string.no_item_found)

        binding.loadingLayout.root.setPadding(0,0,0, dpToPx(120))
        binding.emptyLayout.root.setPadding(0,0,0, dpToPx(120))
        binding.errorLayout.root.setPadding(0,0,0, dpToPx(120))

        initRecycler()
        // With no view cache, every item scrolled back into view goes through the adapter's bind
        // again.
        binding.recycler.setItemViewCacheSize(0)
        binding.recycler.setHasFixedSize(true)
        binding.recycler.configure()
        // Built once per fragment instance; later view creations skip this block and reuse the
        // stored ConcatAdapter.
        if (concatAdapter == null) {
            postAdapter = PostAdapter(this, lifecycle, sessionManager)
            // SHARED_STABLE_IDS requires the empty-state adapter and postAdapter to give ids that
            // never collide, and with isolated view types off the same view type number must mean
            // the same view in both. PREVENT_WHEN_EMPTY holds back scroll restoration until
            // postAdapter has items.
            postAdapter.setHasStableIds(true)
            postAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            val config = ConcatAdapter.Config.Builder().apply {
                setIsolateViewTypes(false)
                setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            }.build()
            concatAdapter = ConcatAdapter(config)
            // Added first, so the empty-state row sits above the posts.
            concatAdapter?.addAdapter(emptyAdapter())
            concatAdapter?.addAdapter(postAdapter)
        }
        binding.recycler.adapter = concatAdapter
        observeViewModel()
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh takes the clear-and-reload path of onRefreshStateChanged.
            onRefreshStateChanged(false)
        }

        binding.errorLayout.retryButton.setOnClickListener {
            // Retry asks for index 0 of the current tag, with a null id when no tag is set.
            communityViewModel.loadPosts(CommunityRequest(0, currentTag?.id))
        }

        // An expired story shows this toast once per view creation, and onResume also shows the
        // dialog on every resume.
        if (showExpiredStoryMessage) Toast.makeText(requireContext(), getString(R.string.message_expired_story),Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        if (scrollListener != null) {
            // Removing first keeps scrollListener registered once, however many times onResume
            // runs.
            binding.recycler.removeOnScrollListener(scrollListener!!)
            binding.recycler.addOnScrollListener(scrollListener!!)
        }

        if (showExpiredStoryMessage) {
            showExpiredStoryDialog()
        }

        // Loads index 0 when the view model holds no posts or the adapter shows none; otherwise
        // only the loader is hidden, since the posts are already on screen.
        if (communityViewModel.posts.isEmpty() || (communityViewModel.posts.isNotEmpty() && postAdapter.itemCount == 0)) {
            communityViewModel.loadPosts(CommunityRequest(0, currentTag?.id))
        } else {
            binding.loadingLayout.root.isVisible = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the transparent status bar set in onResume.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.defaultTextColor)
    }
    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onMenuClosed(menu: Menu) {

    }

    override fun hideRefreshIndicator() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * The snackbar hangs off the recycler and shows an empty text for a null message. callback
     * runs before the styling, so any background, text or action colour it sets is replaced here;
     * the action button loses its background, and a given anchor places the snackbar above that
     * view.
     */
    override fun showSnackbar(message: String?, @ColorRes color: Int, callback: (Snackbar) -> Unit, anchor: View?) {
        val parent = binding.recycler
        Snackbar.make(parent, message.orEmpty(), Snackbar.LENGTH_SHORT).also { snackbar ->
            callback.invoke(snackbar)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(parent.context, color))
            snackbar.setActionTextColor(ContextCompat.getColor(parent.context, R.color.semiTransparent))
            snackbar.setTextColor(ContextCompat.getColor(parent.context, R.color.semiTransparent))
            snackbar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)?.background = null
            anchor?.let(snackbar::setAnchorView)
        }.show()
    }

    override fun postToRecycler(runnable: CommunityActionRunnable) {
        // Queues the runnable on the recycler, so it runs later on the UI thread instead of inside
        // the current call.
        binding.recycler.post(runnable)
    }

    /**
     * Valid only after onCreateView has assigned viewBinding; the cast assumes the base field
     * holds this screen's binding.
     */
    val binding: FragmentPrivateTagPostsBinding
        get() = viewBinding as FragmentPrivateTagPostsBinding

    private fun bindTag(tag: CommunityTag) {
        communityTag = tag
    }

    private fun scrollToFocus(index: Int?) {
        // A null focus id leaves the scroll position unchanged.
        index?.let { binding.recycler.smoothScrollToPosition(it) }
    }

    /** Tells that the story the screen was opened for has expired. */
    private fun showExpiredStoryDialog() {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.message_expired_story)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
