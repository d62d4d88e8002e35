/*
 * Shows one product's detail screen: a collapsing header with cover, progress, rating, favorite,
 * certificate and next-lesson controls, above a recycler fed by one ConcatAdapter that holds one
 * ModuleAdapter per module, with a LessonAdapter inserted directly after the module that is open.
 * The product starts as the navigation argument, and loadProduct asks the view model for it again
 * by id on each resume. getProductDownloadsAndSetData stores the product's downloads in the view
 * model before bindProduct fills the header and adapters. The first bind builds the module
 * adapters, and later binds only resubmit their lists and reopen the selected module. Cast
 * listeners, the download broadcast receiver and the saved recycler state follow onResume, onPause
 * and onStop.
 */
package com.garreno.app.ui.main.product_detail

import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastHelper.isCastConnected
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.core.ProgressBarAnimation
import databinding.ProductDetailFragmentBinding
import app.util.AppUtils.dpToPx
import app.util.AppUtils.loadImageUrl as loadImage
import app.util.openFile
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.productdetail.LessonAdapter
import productdetail.LessonListener
import app.productdetail.ModuleAdapter
import productdetail.ModuleListener
import app.productdetail.ProductDetailFragmentArgs

class ProductDetailFragment : BaseFragment(), ModuleListener, LessonListener {

    /**
     * args.product is the fallback product before anything is loaded, and args.lesson, when
     * present, is opened once after a bind.
     */
    private val args by navArgs<ProductDetailFragmentArgs>() // Navigation arguments

    /**
     * Set from args in onViewCreated when still null, and replaced by bindProduct; its id drives
     * loadProduct and the download queries, with 0 used when it is null.
     */
    var product: Product? = null
        private set

    private var lessonFromArgsOpened: Boolean = false // the lesson passed in the arguments is opened only once

    /**
     * Each of the three handlers posts to the main thread and has its queue cleared in onStop, so
     * no delayed progress, scroll or certificate runnable runs on the binding after the fragment
     * stops.
     */
    private val progressHandler = Handler(Looper.getMainLooper()) // starts the product progress animation delayed
    private val scrollHandler = Handler(Looper.getMainLooper()) // scrolls to the opened module
    private val certificateHandler = Handler(Looper.getMainLooper()) // starts the certificate download delayed
    /**
     * Reads sessionManager on each access; the JvmName annotation gives the getter the JVM name
     * productUserSession.
     */
    @get:JvmName("productUserSession") private val userSession get() = sessionManager

    /**
     * Created together with layoutManager in onViewCreated; scrollToOpenedModule sets its target
     * position before starting it.
     */
    private var smoothScroller: ProductDetailSmoothScroller? = null

    var layoutManager: LinearLayoutManager? = null // used to save and restore the recycler layout state
        private set

    /**
     * Last value from the download-count observer started in onViewCreated; it stays 0 until the
     * first emission and is passed to requestDownload on each lesson click.
     */
    private var validDownloadCount: Int = 0

    /**
     * Rounded percent of the last started animation, so bindProduct animates only on change: 0 to
     * 42.6 rounds to 43 and animates, and a later 43.2 also rounds to 43, so nothing starts.
     */
    private var displayedProgress: Int = 0 // progress currently shown by the product progress bar

    /**
     * Set by openModule only after its lesson adapter is inserted; bindProduct uses it to force
     * the accordion flags of a refreshed module list, and scrollToOpenedModule searches for it.
     */
    private var openedModuleId: Int? = null // id of the module whose lessons are shown

    /**
     * Created only once per fragment instance in onViewCreated, so its child adapters outlive a
     * recreated view and are attached again to the new recycler; touching it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var concatAdapter: ConcatAdapter // holds the module and lesson adapters of the recycler

    /**
     * Kept across views: onDestroyView removes it from the old app bar, and onViewCreated removes
     * it and then adds it to the new one.
     */
    private var offsetListener: ProductDetailOffsetListener? = null // offset change listener of the app bar

    /**
     * Read by bindProduct to refresh the header alphas and by onViewCreated for the loading
     * padding.
     */
    var collapseFraction: Float = 0f

    private var toolbarTitleShown = false // whether the toolbar shows the product name

    internal var appBarCollapsed: Boolean = false

    /**
     * Any cast state change re-evaluates the header and the highlighted lesson; it is added in
     * onResume and removed in onPause.
     */
    private val castStateListener = CastStateListener { updateChromecastHeader() }

