/*
 * Shows the user's profile screen. A collapsing app bar holds the name, email, avatar and
 * verification stamp, plus either gamification stats or engagement totals. Below it is a
 * RecyclerView menu made of fixed entries and configured custom buttons. onViewCreated wires the
 * click handlers, the app bar offset listener and a user-status observer, then joins the menu
 * wrapper and the custom button adapter in a ConcatAdapter. bindUserInfo runs at view creation and
 * again whenever the status becomes AUTHENTICATED, refreshing the menu list once its adapter
 * exists. handleMenuItemClick and handleCustomButton turn a picked entry into navigation, a URL
 * opening or a main-fragment action, and the status bar stays transparent from onCreate/onResume
 * until onStop.
 */
package com.garreno.app.ui.main.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.alvebex.gamification.ranking.RankingActivity
import com.garreno.app.R
import com.garreno.app.api.AuthResource
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import com.garreno.persistence.model.CustomButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import databinding.ProfileFragmentBinding
import compat.DialogClickListener
import androidx.navigation.ActionOnlyNavDirections
import app.util.loadImageUrl
import app.navigation.CommunityNavigator
import app.ui.profile.CustomButtonAdapter
import app.ui.profile.ProfileCallback
import app.ui.profile.ProfileMenuAdapter
import app.ui.profile.ProfileMenuCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import profiles.ProfileClickListener
import profiles.ProfileViewModel
import android.graphics.Color
import wrappers.MainMenuAdapterWrapper

/**
 * Serves as its own MenuProvider, so the sign-out toolbar menu is added and removed along with the
 * view lifecycle rather than the fragment's.
 */
class ProfileFragment : BaseFragment(), MenuProvider, ProfileMenuCallback, ProfileCallback {

    private val viewModel: ProfileViewModel by viewModel()
    
    /**
     * Kept across view recreations, so a fragment instance only ever builds one listener and
     * re-registers it on each new app bar.
     */
    private var offsetListener: ProfileOffsetListener? = null
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var mainMenuAdapterWrapper: MainMenuAdapterWrapper
    private lateinit var mainMenuAdapter: ProfileMenuAdapter
    private lateinit var customButtonsMenuAdapter: CustomButtonAdapter

    companion object {
        /**
         * Passed to ProfileClickListener for the second button and used as the item view cache
         * size, which makes that cache 0.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Valid only between onCreateView and onDestroyView; the cast throws if viewBinding is null at
     * that point.
     */
    val binding: ProfileFragmentBinding
        get() = viewBinding as ProfileFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFadeThroughTransitions()
        // Paired with onResume, which repeats this each time the screen returns, and with onStop,
        // which restores the black_400 color.
        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ProfileFragmentBinding.inflate(inflater, container)
        // The menu is shown only while the view lifecycle is at least RESUMED, and it is removed
        // automatically when that view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        (requireActivity() as MainActivity).applyDownloadPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this, binding.appBar.toolbar, "")
        bindUserInfo()

        binding.secondButton.run {
            setOnClickListener(
                ProfileClickListener(this@ProfileFragment, DEFAULT_FLAG)
            )
        }

        binding.firstButton.run {
            setOnClickListener(
                ProfileClickListener(this@ProfileFragment, 1)
            )
        }

        binding.appBar.profileAvatar.setOnClickListener {
            openProfileDetails()
        }

        binding.appBar.emailText.setOnClickListener {
            openProfileDetails()
        }

        binding.appBar.nameText.setOnClickListener {
            openProfileDetails()
        }

        binding.appBar.layRanking.setOnClickListener {
            startActivity(Intent(requireContext(), RankingActivity::class.java))
        }

        // Reusing the same instance lets the remove-then-add below cancel any earlier
        // registration, so the listener never ends up attached twice.
        if (offsetListener == null) {
            offsetListener = ProfileOffsetListener(this)
        }
        binding.appBar.appBarLayout.run {
            removeOnOffsetChangedListener(offsetListener)
            addOnOffsetChangedListener(offsetListener)
        }

        // Only an AUTHENTICATED status rebuilds the options menu and the header; other statuses
        // and a null value leave the screen as it is.
        mainViewModel().userStatus.observe(viewLifecycleOwner) { user ->
            if (user?.status == AuthResource.AuthStatus.AUTHENTICATED) {
                requireActivity().invalidateOptionsMenu()
                bindUserInfo()
            }
        }
        binding.recyclerMenuOptions.setItemViewCacheSize(DEFAULT_FLAG)
        binding.recyclerMenuOptions.setHasFixedSize(true)
        
        binding.recyclerMenuOptions.itemAnimator = null

        concatAdapter = ConcatAdapter()

        mainMenuAdapter = ProfileMenuAdapter(this).apply {
            setHasStableIds(true)
        }
        // PREVENT_WHEN_EMPTY makes the RecyclerView wait to restore its scroll position until this
        // adapter has items.
        mainMenuAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        mainMenuAdapter.submitList(buildMenuItems())

        mainMenuAdapterWrapper = MainMenuAdapterWrapper()
            .apply {
                setHasStableIds(true)
            }
        mainMenuAdapterWrapper.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        // The item adapter is not added to the ConcatAdapter directly; it reaches the list through
        // this wrapper.
        mainMenuAdapterWrapper.submitList(arrayListOf(mainMenuAdapter))

        customButtonsMenuAdapter = CustomButtonAdapter(this).apply {
            setHasStableIds(true)
        }
        customButtonsMenuAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)

