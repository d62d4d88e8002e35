/*
 * Runs the home screen: whenever the view model publishes a Home, bindHome inflates a top section
 * for the chosen style, fills the tag strip, and then loadCategories builds one header adapter and
 * one product-row adapter per category inside a shared ConcatAdapter. viewModel.home holds the
 * last bound snapshot and is the baseline each later bind is diffed against. viewModel.selectedTag
 * narrows the categories that are shown. Timers, handlers and listeners are started in onResume
 * and bindHome. onPause and onStop stop them again, and onDestroyView detaches adapters while the
 * adapter objects survive for the next view.
 */
package com.garreno.app.ui.main.home

import android.animation.ObjectAnimator
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.DefaultItemAnimator as HomeItemAnimator
import androidx.recyclerview.widget.DefaultItemAnimator as TagsItemAnimator
import app.cast.CastHelper
import app.home.HomeCategoryAdapter
import app.home.HomeTagAdapter
import app.home.LessonClickListener
import app.home.ProductListener
import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import app.ui.BackgroundSwitcher
import app.ui.CarouselCardItemDecoration
import app.ui.CarouselItemDecoration
import app.ui.CarouselPageTransformer
import app.ui.RecyclerViewUtils
import app.ui.ScrollStateSaver
import app.ui.carousel.CarouselAdapter
import app.util.AppUtils
import app.util.ImageTarget
import com.bumptech.glide.Glide
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.HomeFragmentBinding
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.home.carousel.CarouselViewHolder
import com.garreno.persistence.model.Highlight
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.HomeCover
import com.garreno.persistence.model.HomeTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.transition.MaterialSharedAxis
import com.onesignal.OneSignal
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.min

/**
 * Acts as the listener for product and lesson taps coming from the category rows it builds, so
 * each row adapter receives this fragment as its callback.
 */
class HomeFragment : BaseFragment(), ProductListener, LessonClickListener {

    /**
     * Resolved lazily through Koin, so it must not be read before the fragment is attached.
     */
    val viewModel: HomeViewModel by viewModel()

    /**
     * Only valid between onCreateView, which assigns viewBinding, and the end of the view
     * lifecycle.
     */
    val binding: HomeFragmentBinding get() = viewBinding as HomeFragmentBinding

    /**
     * The inflated top section (app bar, toolbar, highlight area) that is swapped in at child
     * index 0 of the root; most view lookups go through it and become no-ops while it is null.
     */
    var contentView: View? = null
        private set

    /**
     * Registered against the view lifecycle in onViewCreated and enabled only while a tag is
     * selected.
     */
    private val backPressedCallback = HomeBackCallback(this)

    /**
     * Created once in bindHome and kept across view recreation, so later binds reuse the same
     * category adapters instead of rebuilding them.
     */
    private lateinit var concatAdapter: ConcatAdapter

    /**
     * Despite its name, it only carries the delayed email-confirmation prompt posted in onResume;
     * onStop drops anything still pending.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())

    /**
     * Carries the delayed notification-permission check, cleared in onStop.
     */
    private val promptHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null only while a highlight countdown is running; startHighlightTimer and
     * cancelHighlightTimer are the only writers.
     */
    var highlightTimer: CountDownTimer? = null
        private set