    /**
     * Registered on the current session's remote media client in onResume and unregistered from
     * the then-current session in onPause.
     */
    private val remoteMediaCallback = CastStatusCallback(this)

    /**
     * Registered in onResume and unregistered in onStop.
     */
    private val downloadReceiver = DownloadCompleteReceiver(this)

    val viewModel: ProductDetailViewModel by viewModel()

    /**
     * Casts the viewBinding assigned in onCreateView.
     */
    val binding: ProductDetailFragmentBinding
        get() = viewBinding as ProductDetailFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Set here and again in onResume, because onStop restores colorPrimary.
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        viewBinding = ProductDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Kept in the view model so that a later bindProduct can restore the scroll position
        // through onRestoreInstanceState.
        viewModel.recyclerState = layoutManager?.onSaveInstanceState() // save current recycler layout state
        castContext.removeCastStateListener(castStateListener)
        castContext.sessionManager.currentCastSession?.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        // Listen for download status updates
        val intentFilter = IntentFilter()
        // Only the action made of "status_" followed by the package name matches, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        intentFilter.addAction("status_" + requireContext().packageName)
        ContextCompat.registerReceiver(
            requireContext(),
            downloadReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Refetches on every resume using the current product's id; onViewCreated has already set
        // it from args by this point.
        loadProduct()

        castContext.addCastStateListener(castStateListener)
        // Playback may have changed while paused, so the callback is registered on the session
        // current now and the lesson highlight is recomputed.
        castContext.sessionManager.currentCastSession?.remoteMediaClient?.registerCallback(remoteMediaCallback)
        highlightCastingLesson()
    }

    /** Remove pending runnables, cancel animations, unregister the download receiver and restore the status bar color */
    override fun onStop() {
        progressHandler.removeCallbacksAndMessages(null)
        certificateHandler.removeCallbacksAndMessages(null)
        binding.appBarDetails.productProgressBar.animation?.cancel()
        binding.appBarDetails.productProgressBar.clearAnimation()

        binding.appBarDetails.coverImg.clearAnimation()
        binding.appBarDetails.coverImg.animation?.cancel()
        scrollHandler.removeCallbacksAndMessages(null)

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and the empty catch ignores it.
        try {
            requireContext().unregisterReceiver(downloadReceiver)
        } catch (e: Exception) {
        }
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        binding.loadingLayout.root.clearAnimation()
        binding.loadingLayout.root.animation?.cancel()
        super.onStop()
    }

    override fun onDestroyView() {
        // Reset so that the next view's toolbar gets its title again once updateHeader crosses the
        // threshold.
        toolbarTitleShown = false
        offsetListener?.let {
            binding.appBarDetails.root.removeOnOffsetChangedListener(it)
        }
        super.onDestroyView()
    }

    /** Opens the lesson passed in the arguments once */
    private fun openLessonFromArgs() {
        // Runs after each bind from getProductDownloadsAndSetData; the flag lives on the fragment,
        // so only the first bind of this instance opens the lesson.
        if (args.lesson != null && !lessonFromArgsOpened) {
            lessonFromArgsOpened = true
            openLessonAction(args.lesson!!)
        }
    }

    /** Fade the header views according to the collapse fraction of the app bar
     * and show the product name in the toolbar when it is almost collapsed */
    fun updateHeader(fraction: Float) {
        // Progress views are at 0.9 when expanded: fraction 0 gives 0.9, 0.1 gives 0.3, and 0.15
        // gives 0.
        val progressAlpha = min(1.0, 0.9 - 6 * fraction).toFloat()
        binding.appBarDetails.productProgressBar.alpha = progressAlpha
        binding.appBarDetails.progressLabel.alpha = progressAlpha
        binding.appBarDetails.ratingLayout.alpha = progressAlpha

        val value = fraction.toDouble()
        // Cast views stay fully opaque up to fraction 0.125 because min caps 1.4 at 1; fraction
        // 0.3 gives 0.44, and 0.4375 gives 0.
        val castAlpha = min(1.0, 1.4 - 3.2 * value).toFloat()
        binding.appBarDetails.castButton.alpha = castAlpha
        binding.appBarDetails.chromecastStatusOn.alpha = castAlpha

        // Next-lesson views stay opaque up to about 0.37; 0.5 gives 0.65, and they reach 0 near
        // 0.74.
        val contentAlpha = min(1.0, 2 - 2.7 * value).toFloat()
        binding.appBarDetails.contentNameLayout.alpha = contentAlpha
        binding.appBarDetails.contentBtn.alpha = contentAlpha

        // The flag makes the title change only when 0.96 is crossed; a value of exactly 0.96
        // changes nothing in either state. The loaded product's name wins over the argument's
        // name, and the title is empty when both are null.
        if (!toolbarTitleShown && value > 0.96) {
            var title: String? = ""
            if (product?.name != null) {
                title = product?.name
            } else if (args.product.name != null) {
                title = args.product.name
            }
            binding.appBarDetails.toolbar.title = title
            toolbarTitleShown = true
        } else if (toolbarTitleShown && value < 0.96) {
            binding.appBarDetails.toolbar.title = ""
            toolbarTitleShown = false
        }
    }