        // This refers to the outer config, not the ConcatAdapter config declared below, which is
        // not yet in scope. Null and invalid buttons are dropped, so an empty result just adds no
        // rows.
        val customButtonList = config.getProfileButtons().filterNotNull().filter {
            it.isValid()
        }
        customButtonsMenuAdapter.submitList(
            ArrayList(customButtonList)
        )

        // With shared view types, the child adapters must not reuse a view type id for different
        // layouts. With SHARED_STABLE_IDS, each child needs stable ids (set above), and those ids
        // must be unique across all the children.
        val config = ConcatAdapter.Config.Builder().run {
            setIsolateViewTypes(false)
            setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            build()
        }

        concatAdapter = ConcatAdapter(config)
        concatAdapter.addAdapter(mainMenuAdapterWrapper)
        concatAdapter.addAdapter(customButtonsMenuAdapter)

        binding.recyclerMenuOptions.adapter = concatAdapter
    }

    /**
     * Runs before super.onDestroyView so the binding still points at the view being torn down.
     */
    override fun onDestroyView() {
        offsetListener?.let {
            binding.appBar.appBarLayout.removeOnOffsetChangedListener(it)
        }
        super.onDestroyView()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_profile, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    /**
     * Returns true only for sign-out, which consumes the click; any other item returns false so
     * other handlers can take it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_sign_out) {
            // Because the dialog is not cancelable, it closes only through one of its two buttons.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.sign_out_prompt))
                .setPositiveButton(getString(R.string.button_sign_out), SignOutClickListener(this))
                .setNegativeButton(getString(R.string.button_cancel), DialogClickListener(23))
                .setCancelable(false)
                .create()
                .show()
            return true
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {

    }

    /**
     * Reverses the transparent status bar set in onCreate and onResume.
     */
    override fun onStop() {
        super.onStop()
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black_400)
    }

    private fun openProfileDetails() {
        navigateSafely(this, navController, ActionOnlyNavDirections(R.id.action_profileFragment_to_editProfileFragment))
    }

    /**
     * The exit and reenter transitions are set before navigating so they apply to this departure
     * and to the later return.
     */
    fun handleMenuItemClick(menuItem: ProfileMenuItem) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300L
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300L
        }
        when(menuItem) {
            ProfileMenuItem.MY_LIST -> {
                navigateSafely(this, navController, ActionOnlyNavDirections(R.id.favorite_list))
            }
            ProfileMenuItem.MY_NOTEBOOK -> {
                // Goes through the main fragment's controller. It does nothing when findMainFragment()
                // is null.
                findMainFragment()?.navController?.navigate(R.id.action_global_notebook, null, null, null)
            }
            // Does nothing if configs or url_signature is null.
            ProfileMenuItem.SUBSCRIBE -> {
                mainViewModel().configs?.url_signature?.let {
                    CommunityNavigator.openUrl(
                        requireActivity(),
                        it
                    )
                }
            }
            ProfileMenuItem.MY_PURCHASES -> {
                navigateSafely(this, navController, ActionOnlyNavDirections(R.id.purchase_history))
            }
            ProfileMenuItem.MY_SUBSCRIPTIONS -> {
                navigateSafely(this, navController, ActionOnlyNavDirections(R.id.subscription_history))
            }
            // Does nothing if configs or urlcalendar is null.
            ProfileMenuItem.MY_ACTIVITY -> {
                mainViewModel().configs?.urlcalendar?.let {
                    CommunityNavigator.openUrl(
                        requireActivity(),
                        it
                    )
                }
            }
            ProfileMenuItem.CERTIFICATES -> {
                navigateSafely(this, navController, ActionOnlyNavDirections(R.id.certificates))
            }
            else -> {

            }
        }
    }

    /**
     * Does nothing when findMainFragment() returns null.
     */
    fun handleCustomButton(customButton: CustomButton) {
        findMainFragment()?.handleAction(customButton.action)
    }

    /**
     * Builds the menu in a fixed order: MY_LIST and MY_ACTIVITY always come first, then the
     * conditional entries in the order checked here. For example, with annotations and
     * certificates only, the list is MY_LIST, MY_ACTIVITY, MY_NOTEBOOK, CERTIFICATES. SUBSCRIBE is
     * never added here.
     */
    private fun buildMenuItems(): ArrayList<ProfileMenuItem> {
        val menuItems = arrayListOf(
            ProfileMenuItem.MY_LIST,
            ProfileMenuItem.MY_ACTIVITY
        )

        if (mainViewModel().hasAnnotations()) {
            menuItems.add(ProfileMenuItem.MY_NOTEBOOK)
        }

        if (config.hasCertificates()) {
            menuItems.add(ProfileMenuItem.CERTIFICATES)
        }

        // Both the config flag and the user's subscription are needed.
        if (
            config.isSubscriptionListProfileEnabled() &&
            mainViewModel().isSubscribed
        ) {
            menuItems.add(ProfileMenuItem.MY_SUBSCRIPTIONS)
        }

        if (
            config.isPurchased() &&
            config.isPurchasesListEnabled()
        ) {
            menuItems.add(ProfileMenuItem.MY_PURCHASES)
        }
        return menuItems
    }

    /**
     * A null user yields empty name and email, no gamification and therefore the views-count
     * block, "0" plus the plural hours string, and "0" plus the plural days label.
     */
    fun bindUserInfo() {
        val user = mainViewModel().user
        with(binding) {
            appBar.nameText.text = user?.name ?: ""
            appBar.emailText.text = user?.email ?: ""
            val gamification = user?.gamification
            // A non-null gamification object alone switches the header from engagement totals to
            // the ranking layout, even if all its fields are empty.
            val isGamificationEnabled = gamification != null

            appBar.layRanking.visibility = if (isGamificationEnabled) View.VISIBLE else View.GONE
            appBar.layViewsCount.visibility =
                if (isGamificationEnabled) View.GONE else View.VISIBLE
            if (isGamificationEnabled) {
                appBar.scoreText.text = gamification?.score ?: ""
                appBar.positionText.text = gamification?.position_str ?: ""
                appBar.scoreLabelText.text = gamification?.scoreLabel ?: ""
                appBar.levelImg.loadImageUrl(
                    gamification?.level_image ?: "",
                    scaleType = ImageView.ScaleType.FIT_CENTER,
                    failImage = R.drawable.img_profile_level
                )
                appBar.levelText.text = gamification?.level ?: ""
                // The level row is hidden only when both level_image and level are empty; a
                // missing image still shows the row, with the fallback drawable.
                appBar.layRankingLevel.visibility =
                    if (gamification?.level_image.isNullOrEmpty() && gamification?.level.isNullOrEmpty()) View.GONE
                    else View.VISIBLE
                // A null or empty next_level hides the whole progress block.
                appBar.gamificationLevelProgressLayout.visibility = if (gamification?.next_level.isNullOrEmpty()) View.GONE else View.VISIBLE
                appBar.progressScoreLabelText.text = gamification?.scoreLabel ?: ""
                appBar.scoreToNextLevelText.text = gamification?.score_to_next_level ?: ""
                appBar.nextLevelText.text = gamification?.next_level ?: ""
                appBar.levelProgress.progress = gamification?.percent_to_next_level ?: 0
                appBar.nextLevelScoreText.text = gamification?.next_level_score ?: ""
            } else {
                // Only exactly 1 takes the singular string: 1 gives "1" plus the singular hour
                // string, while 5 gives "5" plus the plural one.
                appBar.totalHoursText.text = user?.total_hours?.let {
                    if (it == 1) {
                        "$it ${getString(R.string.user_engagement_total_hour)}"
                    } else {
                        "$it ${getString(R.string.user_engagement_total_hours)}"
                    }
                } ?: run {
                    "0 ${getString(R.string.user_engagement_total_hours)}"
                }

                // Picks the day label the same way: 1 gives the singular, and any other count or
                // null gives the plural.
                val streakTextLabel = user?.total_days?.let {
                    if (it == 1) {
                        getString(R.string.day)
                    } else {
                        getString(R.string.days)
                    }
                } ?: run {
                    getString(R.string.days)
                }

                appBar.totalDaysText.text = "${user?.total_days ?: 0} $streakTextLabel"
            }
            // When hasDefaultAvatar is true, the background keeps whatever image it already had;
            // the foreground avatar below is loaded in every case.
            if (user?.hasDefaultAvatar == null || user?.hasDefaultAvatar == false) {
                appBar.avatarBg.loadImageUrl(
                    url = user?.image ?: "", failImage = R.drawable.ic_user_profile_default_avatar_purple
                )
            }
            appBar.profileAvatar.loadImageUrl(
                url = user?.image ?: "", failImage = R.drawable.ic_user_profile_default_avatar_purple
            )
            // isInvisible keeps the stamp's layout space, so the header does not shift when a
            // stamp appears or disappears.
            appBar.userVerifiedImg.isInvisible = user?.stamp.isNullOrEmpty()
            if(!user?.stamp.isNullOrEmpty()) {
                appBar.userVerifiedImg.loadImageUrl(
                    url = user?.stamp ?: "",
                    scaleType = ImageView.ScaleType.FIT_CENTER
                )
            }
            // The first bind in onViewCreated runs before the adapter is created
            if (this@ProfileFragment::mainMenuAdapter.isInitialized) {
                // Rebuilding here lets an authentication change add or remove the conditional menu
                // entries.
                mainMenuAdapter.submitList(buildMenuItems())
            }
        }
    }
}
