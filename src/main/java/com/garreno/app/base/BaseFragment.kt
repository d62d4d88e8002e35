/*
 * Gives every screen shared plumbing: Koin-injected services, a view-binding slot, guarded
 * navigation, toolbar wiring tied to the NavController, permission checks, purchase analytics and
 * screen-view logging. The companion holds the real logic for casting, navigation and toolbars,
 * and the instance methods forward to it with this fragment as the first argument. Order matters:
 * navController is lazy and resolved from requireView, so it must first be read once the view
 * exists, and setupToolbar must run after that. setupToolbar registers one destination listener
 * per view, and onDestroyView removes it and clears the binding. onViewCreated maps the concrete
 * class's simple name to a screen name and logs a SCREEN_VIEW event.
 */
package com.garreno.app.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.PurchaseContent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.analytics.FirebaseAnalytics
import app.lesson.detail.LessonDetailDirections
import app.cast.CastHelper
import app.ui.dialog.DialogClickListener
import app.core.AnalyticsTracker
import app.core.PreferenceStore
import app.navigation.CommunityNavigator
import app.session.ConfigAccessor
import app.session.SessionManager2
import app.util.AppUtils
import app.util.showFragmentSystemUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base fragment that provides common functionalities for all fragments in the application.
 */
open class BaseFragment : Fragment(), KoinComponent {
    /**
     * Set by setupToolbar and removed in onDestroyView. While it is non-null, setupToolbar
     * registers no further listener, so a second call within the same view keeps the first call's
     * toolbar, icon and back action for restores.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    /**
     * Chosen by API level once, at construction. API 33 and up asks for camera, media images,
     * media video and audio. API 30 to 32, above Q (29), asks only for camera and audio. API 29
     * and below adds WRITE_EXTERNAL_STORAGE.
     */
    val permissions = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.RECORD_AUDIO,
        )
    } else if (
        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
    ) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
        )
    } else arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
    )

    /**
     * The JvmName renames keep the property's accessors from clashing with getViewBinding and
     * setViewBinding below, which would otherwise have the same JVM signatures.
     */
    @get:JvmName("viewBindingValue") @set:JvmName("viewBindingValue")
    var viewBinding: ViewBinding? = null

    // The binding under the other names the screens use for it.
    fun getViewBinding() = viewBinding
    fun setViewBinding(binding: ViewBinding?) { viewBinding = binding }
    fun setBinding(binding: ViewBinding?) { viewBinding = binding }
    fun viewBinding() = viewBinding

    /**
     * Resolved on first read by walking up from requireView, so reading it before the view exists
     * throws IllegalStateException. The result is cached for the fragment instance, not per view.
     */
    val navController by lazy {
        Navigation.findNavController(requireView())
    }

    /**
     * Koin's inject resolves each service lazily, on its first access.
     */
    val sessionManager: SessionManager2 by inject()
    val analytics: AnalyticsTracker by inject()
    val config: ConfigAccessor by inject()
    val castContext: CastContext by inject()
    val preferences: PreferenceStore by inject()

    // The services under the other names the screens use for them.
    fun navController() = navController
    fun castContext() = castContext
    val cache get() = preferences
    val appViewModel get() = sessionManager
    fun mainViewModel() = sessionManager
    fun getUserSession() = sessionManager
    /**
     * Renamed for the JVM so the property getter does not clash with getMainFragment below.
     */
    @get:JvmName("mainFragmentValue")
    val mainFragment get() = findMainFragment()
    fun getMainFragment() = findMainFragment()
    fun hideKeyboard() = AppUtils.hideKeyboard(requireActivity())
    /**
     * Shows the system bars again, e.g. after a full-screen player hid them. The first screen is made while
     * MainActivity inflates its layout, before setContentView: reading decorView makes the window's decor first.
     */
    fun prepareFragment() = requireActivity().window.decorView.let { showFragmentSystemUi() }

    /**
     * Every navigation alias here forwards to the companion's navigateSafely, so all of them share
     * its check that the action exists. Those without navOptions navigate with the controller's
     * defaults.
     */
    fun navigateSafely(navController: NavController, direction: NavDirections, navOptions: NavOptions? = null) =
        navigateSafely(this, navController, direction, navOptions)
    fun navigateTo(navController: NavController, direction: NavDirections, navOptions: NavOptions? = null) =
        navigateSafely(this, navController, direction, navOptions)
    fun navigateSafe(navController: NavController, direction: NavDirections) = navigateSafely(this, navController, direction)
    fun safeNavigate(navController: NavController, direction: NavDirections) = navigateSafely(this, navController, direction)
    fun navigate(navController: NavController, direction: NavDirections, navOptions: NavOptions? = null) =
        navigateSafely(this, navController, direction, navOptions)
    fun showBottomSheet(navController: NavController, direction: NavDirections) = navigateSafely(this, navController, direction)
    /**
     * Throws ClassCastException if the hosting activity is any other type.
     */
    fun requireParentActivity() = requireActivity() as MainActivity

    fun setupToolbar(toolbar: MaterialToolbar, title: String = "", startIcon: Int? = R.drawable.arrow_back, onBackAction: (() -> Unit)? = null) =
        setupToolbar(this, toolbar, title, startIcon, onBackAction)

    /**
     * Stops at the first permission that is not granted. An empty array returns true.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun isPermissionGranted(permission: String) = hasPermissions(arrayOf(permission))

    /** The permission that reading pictures from the gallery needs on this API level. */
    fun galleryPermission() =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Logs an add-to-cart, stores the purchase, then opens the URL. A null URL does nothing at
     * all. The product takes priority over id, and with neither the purchase counts as a
     * subscription with id "0". A null product price becomes 0.0. Example: a product with id 12
     * and price 49 logs ("12", 49.0, "product") and stores PurchaseContent("12", "product", 49.0).
     */
    fun shareAndLogPurchase(
        lessonUrl: String?,
        product: Product? = null,
        id: Int? = null,
    ) {
        if (lessonUrl == null) return

        if (product != null) {
            analytics.logAddToCart(
                id = product.id.toString(),
                price = product.price?.toDouble() ?: 0.0,
                productType = "product",
            )
            preferences.put(
                PurchaseContent(product.id.toString(), "product", product.price?.toDouble() ?: 0.0),
                "purchase_content",
            )
        } else if (id != null) {
            // A post is always logged and stored at price 0.0.
            analytics.logAddToCart(id = id.toString(), price = 0.0, productType = "post")
            preferences.put(
                PurchaseContent(id.toString(), "post", 0.0),
                "purchase_content",
            )
        } else {
            analytics.logAddToCart(id = 0.toString(), price = 0.0, productType = "subscription")
            preferences.put(PurchaseContent("0", "subscription", 0.0), "purchase_content")
        }

        // Runs only after both the log and the store, in every branch.
        CommunityNavigator.openUrl(requireActivity(), lessonUrl)
    }

    /**
     * Returns null when there is no grandparent fragment or when it is another type.
     */
    fun findMainFragment(): MainFragment? {
        return parentFragment?.parentFragment as? MainFragment
    }

    fun openPost(lesson: Lesson?, post: Post?) = navigateForLesson(lesson, post)

    /**
     * Only LessonDetailFragment navigates itself, with a 300 ms vertical shared-axis exit and
     * reenter, passing the lesson and post to the cast-TV action. Other screens hand off to
     * MainFragment.openCastTv without the lesson or post. Nothing happens if findMainFragment
     * returns null.
     */
    private fun navigateForLesson(lesson: Lesson?, post: Post?) {
        if (this is LessonDetailFragment) {
            exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
                duration = 300L
            }
            reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
                duration = 300L
            }
            // Goes through navigateSafely, so the action is skipped quietly when the current
            // destination does not define it.
            navigateSafely(this, navController, LessonDetailDirections.actionToCastTv(lesson, post))
        } else {
            findMainFragment()?.let { MainFragment.openCastTv(it) }
        }
    }

    /**
     * Clearing the binding stops this fragment from holding the destroyed view's binding. The
     * listener is non-null only if setupToolbar ran, and that run already read navController, so
     * the removal resolves no new controller.
     */
    override fun onDestroyView() {
        // Clean up binding reference
        viewBinding = null

        // Remove navigation destination listener
        destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
        // Reset so that setupToolbar on the next view can register a fresh listener.
        destinationListener = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyed on the exact simple name of the runtime class, so a subclass of a listed screen
        // gets no match. An unmatched name gives "", and nothing is logged. Some names are shared:
        // Login and Auth, both password-recovery screens, and CreatePost and SelectPostType.
        val screenName = when(javaClass.simpleName) {
            "SplashFragment" -> getString(R.string.splash_analytics_name)
            "LoginFragment" -> getString(R.string.login_analytics_name)
            "AuthFragment" -> getString(R.string.login_analytics_name)
            "RegisterFragment" -> getString(R.string.register_analytics_name)
            "NotificationsFragment" -> getString(R.string.notifications_analytics_name)
            "ProductDescriptionFragment" -> getString(R.string.product_about_analytics_name)
            "ProductDetailFragment" -> getString(R.string.product_detail_analytics_name)
            "CastTVFragment" -> getString(R.string.cast_tv_analytics_name)
            "HomeFragment" -> getString(R.string.home_analytics_name)
            "TermsFragment" -> getString(R.string.terms_analytics_name)
            "LessonDetailFragment" -> getString(R.string.lesson_analytics_name)
            "ChangePasswordFragment" -> getString(R.string.change_password_analytics_name)
            "SettingsFragment" -> getString(R.string.support_analytics_name)
            "ProfileFragment" -> getString(R.string.profile_analytics_name)
            "PasswordRecoveryEmailFragment" -> getString(R.string.password_recovery_analytics_name)
            "PasswordRecoveryInfosFragment" -> getString(R.string.password_recovery_analytics_name)
            "EditProfileFragment" -> getString(R.string.edit_profile_analytics_name)
            "CommunityFragment" -> getString(R.string.community_analytics_name)
            "PostDetailFragmentV2" -> getString(R.string.post_analytics_name)
            "CreatePostFragment" -> getString(R.string.new_post_analytics_name)
            "PDFReaderFragment" -> getString(R.string.pdf_reader_analytics_name)
            "DownloadsFragment" -> getString(R.string.downloads_analytics_name)
            "DownloadsByProduct" -> getString(R.string.downloads_products_analytics_name)
            "FavoritesFragment" -> getString(R.string.my_list_analytics_name)
            "PrivateTagPostsFragment" -> getString(R.string.exclusive_tag_analytics_name)
            "QuizFragment" -> getString(R.string.quiz_analytics_name)
            "EmailConfirmationFragment" -> getString(R.string.email_confirmation_analytics_name)
            "LiveFragment" -> getString(R.string.live_analytics_name)
            "SearchFragment" -> getString(R.string.search_analytics_name)
            "CertificatesFragment" -> getString(R.string.certificates_analytics_name)
            "StoriesCameraFragment" -> getString(R.string.stories_camera_analytics_name)
            "StoriesPreviewFragment" -> getString(R.string.stories_preview_analytics_name)
            "AttachmentsFragment" -> getString(R.string.attachments_analytics_name)
            "MyPurchasesFragment" -> getString(R.string.my_purchases_analytics_name)
            "MySubscriptionsFragment" -> getString(R.string.my_subscriptions_analytics_name)
            "SubscriptionDetailFragment" -> getString(R.string.subscription_detail_analytics_name)
            "SelectPostTypeFragment" -> getString(R.string.new_post_analytics_name)
            "NotebookFragment" -> getString(R.string.notebook_analytics_name)
            "ReadNotebookFragment" -> getString(R.string.notebook_lesson_analytics_name)
            "EditNotebookFragment" -> getString(R.string.edit_notebook_analytics_name)
            "HomeMenuFragment" -> getString(R.string.menu_analytics_name)
            else -> ""
        }

        // The event carries both the readable screen name and the class's simple name.
        if (screenName.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    /**
     * Launches the block of code when the lifecycle reaches the [Lifecycle.State.RESUMED] state.
     * This ensures that the block of code is executed only when the fragment is in the foreground.
     */
    fun launchOnResumed(block: () -> Unit) {
        // withResumed suspends until the lifecycle is at least RESUMED and then runs the block
        // synchronously. lifecycleScope is cancelled when the fragment is destroyed, so if that
        // comes first the block never runs.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.withResumed {
                block()
            }
        }
    }

    /**
     * Sets only enter and reenter, each a 500 ms fade-through. The exit and return transitions are
     * left unchanged.
     */
    fun setFadeThroughTransitions() {
        enterTransition = MaterialFadeThrough().apply {
            duration = 500L
        }
        reenterTransition = MaterialFadeThrough().apply {
            duration = 500L
        }
    }

    /**
     * Forward on enter and backward on return, 300 ms each, along the horizontal axis. This pairs
     * with setSharedAxisXExitReenter on the screen being left, so both sides move the same way.
     */
    fun setSharedAxisXEnterReturn() {
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300L
        }
    }

    /**
     * The leaving screen's half of the horizontal pair: it slides forward on exit and back on
     * reenter.
     */
    fun setSharedAxisXExitReenter() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300L
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300L
        }
    }

    /**
     * Same as the horizontal enter/return pair, but along the vertical axis.
     */
    fun setSharedAxisYEnterReturn() {
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300L
        }
    }

    companion object {
        /**
         * Three cases, in priority order. A cast key shows a dialog with the key in its title, a
         * disconnect button wired through DialogClickListener with updateCastUi, and a link button
         * that navigates. Otherwise, a connected cast session offers disconnect, and
         * endCurrentSession(true) also stops casting on the receiver. Otherwise it navigates
         * straight away. updateCastUi is used only in the first case.
         */
        fun handleCast(baseFragment: BaseFragment, lesson: Lesson? = null, updateCastUi: () -> Unit) {
            if (baseFragment.sessionManager.hasCastKey()) {
                MaterialAlertDialogBuilder(baseFragment.requireContext())
                    .setTitle(baseFragment.getString(R.string.key_for) + baseFragment.sessionManager.castKey)
                    .setPositiveButton(baseFragment.getString(R.string.disconnect), DialogClickListener(0, baseFragment, updateCastUi))
                    .setNeutralButton(baseFragment.getString(R.string.link)) { _, _ ->
                        baseFragment.navigateForLesson(lesson, null)
                    }
                    .show()
            } else if (CastHelper.isCastConnected(baseFragment.castContext)) {
                CastHelper.showDisconnectDialog(baseFragment.requireContext()) {
                    baseFragment.castContext.sessionManager.endCurrentSession(true)
                }
            } else {
                baseFragment.navigateForLesson(lesson, null)
            }
        }

        /**
         * Navigates only when the current destination resolves the action id, which includes
         * global actions of its parent graphs. Otherwise it does nothing. For example, a fast
         * double tap finds no action the second time instead of NavController throwing
         * IllegalArgumentException. The keyboard is hidden only when navigation actually happens.
         */
        fun navigateSafely(
            baseFragment: BaseFragment,
            navController: NavController,
            direction: NavDirections,
            navOptions: NavOptions? = null,
        ) {
            // This ensures that the action is still available before navigation
            if (navController.currentDestination?.getAction(direction.actionId) != null) {
                // Hide keyboard when navigating
                AppUtils.hideKeyboard(baseFragment.requireActivity())
                if (navOptions != null) {
                    navController.navigate(direction, navOptions)
                } else {
                    navController.navigate(direction)
                }
            }
        }

        /**
         * Makes the toolbar the action bar and links it to the NavController. AppBarConfiguration
         * built from the graph treats the graph's start destination as top-level, so that screen
         * shows no up arrow by default. The title is set after linking.
         */
        fun setupToolbar(
            baseFragment: BaseFragment,
            toolbar: MaterialToolbar,
            title: String = "",
            startIcon: Int? = R.drawable.arrow_back,
            onBackListener: (() -> Unit)? = null,
        ) {
            baseFragment.let {
                (it.requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)

                it.navController.let { navController ->
                    NavigationUI.setupWithNavController(
                        toolbar,
                        navController,
                        AppBarConfiguration.Builder(navController.graph).build(),
                    )
                }

                (it.requireActivity() as AppCompatActivity).supportActionBar?.title = title

                // With a null startIcon, no icon or up indicator is set and onBackListener is
                // ignored, leaving whatever NavigationUI put there.
                startIcon?.let { icon ->
                    toolbar.setNavigationIcon(icon)
                    (it.requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(icon)
                    (it.requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    // Replaces the click listener NavigationUI installed, so the arrow runs the
                    // back action instead of navigating up.
                    onBackListener?.let {
                        toolbar.setNavigationOnClickListener { onBackListener() }
                    }
                }

                toolbar.visibility = View.VISIBLE

                // The destination shown now counts as this screen's own. The listener compares
                // each later destination against it.
                val currentDest = baseFragment.navController.currentDestination
                val homeDestinationId = currentDest?.id

                // Register a single destination listener per view
                if (baseFragment.destinationListener == null && homeDestinationId != null) {
                    // Captures the toolbar, startIcon and onBackListener, and fires on every
                    // destination change until onDestroyView removes it. When startIcon is null,
                    // the restore sets no icon and the arrow navigates up with a fresh
                    // configuration.
                    baseFragment.destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
                        // Restore this fragment's toolbar when its destination is shown again
                        if (destination.id == homeDestinationId) {
                            (baseFragment.requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
                            startIcon?.let { icon -> toolbar.setNavigationIcon(icon) }
                            // setSupportActionBar handed the arrow to the action bar's home item, which no
                            // screen handles; the arrow goes up again, or runs the screen's own back action.
                            toolbar.setNavigationOnClickListener {
                                // The same rule as the first setup: the custom back action applies
                                // only when an icon was given.
                                if (startIcon != null && onBackListener != null) onBackListener()
                                else NavigationUI.navigateUp(baseFragment.navController, AppBarConfiguration.Builder(baseFragment.navController.graph).build())
                            }
                        }
                    }

                    // NavController calls a newly added listener at once with the current
                    // destination. Because that destination matches, the restore branch runs
                    // immediately, and setSupportActionBar is applied a second time before any
                    // navigation.
                    baseFragment.destinationListener?.let { listener ->
                        baseFragment.navController.addOnDestinationChangedListener(listener)
                    }
                }
            }
        }
    }
}