    internal fun showLoading() {
        binding.loadingLayout.root.clearAnimation()
        // Resets the alpha as well, since hideLoading leaves the view at 0.
        binding.loadingLayout.root.alpha = 1F
        binding.loadingLayout.root.visibility = View.VISIBLE
    }

    internal fun hideLoading() {
        // Fades out over 300 ms and only then becomes GONE.
        val loading = binding.loadingLayout.root
        loading.clearAnimation()
        // The end action holds the view itself: the binding is gone if the member leaves before the fade ends.
        loading.animate().setDuration(300).alpha(0f).withEndAction {
            loading.visibility = View.GONE
        }.start()
    }

    /** Marks the lesson that is currently played on the cast device */
    fun highlightCastingLesson() {
        // Null when there is no cast session, no remote client or no loaded media.
        val mediaInfo = castContext.sessionManager.currentCastSession?.remoteMediaClient?.mediaInfo
        if (mediaInfo != null) {
            // A missing currentMediaType key throws JSONException and becomes null, which also
            // returns, so media that is not a lesson leaves the current highlight untouched.
            val mediaType: String? = try {
                mediaInfo.customData?.getString("currentMediaType")
            } catch (e: JSONException) {
                null
            }
            if (mediaType != "lesson") {
                return
            }
        }
        // With no media, the id stays null and the code goes on, so every lesson adapter clears
        // its highlight.
        val playingLessonId: Int? = if (mediaInfo != null) {
            try {
                mediaInfo.customData?.getInt("contentId")
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }

        // Every LessonAdapter in the concat receives the same id.
        concatAdapter.adapters.asReversed().forEachIndexed { _, adapter ->
            if (adapter is LessonAdapter) {
                adapter.setSelectedLessonId(playingLessonId)
            }
        }
    }

    internal fun updateChromecastHeader() {
        val isCasting = isCastConnected(castContext)
        // The status indicator and the mask are shown only while a cast session is connected.
        binding.appBarDetails.chromecastStatusOn.visibility = if (isCasting) View.VISIBLE else View.GONE
        binding.appBarDetails.castMask.visibility = if (isCasting) View.VISIBLE else View.GONE
        highlightCastingLesson()
        if (isCasting) {
            // The click listener is set only while casting; endCurrentSession(true) also stops
            // casting on the receiver, and the header is then re-evaluated right away.
            binding.appBarDetails.castLayout.setOnClickListener {
                castContext.sessionManager.endCurrentSession(true)
                updateChromecastHeader()
            }
        }
    }

    /** Shows a dialog if the product has no certificate, else downloads it */
    private fun openCertificate() {
        // Drops a pending download, so repeated taps within 600 ms start only one.
        certificateHandler.removeCallbacksAndMessages(null)
        val certificateUrl = product?.certificateUrl
        // A null or blank URL shows a dialog that can only be closed with its button.
        if (certificateUrl.isNullOrBlank()) {
            MaterialAlertDialogBuilder(requireActivity()).setTitle(getString(R.string.certificate_unavailable_title))
                .setMessage(getString(R.string.certificate_unavailable_message))
                .setCancelable(false)
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            certificateHandler.postDelayed({ downloadCertificate(certificateUrl) }, 600)
        }
    }

    private fun downloadCertificate(fileUrl: String) {
        try {
            // The spinner replaces the icon until the certificateDownload observer in
            // onViewCreated gets a path and swaps them back.
            binding.appBarDetails.progressCertificate.visibility = View.VISIBLE
            binding.appBarDetails.certificateIcon.visibility = View.GONE
            viewModel.downloadCertificate(fileUrl)
        } catch (e: Exception) {
        }
    }

    /** Runs the action of the lesson if it has one */
    fun openLessonAction(lesson: Lesson) {
        // Lessons without an action do nothing, and nothing runs when mainFragment is null.
        val action = lesson.action ?: return
        mainFragment?.handleAction(action, product, lesson)
    }

    override fun onLessonClicked(item: Lesson, product: Product, module: Module): Boolean {
        // Passes the count last reported by the download store observer; the row's module goes with the
        // lesson, so a failed start's broadcast reaches the row.
        return (requireActivity() as MainActivity).requestDownload(validDownloadCount, item.copy(module = module))
    }

    override fun onDownloadClicked(item: DownloadItem) {
        mainFragment?.confirmDeleteDownload(item)
    }

    override fun onModuleOpened(module: Module) {
        // A module opened by the user scrolls into view and collapses the app bar;
        // openSelectedModule opens one with neither.
        openModule(module, scrollToModule = true, collapseAppBar = true)
    }

    override fun onModuleClosed(module: Module) {
        // Passing null marks every module closed and removes all lesson adapters.
        unselectModules(null)
    }

    /** Closes all modules but the given one, shows its lessons below it and marks it as opened */
    private fun openModule(
        module: Module,
        scrollToModule: Boolean,
        collapseAppBar: Boolean
    ) {
        // Runs first so that at most one LessonAdapter exists before the new one is inserted.
        unselectModules(module)

        // An empty Product stands in when none is loaded, so the adapter always gets a non-null
        // product.
        val lessonAdapter = LessonAdapter(
            requireContext(),
            module.lessons,
            this,
            product ?: Product(),
            module,
            config,
            userSession
        )
        // The concat uses SHARED_STABLE_IDS, and ConcatAdapter rejects child adapters without
        // stable ids in that mode.
        lessonAdapter.setHasStableIds(true)
        // Restored recycler state is held back while this adapter has no items.
        lessonAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // Only the opened module keeps accordion_open true in the product's list, so
        // openSelectedModule picks it on a rebind.
        product?.modules?.forEachIndexed { index, item ->
            product?.modules!![index].accordion_open = module.id == item.id
        }

        // Position of the module adapter
        val position = concatAdapter.adapters.indexOfFirst { it is ModuleAdapter && it.moduleId == module.id }
        if (position >= 0) {
            try {
                concatAdapter.addAdapter(position + 1, lessonAdapter)
                openedModuleId = module.id
                scrollToOpenedModule(scrollToModule, collapseAppBar)
            } catch (e: Exception) {
            }
        }
    }

    /** Remove all adapters and reload the product */
    fun reload() {
        // The animator is off during the bulk removal and restored afterwards.
        binding.modulesRecycler.itemAnimator = null

        concatAdapter.adapters.asReversed().forEachIndexed { _, adapter ->
            concatAdapter.removeAdapter(adapter)
        }

        binding.modulesRecycler.itemAnimator = DefaultItemAnimator()

        // The concat is now empty, so the bind that follows takes the first-bind path and rebuilds
        // every module adapter.
        loadProduct()
    }

    fun clearModuleAdapters() = reload()

    // The header's click actions under the names ProductDetailClickHandler calls.
    fun resetAppBar() = binding.errorLayout.retryButton.performClick()
    fun onFavoriteClick(view: View) = binding.appBarDetails.favoriteBtn.performClick()
    fun openNextLesson() = binding.appBarDetails.contentBtn.performClick()
    fun onProductClick(view: View) = binding.appBarDetails.infoBtn.performClick()
    fun showCertificateDialog() = openCertificate()

    /** Opens the first module marked as open, or the first module if none is */
    private fun openSelectedModule(modules: ArrayList<Module>?) {
        // A null list opens nothing.
        if (modules == null) return
        // Index 0 is the default when no module is flagged, and the first flagged one wins: flags
        // [false, true, true] give index 1.
        var openedModuleIndex = 0
        run search@{
            modules.forEachIndexed { index, module ->
                if (module.accordion_open == true) {
                    openedModuleIndex = index
                    return@search
                }
            }
        }
        // Guards an empty list: 0 < 0 is false, so no module opens.
        if (openedModuleIndex < modules.size) openModule(modules[openedModuleIndex], false, false)
    }

    private fun scrollToOpenedModule(scrollTo: Boolean, collapseAppBar: Boolean) {
        // Counts the adapters before the opened module's ModuleAdapter; at this point only module
        // adapters, one item each, can precede it, so the adapter index equals the item position;
        // the third module gives 2.
        var position = 0
        if (collapseAppBar) {
            // The collapse happens before the early return, so it also applies when no scroll is
            // asked for.
            binding.appBarDetails.root.setExpanded(false, true)
        }
        if (!scrollTo) return
        run search@{
            concatAdapter.adapters.forEachIndexed { _, adapter ->
                if (adapter is ModuleAdapter && adapter.moduleId == openedModuleId) return@search
                position++
            }
        }
        scrollHandler.removeCallbacksAndMessages(null)
        // A zero delay still runs after the current main-thread work, once the inserted lesson
        // adapter is in place.
        scrollHandler.postDelayed({
            smoothScroller?.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }, 0)
    }

    /** Removes all lesson adapters and closes every module but the given one */
    private fun unselectModules(module: Module?) {
        // Removals and item changes happen without animation.
        binding.modulesRecycler.itemAnimator = null

        concatAdapter.adapters.forEachIndexed { _, adapter ->
            if (adapter is LessonAdapter) {
                concatAdapter.removeAdapter(adapter)
            } else if (adapter is ModuleAdapter) {
                // Every module adapter except the given one, or every one when null, has its
                // single item closed and rebound; this relies on each ModuleAdapter holding
                // exactly one module at index 0, as bindProduct submits it.
                if (adapter.moduleId != module?.id) {
                    adapter.currentList[0].accordion_open = false
                    adapter.notifyItemChanged(0)
                }
            }
        }

        binding.modulesRecycler.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Only the lesson adapter of the given module refreshes the lesson.
     */
    private fun refreshLessonDownload(moduleId: Int, lessonId: Int) {
        concatAdapter.adapters.asReversed().forEachIndexed { _, adapter ->
            if (adapter is LessonAdapter) {
                if (adapter.moduleId == moduleId) {
                    adapter.refreshLesson(lessonId)
                }
            }
        }
    }

    private fun loadProduct() {
        // Id 0 is requested when no product is set.
        viewModel.loadProduct(product?.id ?: 0)
    }

    private suspend fun observeValidDownloadCount() {
        // The count depends on the expiration days from config.
        val validDownloadCountData = DownloadManager2.getValidDownloadsCount(config.getDownloadsExpirationDays(), requireContext())
        val observer = Observer<Int> { validDownloadCount = it }
        validDownloadCountData.observe(viewLifecycleOwner, observer)
        try {
            // Suspends until repeatOnLifecycle cancels the block on leaving RESUMED; the finally
            // then removes the observer, so each resume adds exactly one.
            awaitCancellation()
        } finally {
            validDownloadCountData.removeObserver(observer)
        }
    }

    /** Loads the downloads of the product, then shows the product */
    fun getProductDownloadsAndSetData(product: Product?) {
        // Each call starts its own coroutine, and repeatOnLifecycle reruns the block every time
        // the view reaches RESUMED, reloading downloads and rebinding.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val productViewModel = viewModel
                // The id comes from the product field, not from the parameter.
                val downloads = DownloadManager2.getAllDownloadsByProduct(
                    this@ProductDetailFragment.product?.id ?: 0,
                    requireContext()
                )
                productViewModel.setDownloads(downloads)
                bindProduct(product)
                openLessonFromArgs()
                // The loading overlay, the app bar spinner and the error layout are hidden only
                // after a bind has completed.
                hideLoading()
                binding.appBarDetails.appBarLoading.root.visibility = View.GONE
                binding.errorLayout.root.visibility = View.GONE
            }
        }
    }