    /**
     * Carries the 600 ms deferred selectedTag assignments, so stopping the fragment discards a
     * selection change that has not applied yet.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Lazy because requireContext only works once the fragment is attached; the same instance is
     * reused so updateBlinkButton can check whether it is still running.
     */
    private val liveButtonAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anim_button_blink)
    }

    /**
     * Set the first time checkNotifications runs, so onResume stops scheduling the permission
     * prompt for the rest of this fragment instance.
     */
    private var notificationChecked = false

    /**
     * Kept at fragment level so the tag list survives view recreation. The first callback narrows
     * the strip to the tapped tag and the second clears the selection.
     */
    private var tagsAdapter: HomeTagAdapter? = HomeTagAdapter(
        { _, tag -> updateTagsAdapter(tag, null) },
        { _, _ -> refreshTagsAdapter() },
    )

    /**
     * Refreshes the cast icon on every cast state change; it is added in onResume and removed in
     * onPause.
     */
    private val castStateListener = CastStateListener { updateCastIcon() }

    /**
     * Holds the latest category load so that a new load, or onStop, can cancel one still in
     * flight.
     */
    private var categoriesJob: Job? = null

    /**
     * Passed to each carousel page; a highlight without a first action does nothing when its
     * button is tapped.
     */
    private val firstButtonListener: (Highlight) -> Unit = { highlight ->
        highlight.first_button_action?.let { mainFragment?.handleAction(it) }
    }

    private val secondButtonListener: (Highlight) -> Unit = { highlight ->
        highlight.last_button_action?.let { mainFragment?.handleAction(it) }
    }

    /**
     * Created once and reused, which lets bindHome remove it before re-adding it to the same
     * AppBarLayout.
     */
    private var appBarListener: AppBarOffsetListener? = null

    /**
     * Rebuilt every time a new top layout is inflated, because the inner item layout depends on
     * the style.
     */
    private lateinit var carouselAdapter: CarouselAdapter

    private val pageChangeCallback = HomePageChangeListener(this)

    /**
     * Only used by the carousel_card style to crossfade blurred backgrounds behind the pager.
     */
    private var pagerBackground: BackgroundSwitcher? = null

    private fun removeAllAdapters() {
        // Tag changes can happen before the first bind has created the ConcatAdapter; there is
        // nothing to clear then.
        if (!this::concatAdapter.isInitialized) return
        // Iterates a copy because removeAdapter changes the live adapters list.
        concatAdapter.adapters.toList().forEach { adapter -> concatAdapter.removeAdapter(adapter) }
    }

    /**
     * Clears every category row first, so the next loadCategories finds the ConcatAdapter empty
     * and rebuilds all rows for the new filter.
     */
    private fun updateTagsAdapter(tag: HomeTag, home: Home?) {
        removeAllAdapters()
        // Takes tags from the given home, then falls back to the strip's current list, then to an
        // empty list; with no match the strip ends up holding only the leading entry.
        val tags = home?.tags ?: tagsAdapter?.currentList?.toList() ?: ArrayList()

        // Keep only the "all" entry and the explicitly selected tag
        val items = ArrayList<HomeTag>()
        items.add(0, HomeTag())
        tags.forEachIndexed { _, current ->
            if (current.id == tag.id) items.add(current.copy(isSelected = true))
        }

        tagsAdapter?.submitList(items) {
            // The selection is stored only after the diff has been applied and a further 600 ms
            // has passed; onStop clears uiHandler, which drops the update if the fragment stops
            // first.
            uiHandler.postDelayed({ viewModel.selectedTag = tag }, 600)
        }
    }

    private fun updateCastIcon() {
        // Visibility follows the chromecast config flag, while the icon reflects the live
        // connection state.
        val isConnected = CastHelper.isCastConnected(castContext)
        contentView?.findViewById<ImageView>(R.id.img_cast_connected)?.isVisible =
            config.isChromecastEnabled()
        contentView?.findViewById<ImageView>(R.id.img_cast_connected)
            ?.setImageResource(if (isConnected) R.drawable.ic_cast_connected else R.drawable.ic_cast)
    }

    /**
     * With an empty ConcatAdapter it inserts every filtered category as a header/products pair.
     * Otherwise it diffs the rows against the previously stored home: rows whose category vanished
     * are removed, surviving rows get fresh data, and missing categories are inserted. In the
     * initial case, categories A, B and C give A's header at 0, A's products at 1, and B's header
     * at 2.
     */
    private fun loadCategories(home: Home?) {
        // Only the newest load may mutate the adapters; an older one still running is cancelled
        // first.
        categoriesJob?.cancel()
        categoriesJob = lifecycleScope.launch {

            if (!this@HomeFragment::concatAdapter.isInitialized && !isResumed) return@launch

            // Filters by the currently selected tag, so the same Home can yield different rows
            // after a tag change.
            val newCategories = viewModel.filterCategoriesByTag(home)

            // Adapter is initially empty
            if (concatAdapter.itemCount == 0) {
                newCategories.forEachIndexed { index, category ->
                    val insertion = index * 2 // 2 adapters per category
                    addCategoryAdapters(category, insertion)
                }

                // Stored only after the rows exist, so the next call diffs against what is
                // actually displayed.
                viewModel.home = home
            } else {
                // The baseline is recomputed from the stored home with the same tag filter, so the
                // equality check below compares like with like.
                val checkedCategories = viewModel.filterCategoriesByTag(viewModel.home)

                // Tags and menu are copied over before the early return, so they stay current even
                // when the category rows are unchanged.
                if (home?.tags != viewModel.home?.tags) viewModel.home?.tags = home?.tags
                if (home?.menu != viewModel.home?.menu) viewModel.home?.menu = home?.menu

                // Skip updating categories when both lists are the same
                if (checkedCategories == newCategories) return@launch

                // Each row adapter is matched to a category by the id of its first item; adapters
                // of any other type map to -1 and are removed unless a category has that id.
                concatAdapter.adapters.toList().forEachIndexed { _, adapter ->
                    val categoryId = when (adapter) {
                        is ProductsHorizontalWrapperAdapter -> adapter.getFirstCategoryId()
                        is HomeCategoryAdapter -> adapter.firstId
                        else -> -1
                    }

                    // A category that is still present keeps its header and product adapters, and
                    // only its data is resubmitted, which preserves each row's scroll state.
                    val category = newCategories.firstOrNull { it.id == categoryId }
                    if (category == null) concatAdapter.removeAdapter(adapter)
                    else if (adapter is ProductsHorizontalWrapperAdapter) adapter.submitList(listOf(category))
                    else if (adapter is HomeCategoryAdapter) adapter.submitList(listOf(category))
                }

                // Add in missing categories
                newCategories.forEachIndexed { index, category ->
                    val existing = viewModel.home?.homeCategories?.firstOrNull { it.id == category.id }

                    if (existing == null)
                        addCategoryAdapters(category, index * 2)
                }

                // Skipped whenever the lists were equal, because that path returns early and
                // leaves the stored home and the empty layout as they were.
                viewModel.home = home
            }

            // If there are no categories show the message
            if (newCategories.isEmpty())
                // Decided from the filtered list, so a tag that matches no category also shows the
                // empty message.
                binding.emptyLayout.root.visibility = View.VISIBLE
            else
                binding.emptyLayout.root.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the top section only when the style changes or no top view exists yet; otherwise it
     * refreshes just the menu button. The top content, tag strip and product list are then bound,
     * and the category rows are loaded.
     */
    fun bindHome(home: Home?) {
        if (home == null) return // If home hasn't been fetched yet, skip

        // Both comparisons use fixed literals, so as written this is false and the style below is
        // decided by highlights alone.
        val isCarousel = "card".equals("carousel", true)
                || "card".equals("carousel_card", true)

        // A home with at least one highlight gets "carousel"; one with none gets "card".
        var style = if (!home.highlights.isNullOrEmpty() && !isCarousel) "carousel" else "card"

        // When set as carousel without highlights fall back to the card
        if (isCarousel && home.highlights.isNullOrEmpty() && home.main != null) style = "card"

        // Already initialized
        if (style == viewModel.appBarType && contentView != null) {
            updateMenuButton(home)
        } else {
            // A new adapter per layout change, so pages inflate the inner item layout that matches
            // the style.
            carouselAdapter = CarouselAdapter(
                firstButtonListener, secondButtonListener, if (style.equals("carousel_card", true))
                    R.layout.home_highlight_card_inner_item
                else R.layout.home_highlight_inner_item,
            )

            // Destroy carousel-related stuff
            contentView?.findViewById<ViewPager2>(R.id.highlight_pager)?.adapter = null
            // The background switcher belongs to the old layout and must not keep animating views
            // that are about to be removed.
            pagerBackground?.clear()
            pagerBackground = null

            val layoutId = when (style) {
                "regular" -> R.layout.home_top_regular
                "card" -> R.layout.home_top_card
                "carousel" -> R.layout.home_top_carousel
                "carousel_card" -> R.layout.home_top_carousel_card
                else -> R.layout.home_top_regular
            }

            // Remove if already added
            if (binding.root[0].findViewById<View>(R.id.home_app_bar_layout) != null)
                binding.root.removeViewAt(0)

            contentView =
                LayoutInflater.from(requireContext()).inflate(layoutId, binding.root, false)

            binding.root.addView(contentView, 0)

            // Every top layout must contain home_toolbar; inflating one without it throws here.
            setupToolbar(contentView?.findViewById<MaterialToolbar>(R.id.home_toolbar)!!)

            if (appBarListener == null)
                appBarListener = AppBarOffsetListener(this)

            // Removing first keeps the same listener from being registered twice on one
            // AppBarLayout; on a freshly inflated layout the removal does nothing.
            contentView?.findViewById<AppBarLayout>(R.id.home_app_bar_layout)?.removeOnOffsetChangedListener(
                appBarListener,
            )
            contentView?.findViewById<AppBarLayout>(R.id.home_app_bar_layout)?.addOnOffsetChangedListener(
                appBarListener,
            )

            contentView?.findViewById<ImageButton>(R.id.img_home)
                ?.setOnClickListener { onHomeButtonClick(it) }

            contentView?.findViewById<ImageButton>(R.id.img_notifications)
                ?.setOnClickListener { onNotificationsClick() }

            contentView?.findViewById<TextView>(R.id.txt_search)
                ?.setOnClickListener { onSearchClick() }

            contentView?.findViewById<ImageView>(R.id.img_cast_connected)?.setOnClickListener {
                CastHelper.showDisconnectDialog(requireContext()) { updateCastIcon() }
            }

            contentView?.findViewById<AppCompatButton>(R.id.btn_book_ticket_top)
                ?.setOnClickListener { onMainCoverClick() }

            contentView?.findViewById<AppCompatButton>(R.id.btn_live_location_top)
                ?.setOnClickListener { onMainSecondaryClick() }

            contentView?.findViewById<ImageView>(R.id.img_menu)
                ?.setOnClickListener { onMenuClick(it) }

            updateCastIcon()
            updateMenuButton(home)

            // Recorded last, so a later bind with the same style takes the cheap menu-only path
            // above.
            viewModel.appBarType = style
        }

        // Labelled so that a card or regular home without a main cover can leave this block and
        // still go on to bind tags and categories.
        run bindTop@{
            when (viewModel.appBarType) {
                "carousel" -> {
                    val highlights = home.highlights
                    updateNotificationBadge()

                    contentView?.findViewById<ViewPager2>(R.id.highlight_pager)?.apply {

                        // Decorations and the transformer are added only when the adapter is first
                        // attached, so repeated binds do not stack them.
                        if (adapter == null) {
                            adapter = carouselAdapter

                            addItemDecoration(CarouselItemDecoration())
                            setPageTransformer(CarouselPageTransformer(10))
                        }

                        // Restarts the timer
                        unregisterOnPageChangeCallback(pageChangeCallback)
                        registerOnPageChangeCallback(pageChangeCallback)

                        // The duration comes from the stored viewModel.home, not the home being
                        // bound; that is replaced only later, by loadCategories.
                        startHighlightTimer()

                        carouselAdapter.submitList(highlights)
                    }
                }

                "card" -> {
                    // A missing main cover skips the rest of this block, including the main and
                    // highlights copy at its end.
                    val highlight = home.main ?: return@bindTop // Do not bind if values are null

                    val txtLocation =
                        contentView?.findViewById<TextView>(R.id.txt_view_tour_location_top)
                    val btnBookTicket =
                        contentView?.findViewById<AppCompatButton>(R.id.btn_book_ticket_top)
                    val btnViewLiveLocation =
                        contentView?.findViewById<AppCompatButton>(R.id.btn_live_location_top)

                    contentView?.findViewById<TextView>(R.id.title)?.text = highlight.title
                    updateNotificationBadge()

                    txtLocation?.text = highlight.subtitle
                    // Hidden when there is no subtitle, so an empty line takes no space.
                    txtLocation?.isVisible = !highlight.subtitle.isNullOrEmpty()

                    contentView?.findViewById<ImageView>(R.id.image)
                        ?.apply {
                            AppUtils.loadImageUrl(
                                this,
                                highlight.image.toString(),
                                failImage = R.drawable.banner_placeholder,
                            )
                        }

                    btnBookTicket?.text = highlight.cta_caption
                    btnBookTicket?.isVisible = !highlight.cta_caption.isNullOrEmpty()

                    btnViewLiveLocation?.text = highlight.cta_caption_second
                    btnViewLiveLocation?.isVisible =
                        !highlight.cta_caption_second.isNullOrEmpty()

                    // Starts or stops the blink on the first button according to the cover's
                    // blink_button flag.
                    updateBlinkButton(highlight)
                }

                "regular" -> {
                    val mainHighlight = home.main ?: return@bindTop // Do not bind if values are null

                    val txtLocation =
                        contentView?.findViewById<TextView>(R.id.txt_view_tour_location_top)
                    val btnBookTicket =
                        contentView?.findViewById<AppCompatButton>(R.id.btn_book_ticket_top)

                    contentView?.findViewById<TextView>(R.id.title)?.text = mainHighlight.title
                    updateNotificationBadge()

                    txtLocation?.text = mainHighlight.subtitle
                    txtLocation?.isVisible = !mainHighlight.subtitle.isNullOrEmpty()

                    contentView?.findViewById<ImageView>(R.id.image)
                        ?.apply {
                            AppUtils.loadImageUrl(
                                this,
                                mainHighlight.image.toString(),
                                failImage = R.drawable.banner_placeholder,
                            )
                        }

                    btnBookTicket?.text = mainHighlight.cta_caption
                    btnBookTicket?.isVisible = !mainHighlight.cta_caption.isNullOrEmpty()

                    // The regular layout has only the first button, so only its caption and blink
                    // are bound.
                    updateBlinkButton(mainHighlight)
                }

                "carousel_card" -> {
                    val highlights = home.highlights
                    updateNotificationBadge()

                    val pager = contentView?.findViewById<ViewPager2>(R.id.highlight_pager)
                    // Blurred background
                    if (pagerBackground == null)
                        pagerBackground = BackgroundSwitcher(
                            contentView?.findViewById<FrameLayout>(R.id.home_pager_background) as ViewGroup,
                        )

                    pager?.apply {
                        // Captured before the adapter is assigned, because the first background is
                        // loaded by hand only on the first attach.
                        val adapterMissing = adapter == null

                        // Add decorations if adapter not set
                        if (adapter == null) {
                            adapter = carouselAdapter

                            addItemDecoration(CarouselItemDecoration())
                            // The card decoration needs a context, so it is built here and not
                            // shared.
                            addItemDecoration(CarouselCardItemDecoration(requireContext()))
                        }

                        // Restarts the timer
                        unregisterOnPageChangeCallback(pageChangeCallback)
                        registerOnPageChangeCallback(pageChangeCallback)

                        startHighlightTimer()

                        carouselAdapter.submitList(highlights)

                        // Set the first background manually
                        if (adapterMissing)
                            // Posted so that it runs after the pager has laid out with the new
                            // list, when currentItem points at a real page.
                            post {
                                highlights?.getOrNull(currentItem)?.image_mobile?.let { loadBackgroundImage(it) }
                            }
                    }
                }
            }

            // Copied into the stored home so the cover button handlers, which read viewModel.home,
            // see the data now displayed.
            viewModel.home?.main = home.main
            viewModel.home?.highlights = home.highlights
        }

        // Handle tags separately that do not get destroyed as much
        val tabsRecycler = contentView?.findViewById<RecyclerView>(R.id.tabs_view)

        // Don't show empty tabs
        val tags = viewModel.filterTags(home.tags)
        // An empty filtered list hides the strip entirely; a selection that is still active is
        // cleared so categories are no longer filtered by a tag that is gone.
        if (tags.isEmpty()) {
            tabsRecycler?.visibility = View.GONE // Hide the recycler so it doesn't occupy space

            if (viewModel.selectedTag != null) {
                refreshTagsAdapter()
            }
        } else {
            tabsRecycler?.visibility = View.VISIBLE

            if (tabsRecycler?.adapter == null) {
                // Set animator
                val animator = TagsItemAnimator()
                // Change animations are off so a selected/unselected swap redraws in place without
                // a crossfade.
                animator.supportsChangeAnimations = false
                animator.supportsChangeAnimations = false
                animator.moveDuration = 250L

                tabsRecycler?.itemAnimator = animator

                // Keeps a restored scroll position from being applied while the list is still
                // empty.
                tagsAdapter?.stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY

                // Set the stored/default category
                if (tagsAdapter?.itemCount == 0) {
                    val selectedTag = viewModel.selectedTag
                    if (selectedTag == null)
                        tagsAdapter?.submitList(tags)
                    else
                        updateTagsAdapter(selectedTag, home)
                }

                tabsRecycler?.adapter = tagsAdapter
            } else if (viewModel.home?.tags != home.tags && viewModel.selectedTag == null) {
                tagsAdapter?.submitList(tags)
            }
        }

        // Set the product adapter
        if (binding.homeRecyclerView.adapter == null) {
            // Runs only when the list has no adapter, which after onDestroyView means once per
            // created view.
            RecyclerViewUtils.setup(binding.homeRecyclerView)

            // Add item animator for better experience
            val animator = HomeItemAnimator()
            animator.moveDuration = 400L
            animator.supportsChangeAnimations = false
            binding.homeRecyclerView.itemAnimator = animator
            binding.homeRecyclerView.setHasFixedSize(true)

            // Do not initialize again on single header change
            if (!this::concatAdapter.isInitialized)
                concatAdapter = ConcatAdapter(
                    ConcatAdapter.Config.Builder().apply {
                        // Child adapters share one view-type space and one stable-id space. Header
                        // and product adapters must therefore never reuse view types for different
                        // layouts, or produce the same id for different items.
                        setIsolateViewTypes(false)
                        setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                    }.build(),
                )
            else
            // Attach saved scroll state on the existing adapters
                concatAdapter.adapters.filterIsInstance<ProductsHorizontalWrapperAdapter>()
                    .forEach { adapter -> adapter.restoreScrollState(viewModel.scrollState) }

            binding.homeRecyclerView.adapter = concatAdapter
        }

        // Any non-null home counts as loaded, even if it has no categories; the empty layout
        // covers that case.
        binding.loadingLayout.root.visibility = View.GONE

        // Set up home categories
        loadCategories(home)
    }

    /**
     * Clears the tag selection and restores the full tag list; this has the same effect as tapping
     * the second tag callback.
     */
    fun reloadTags() {
        refreshTagsAdapter()
    }

    /**
     * Same as reloadTags, without arguments.
     */
    fun updateTagsAdapter() = reloadTags()

    /**
     * Static entry points that take the fragment explicitly and forward to its private or
     * view-model operations.
     */
    companion object {
        @JvmStatic fun refreshTags(fragment: HomeFragment) = fragment.refreshTagsAdapter()
        @JvmStatic fun scheduleRefresh(fragment: HomeFragment) = fragment.viewModel.toggleLoading()
        @JvmStatic fun resumeMainFragment(fragment: HomeFragment) = fragment.mainFragment?.openEmailConfirmation()
        @JvmStatic fun checkNotifications(fragment: HomeFragment) = fragment.checkNotifications()
        @JvmStatic fun scrollToTop(fragment: HomeFragment) = fragment.scrollToTop()
        @JvmStatic fun scheduleTagSelect(fragment: HomeFragment, tag: HomeTag) = fragment.updateTagsAdapter(tag, null)
    }

    /** The cast icon's disconnect dialog, running [action] on confirm. */
    fun runAction(action: () -> Unit) = CastHelper.showDisconnectDialog(requireContext(), action)

    /**
     * Only refreshes the cast icon.
     */
    fun performActionWebsite() = updateCastIcon()

    /**
     * Search uses the default navigation transitions, unlike the notification, menu and product
     * screens.
     */
    fun onSearchClick() = navigate(navController, ActionDirections(R.id.action_homeFragment_to_searchFragment))

    fun onMenuButtonClick(view: View?) = view?.let { onMenuClick(it) }

    /**
     * The header always sits at insertion and the product row at insertion + 1; callers pass twice
     * the category index so pairs stay adjacent and in category order.
     */
    private fun addCategoryAdapters(category: HomeCategory, insertion: Int) {
        // Make sure products adapter is initialized
        if (!this::concatAdapter.isInitialized) return

        // Add category Headers & Products
        val width = AppUtils.getScreenWidth(requireActivity())
        HomeCategoryAdapter().apply {
            setHasStableIds(true)
            stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
            submitList(listOf(category))
        }.also { concatAdapter.addAdapter(insertion, it) }

        ProductsHorizontalWrapperAdapter(this, this, width).apply {
            stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
            setHasStableIds(true)
            submitList(listOf(category)) // Update adapter
        }.also { concatAdapter.addAdapter(insertion + 1, it) }
    }

    /**
     * Unlike updateTagsAdapter, it clears the category rows even when nothing is selected, but
     * only rebuilds the strip when a selection exists.
     */
    private fun refreshTagsAdapter() {
        removeAllAdapters()
        if (viewModel.selectedTag == null) return

        val tagItems = HomeViewModel.filteredTagsOf(viewModel)
        val items = ArrayList(tagItems)

        // Walks a snapshot from the last index down, so removing an entry never shifts the indices
        // of entries not yet visited. For tags [X(null id), A(selected), B], it visits B,
        // unselects A, then removes X, leaving [A, B].
        items.toList().withIndex().reversed().forEach { (index, current) ->
            // Unselect the selected tag
            if (current.isSelected == true)
                items[index] = current.copy(isSelected = false)

            // Drop the entry without an id
            if (current.id == null)
                items.removeAt(index)
        }

        tagsAdapter?.submitList(items) {
            // Cleared only after the new list is committed, mirroring updateTagsAdapter's 600 ms
            // delay, and likewise dropped if onStop runs first.
            uiHandler.postDelayed({ viewModel.selectedTag = null }, 600)
        }
    }

    override fun onLessonClick(item: Lesson) {
        // Lessons without an action are ignored.
        val action = item.action ?: return
        mainFragment?.handleAction(action, lesson = item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareFragment()

        // A confirm-email result triggers the same reload that onResume performs.
        setFragmentResultListener("request_key_confirm_email") { _, _ -> viewModel.toggleLoading() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Remove status bar tint
        requireActivity().window.statusBarColor = 0

        viewBinding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built with the shared scroll state held by the view model.
        ScrollStateSaver(viewModel.scrollState)

        binding.emptyLayout.title.text = getString(R.string.home_empty_title)
        binding.emptyLayout.message.text = getString(R.string.home_empty_message)
        // Pins the empty message to the top, below the app bar, instead of centring it.
        binding.emptyLayout.root.gravity = Gravity.TOP

        (binding.topButtonLayout.button as MaterialButton).setOnClickListener { scrollToTop() }

        // Tied to the view lifecycle, so recreating the view does not leave a second callback
        // registered.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.homeData.observe(viewLifecycleOwner) { home -> bindHome(home) }

        viewModel.selectedTagData.observe(viewLifecycleOwner) { tag ->
            backPressedCallback.isEnabled = tag != null
            // Every selection change re-filters the categories against the stored home.
            loadCategories(viewModel.home)
        }

        appViewModel.userStatus.observe(viewLifecycleOwner) { updateNotificationBadge() }

        // Binds cached data straight away so a recreated view does not wait for the next emission;
        // a null home returns immediately.
        bindHome(viewModel.home)
    }

    override fun onDestroyView() {
        // The listener is kept for reuse, so it must be removed from the old AppBarLayout before
        // that view goes away.
        appBarListener?.also {
            contentView?.findViewById<AppBarLayout>(R.id.home_app_bar_layout)?.removeOnOffsetChangedListener(
                it,
            )
        }

        pagerBackground = null

        // Detaching the adapters stops them holding the destroyed RecyclerViews; the adapter
        // objects themselves stay in fields and are reattached on the next bind.
        contentView?.findViewById<RecyclerView>(R.id.tabs_view)?.adapter = null
        binding.homeRecyclerView.adapter = null

        super.onDestroyView()
        // Cleared after super so the base class can still reach the view while tearing it down.
        contentView = null // Clear the reference
    }

    fun onHomeButtonClick(it: View) {
        // A hidden home button ignores taps.
        if (!it.isVisible) return

        mainFragment?.selectTab(0)
    }

    private fun onNotificationsClick() {
        // Every navigation handler here returns early while the main fragment reports navigation
        // as locked.
        if (mainFragment?.isNavigationLocked() == true) return

        // Vertical shared-axis transitions for the notifications screen: forward on exit and
        // backward on return.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { duration = 300L }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { duration = 300L }
        navigate(navController, ActionDirections(R.id.action_homeFragment_to_notificationsFragment))
    }

    fun onMainCoverClick() {
        if (mainFragment?.isNavigationLocked() == true) return

        // Reads the stored main cover, which bindHome keeps in sync with what is displayed.
        val main = viewModel.home?.main
        val action = main?.action ?: return
        mainFragment?.handleAction(action, main.product, main.lesson)
    }

    fun onMainSecondaryClick() {
        if (mainFragment?.isNavigationLocked() == true) return

        val main = viewModel.home?.main
        // Uses the secondary action but passes the same product and lesson as the primary button.
        val action = main?.action_second ?: return
        mainFragment?.handleAction(action, main.product, main.lesson)
    }

    private fun scrollToTop() {
        binding.homeRecyclerView.smoothScrollToPosition(0)
        // The app bar is expanded as well, so the whole top section comes back into view with the
        // list.
        contentView?.findViewById<AppBarLayout>(R.id.home_app_bar_layout)?.setExpanded(true, true)
    }

    private fun checkNotifications() {
        // Marked before checking, so this runs at most once per fragment instance even when no
        // prompt is shown.
        notificationChecked = true
        mainFragment?.let { fragment ->
            val manager = fragment.requireContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // areNotificationsEnabled exists only from API 24 (N), so older devices never prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !manager.areNotificationsEnabled()) {
                OneSignal.promptForPushNotifications()
            }
        }
    }

    override fun getKey(): String? = appViewModel.configs?.no_access_img

    override fun onProductClick(item: Product) {
        // Product details use a Z-axis transition, unlike the Y axis for notifications and the X
        // axis for the menu.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 300L }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 300L }
        navigate(navController, HomeToProductDetailAction(item, null))
    }

    private fun onMenuClick(view: View) {
        if (view.visibility != View.VISIBLE) return // If the button is not visible, skip click
        val menuitems = viewModel.home?.menu?.menuitems
        // A menu with exactly one item runs that item's action directly; any other count opens the
        // menu screen.
        if (menuitems != null && menuitems.size == 1) {
            val item = menuitems.firstOrNull()
            mainFragment?.handleAction(
                item?.action,
                openExternally = item?.open_external == true,
            )
        } else {
            // Directions are reversed compared with the other screens: the exit runs backward and
            // the return runs forward.
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 300L }
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 300L }
            navigate(navController, HomeToHomeMenuAction(viewModel.home?.menu))
        }
    }

    private fun updateMenuButton(home: Home?) {
        // The button appears only when the menu has at least one item; its icon is loaded from the
        // menu image with a placeholder on failure.
        val hasMenu = !home?.menu?.menuitems.isNullOrEmpty()
        contentView?.findViewById<ImageView>(R.id.img_menu)?.isVisible = hasMenu
        if (hasMenu) {
            contentView?.findViewById<ImageView>(R.id.img_menu)?.apply {
                AppUtils.loadImageUrl(
                    this,
                    home?.menu?.image.toString(),
                    failImage = R.drawable.ic_menu_placeholder,
                )
            }
        }
    }

    private fun updateBlinkButton(cover: HomeCover) {
        if (cover.blink_button == true) {
            // A blink already in progress is left alone, so repeated binds do not restart it from
            // the beginning.
            if (!liveButtonAnimation.hasStarted() || liveButtonAnimation.hasEnded()) {
                contentView?.findViewById<AppCompatButton>(R.id.btn_book_ticket_top)?.clearAnimation()
                contentView?.findViewById<AppCompatButton>(R.id.btn_book_ticket_top)
                    ?.startAnimation(liveButtonAnimation)
            }
        } else {
            contentView?.findViewById<AppCompatButton>(R.id.btn_book_ticket_top)?.clearAnimation()
        }
    }

    override fun onResume() {
        super.onResume()

        // Each return to the screen asks the view model to reload.
        viewModel.toggleLoading()
        requireActivity().window.statusBarColor = 0

        updateCastIcon()

        // An unverified user gets the email confirmation after 4 s; in that case the notification
        // prompt is not scheduled on this resume.
        val isPrompting = (appViewModel.user?.verified == false).also {
            if (it)
                autoScrollHandler.postDelayed({ mainFragment?.openEmailConfirmation() }, 4000)
        }

        if (!isPrompting) {
            val main = mainFragment
            // The notification check is scheduled after 5 s when the main fragment is absent, or
            // when the user is logged in with notifications disabled, and only if no check has run
            // yet.
            if ((main == null || (sessionManager.isLoggedIn() && main.areNotificationsDisabled())) && !notificationChecked)
                promptHandler.postDelayed({ checkNotifications() }, 5000)
        }

        // Paired with the removal in onPause so cast updates arrive only while the screen is
        // resumed.
        castContext.addCastStateListener(castStateListener)
    }

    override fun onPause() {
        super.onPause()

        // Save the scroll state of the product rows
        if (this::concatAdapter.isInitialized)
            // Saved here so that the restore in bindHome has the latest offsets after the view is
            // rebuilt.
            concatAdapter.adapters.filterIsInstance<ProductsHorizontalWrapperAdapter>()
                .forEach { a -> a.saveScrollState(viewModel.scrollState) }

        castContext.removeCastStateListener(castStateListener)
    }

    override fun onStop() {
        // A load that is still running would otherwise touch the adapters while the screen is
        // stopped.
        categoriesJob?.cancel()
        contentView?.findViewById<AppCompatButton>(R.id.btn_book_ticket_top)?.clearAnimation()
        liveButtonAnimation.cancel()

        // Carousel
        run {
            val pagerTop = contentView?.findViewById<ViewPager2>(R.id.highlight_pager)

            // This should be always RecyclerView
            val recycler = pagerTop?.getChildAt(0) as? RecyclerView

            val holder: RecyclerView.ViewHolder? =
                if (recycler == null || pagerTop == null) null else recycler.findViewHolderForAdapterPosition(
                    pagerTop.currentItem,
                )

            (holder as? CarouselViewHolder)?.cancelAnimations() // Destroy animated ones
        }

        contentView?.findViewById<ViewPager2>(R.id.highlight_pager)
            ?.unregisterOnPageChangeCallback(pageChangeCallback)

        cancelHighlightTimer()

        // Removing all callbacks drops pending email prompts, notification checks and tag updates
        // together.
        autoScrollHandler.removeCallbacksAndMessages(null)
        promptHandler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)

        // Gives the status bar back its colour for screens shown after this one.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.iconBGTransparent)

        super.onStop()
    }

    /**
     * A missing or non-positive highlight_timer on the stored home means no auto-advance.
     * Otherwise any running timer is replaced by a new one.
     */
    fun startHighlightTimer() {
        val timeWait = viewModel.home?.highlight_timer ?: 0L
        if (timeWait > 0L) {
            cancelHighlightTimer()
            highlightTimer = HomeCountDownTimer(timeWait, this).start()
        } else cancelHighlightTimer()
    }

    fun cancelHighlightTimer() {
        highlightTimer?.cancel()
        highlightTimer = null
    }

    fun showNextCarouselPage() {
        // Wraps around after the last page: with 3 pages, page 2 goes to 0 and page 0 goes to 1.
        // An empty pager stays at 0.
        contentView?.findViewById<ViewPager2>(R.id.highlight_pager)?.also {
            val itemCount = it.adapter?.itemCount ?: 0
            val currentPosition = it.currentItem

            val nextScrollPosition = if (currentPosition < itemCount - 1) currentPosition + 1 else 0
            it.setCurrentItem(nextScrollPosition, true)

            // Refresh the timer
            cancelHighlightTimer()
            startHighlightTimer()
        }
    }

    /**
     * Reuses viewModel.searchTerm to remember the last background uri, so asking for the image
     * already shown does nothing.
     */
    fun loadBackgroundImage(uri: String) {
        if (!viewModel.doesNotMatchSearch(uri)) return

        // Store the uri into the model
        viewModel.searchTerm = uri

        // Clear previous jobs
        pagerBackground?.clear()

        // Decodes at most 300x300; on a 1080 px wide screen the blurred image is 300x300, which is
        // enough since it is blurred and centre-cropped.
        val screenSize = min(AppUtils.getScreenWidth(requireActivity()), 300)
        val context = requireContext()

        if (AppUtils.isContextValid(context)) {
            val request = Glide.with(context).load(uri.trim())
            request.override(screenSize, screenSize)
            request.transform(
                com.bumptech.glide.load.MultiTransformation(BlurTransformation(15), com.bumptech.glide.load.resource.bitmap.CenterCrop()),
            )
            request.into(
                ImageTarget(1) { drawable ->
                    val alphaIn = ObjectAnimator().apply {
                        setProperty(View.ALPHA)
                        setFloatValues(1f)
                        duration = 500
                    }

                    val alphaOut = ObjectAnimator().apply {
                        setProperty(View.ALPHA)
                        setFloatValues(0f)
                        duration = 800
                    }

                    pagerBackground?.switchTo(
                        alphaIn, alphaOut, BackgroundViewFactory(drawable, this, requireContext()),
                    )
                },
            )
        }
    }

    private fun updateNotificationBadge() {
        contentView?.findViewById<ImageView>(R.id.img_notifications)?.also { view ->
            val user = appViewModel.user
            // A missing user or count counts as zero, which shows the plain icon; any positive
            // count switches to the red one.
            val hasNotifications = (user?.notifications_count ?: 0) > 0
            view.setImageResource(
                if (hasNotifications) R.drawable.ic_notifications_small_red else R.drawable.ic_notifications_small,
            )
        }
    }
}