    /** Reloads the downloads of the product, then refreshes the lesson in the module's lesson list */
    fun updateLessonDownload(moduleId: Int, lessonId: Int) {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val productViewModel = viewModel
                val downloads = DownloadManager2.getAllDownloadsByProduct(
                    this@ProductDetailFragment.product?.id ?: 0,
                    requireContext()
                )
                // The downloads are stored in the view model before the single lesson row is
                // refreshed.
                productViewModel.setDownloads(downloads)
                refreshLessonDownload(moduleId, lessonId)
            }
        }
    }

    /** Show the product in the header and its modules in the recycler */
    fun bindProduct(product: Product?) {
        // Assigned before updateHeader, so a collapsed toolbar already shows the new name.
        this.product = product
        updateHeader(collapseFraction)

        // Null or empty modules show the no-data layout instead of the recycler.
        if (product?.modules.isNullOrEmpty()) {
            binding.modulesRecycler.visibility = View.GONE
            binding.noDataLayout.root.visibility = View.VISIBLE
        } else {
            binding.modulesRecycler.visibility = View.VISIBLE
            binding.noDataLayout.root.visibility = View.GONE
        }

        // Load the cover if no image is shown yet
        val drawable = binding.appBarDetails.coverImg.drawable
        // An image counts as shown when the drawable is non-null and is either not a
        // BitmapDrawable or holds a bitmap; both branches fade the cover to full alpha over 600
        // ms.
        val hasImage = drawable != null && (drawable !is BitmapDrawable || drawable.bitmap != null)
        if (!hasImage) {
            loadImage(binding.appBarDetails.coverImg, this.product?.image.toString(), failImage = R.drawable.placeholder_product_cover)
            binding.appBarDetails.coverImg.animate().alpha(1F).setDuration(600).start()
        } else {
            binding.appBarDetails.coverImg.animate().alpha(1F).setDuration(600).start()
        }
        // Next lesson
        binding.appBarDetails.contentNameLayout.visibility = View.VISIBLE
        binding.appBarDetails.contentBtn.visibility = View.VISIBLE
        // With no next lesson, both texts are empty while the views stay visible.
        binding.appBarDetails.contentBtn.text = product?.next_lesson?.button_title ?: ""
        binding.appBarDetails.contentName.text = product?.next_lesson?.lesson?.name ?: ""
        // Description
        binding.appBarDetails.infoBtn.visibility =
            if (this.product?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only logged-in users see the favorite button; a null favorite shows the star-plus icon.
        binding.appBarDetails.favoriteBtn.visibility =
            if (userSession.isLoggedIn()) View.VISIBLE else View.GONE
        binding.appBarDetails.favoriteIcon.setImageResource(
            if (this.product?.favorite == true) R.drawable.ic_round_star_gold else R.drawable.ic_round_star_plus
        )
        // Progress bar of the course progression
        if (product != null) {
            // A null percent counts as 0.
            val percent = product.percent ?: 0f
            binding.appBarDetails.productProgressBar.visibility = View.VISIBLE
            binding.appBarDetails.progressLabel.visibility = View.VISIBLE
            binding.appBarDetails.progressLabel.text = product.progress_str ?: ""
            // The bar restarts from the last displayed value, so the animation runs from old to
            // new.
            binding.appBarDetails.productProgressBar.progress = displayedProgress
            if (percent.roundToInt() != displayedProgress) {
                binding.appBarDetails.productProgressBar.progress = displayedProgress
                val animation: Animation = ProgressBarAnimation(
                    binding.appBarDetails.productProgressBar, displayedProgress.toFloat(), percent
                )
                // 12 ms per percent with a 500 ms floor: 30% gives 360, raised to 500, and 80%
                // gives 960 ms.
                val duration = (12 * percent).roundToLong()
                animation.duration = max(500L, duration)
                animation.interpolator = FastOutSlowInInterpolator()
                // Updated before the delayed start, and the pending start of an earlier bind is
                // dropped, so only the newest animation runs, 100 ms later.
                displayedProgress = percent.roundToInt()
                progressHandler.removeCallbacksAndMessages(null)
                progressHandler.postDelayed({
                    binding.appBarDetails.productProgressBar.startAnimation(animation)
                }, 100)
            }
        }
        // Rating
        val rating = this.product?.ratingAvg?.toString()
        // Shown only when a rating exists and config enables ratings, with a comma as decimal
        // mark: 4.5 becomes "4,5"; the layout is never hidden here.
        if (rating != null && config.isShowRatingsEnabled()) {
            binding.appBarDetails.ratingLayout.visibility = View.VISIBLE
            binding.appBarDetails.ratingText.text = rating.replace(".", ",")
        }

        // One module adapter per module
        binding.modulesRecycler.itemAnimator = null

        // An empty concat means a first bind or one after reload: one ModuleAdapter per module, in
        // list order, each holding a single-item list.
        if (concatAdapter.itemCount == 0) {
            product?.modules?.forEachIndexed { _, module ->
                val moduleAdapter = ModuleAdapter(
                    requireContext(),
                    this,
                    config,
                    userSession
                )
                moduleAdapter.setHasStableIds(true)
                moduleAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                moduleAdapter.submitList(listOf(module))
                concatAdapter.addAdapter(moduleAdapter)
            }
            openSelectedModule(product?.modules)
        } else {
            val modules: ArrayList<Module> = product?.modules ?: ArrayList()
            for (module in modules) {
                // Once a module has been opened here, the fresh list's flags are overwritten to
                // keep that module open; otherwise the flags from the data stand.
                if (openedModuleId != null) {
                    module.accordion_open = module.id == openedModuleId
                }
            }
            // Each module adapter gets the fresh module with its id; adapters whose module is gone
            // keep old data, and new modules get no adapter.
            concatAdapter.adapters.asReversed().forEachIndexed { _, adapter ->
                val moduleId = if (adapter is ModuleAdapter) adapter.moduleId else null
                val module = modules.find { it.id == moduleId }
                if (module != null) {
                    (adapter as ModuleAdapter).submitList(listOf(module))
                }
            }
            // openModule removes the existing lesson adapter and inserts one built from the fresh
            // lessons.
            openSelectedModule(modules)

            // Restores the position saved in onPause after the lesson adapter is back.
            layoutManager?.onRestoreInstanceState(viewModel.recyclerState)
        }

        binding.modulesRecycler.itemAnimator = DefaultItemAnimator()

        binding.appBarDetails.certificateBtn.visibility =
            if (product?.product_with_certificate == true) View.VISIBLE else View.GONE
        val certificateBtn = binding.appBarDetails.certificateBtn
        // Resolves the borderless ripple; a product without a certificate URL gets no background
        // and the cloud-off icon, yet tapping still reaches openCertificate, which shows the
        // dialog.
        val value = TypedValue()
        requireContext().theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            value,
            true
        )
        if (product?.certificateUrl.isNullOrEmpty()) {
            certificateBtn.setBackgroundResource(0)
        } else {
            certificateBtn.setBackgroundResource(value.resourceId)
        }
        binding.appBarDetails.certificateIcon.setImageResource(
            if (product?.certificateUrl.isNullOrEmpty()) R.drawable.ic_cloud_off_24px
            else R.drawable.round_cloud_download_24
        )

        // Runs last so the highlight also reaches the lesson adapter just created.
        updateChromecastHeader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays until getProductDownloadsAndSetData hides it after a bind.
        showLoading()

        // Configure Recycler
        if (binding.modulesRecycler.adapter == null) {
            binding.modulesRecycler.itemAnimator = DefaultItemAnimator()
            // A recreated view gets a new layout manager and scroller but reuses the concat with
            // its adapters, so bindProduct then takes the resubmit path.
            if (!::concatAdapter.isInitialized) {
                val builder = ConcatAdapter.Config.Builder()
                // Child adapters do not share view types.
                builder.setIsolateViewTypes(true)
                builder.setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                concatAdapter = ConcatAdapter(builder.build())
            }
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            smoothScroller = ProductDetailSmoothScroller(this, requireContext())
            binding.modulesRecycler.layoutManager = layoutManager
            binding.modulesRecycler.setHasFixedSize(true)
            binding.modulesRecycler.adapter = concatAdapter
        }

        // Apply Texts
        binding.noDataLayout.title.text = getString(R.string.no_data_header)
        binding.noDataLayout.message.text = getString(R.string.no_data_text)

        binding.loadingLayout.root.gravity = Gravity.TOP
        // The loading content starts lower the more the bar is collapsed: fraction 0.5 gives
        // dpToPx(125).
        binding.loadingLayout.root.setPadding(0, dpToPx((collapseFraction * 250F).toInt()), 0, 0)
        binding.appBarDetails.appBarLoading.root.gravity = Gravity.BOTTOM
        binding.noDataLayout.root.gravity = Gravity.TOP

        // Fall back to the product from the arguments
        if (product == null) product = args.product

        setupToolbar(binding.appBarDetails.toolbar)

        // Configure CollapsingLayout
        val surfaceColor = ContextCompat.getColor(requireContext(), R.color.color_surface_responsive)
        // The scrim is the surface color at 20% of its alpha: an opaque surface (255) gives 51.
        val scrimColor = Color.argb(
            (Color.alpha(surfaceColor) * 0.2f).toInt(),
            Color.red(surfaceColor),
            Color.green(surfaceColor),
            Color.blue(surfaceColor)
        )
        binding.appBarDetails.collapsingToolbar.setContentScrimColor(scrimColor)

        // Configure AppBarLayout
        if (offsetListener == null) {
            offsetListener = ProductDetailOffsetListener(this)
        }
        // Removing first keeps the listener registered exactly once on this app bar.
        binding.appBarDetails.root.removeOnOffsetChangedListener(offsetListener)
        binding.appBarDetails.root.addOnOffsetChangedListener(offsetListener)

        // The argument's cover is loaded before any data arrives.
        if (!product?.image.isNullOrEmpty()) {
            loadImage(binding.appBarDetails.coverImg, product?.image.toString())
        }

        // Observers
        viewModel.productResource.observe(viewLifecycleOwner, ProductResourceObserver(this))

        // One download-count collector per view, active only while RESUMED.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeValidDownloadCount()
            }
        }

        // Empty observers give these LiveData an active observer while the view is at least
        // started; their results are not handled here.
        viewModel.addFavoriteResource.observe(viewLifecycleOwner) { }
        viewModel.removeFavoriteResource.observe(viewLifecycleOwner) { }
        viewModel.progressResource.observe(viewLifecycleOwner) { }

        // Open the downloaded certificate
        viewModel.certificateDownload.observe(viewLifecycleOwner) { download ->
            if (!download?.path.isNullOrEmpty()) {
                // The view model flag makes a download open its file once, even when LiveData
                // delivers the last value again to the observer of a new view.
                if (!viewModel.isCertificateOpened()) {
                    binding.appBarDetails.progressCertificate.visibility = View.GONE
                    binding.appBarDetails.certificateIcon.visibility = View.VISIBLE
                    val file = download?.path?.let { File(it) }
                    if (file != null) {
                        openFile(requireContext(), file)
                    }
                    viewModel.onCertificateOpened()
                }
            }
        }

        // Configure listeners
        (binding.errorLayout.retryButton as MaterialButton).setOnClickListener {
            // The app bar expands without animation, so the error layout is in full view while
            // reloading.
            binding.appBarDetails.appBarLayout.setExpanded(true, false)
            loadProduct()
        }
        // The visibility check matters because onFavoriteClick can run performClick while the
        // button is hidden.
        binding.appBarDetails.favoriteBtn.setOnClickListener { clicked ->
            if (clicked.visibility == View.VISIBLE) {
                this.product?.let { current ->
                    binding.appBarDetails.favoriteIcon.setImageResource(
                        if (current.favorite == true) R.drawable.ic_round_star_plus else R.drawable.ic_round_star_gold
                    )
                    binding.appBarDetails.favoriteIcon.animate().setDuration(200L).scaleX(1.2F).scaleY(1.2F)
                        .withEndAction {
                            binding.appBarDetails.favoriteIcon.animate().setDuration(200L).scaleX(1F).scaleY(1F)
                                .start()
                        }.start()
                    if (current.favorite == true) {
                        viewModel.removeFavorite(current.id ?: -1)
                    } else {
                        viewModel.addFavorite(current.id ?: -1)
                    }
                    // The local flag flips right away, so the next tap sends the opposite request
                    // without waiting for a reload.
                    this.product?.let { it.favorite = it.favorite != true }
                }
            }
        }
        binding.appBarDetails.certificateBtn.setOnClickListener { openCertificate() }
        binding.appBarDetails.infoBtn.setOnClickListener { clicked ->
            if (clicked.visibility == View.VISIBLE) {
                product?.let {
                    // Navigates only when the button is visible and a product is set.
                    navigate(navController, ProductDetailToDescriptionAction(it))
                }
            }
        }
        binding.appBarDetails.contentBtn.setOnClickListener {
            // Does nothing when the product has no next lesson or that lesson has no action.
            product?.next_lesson?.lesson?.let { openLessonAction(it) }
        }

        // Track the product view
        analytics.logViewItem(product?.id.toString(), "product")
    }

    companion object
}
