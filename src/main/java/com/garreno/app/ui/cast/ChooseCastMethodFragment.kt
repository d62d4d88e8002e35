/*
 * Shows a Compose screen where the user picks how to cast a lesson or a post. Choosing Chromecast
 * opens the cast device chooser, and choosing smart TV goes to the TV cast screen with the same
 * lesson and post. A cast state listener is added in onResume and removed in onPause. It drives
 * the connecting flag that the screen reads. Once a device connects, it hands the content and the
 * user's API token to CastHelper.loadMedia and pops this screen. onResume also pops at once when
 * the session already holds a cast key.
 */
package com.garreno.app.ui.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.MutableLiveData as M_2
import androidx.navigation.fragment.navArgs
import app.cast.CastHelper
import app.session.SessionManager2
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.media.MediaRouteSelector
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.compose.EntregaDigitalTheme as AppTheme
import com.garreno.app.utils.cast.CastPlayStatus
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import app.util.hideKeyboard
import navargs.ChooseCastMethodFragmentArgs

class ChooseCastMethodFragment : BaseFragment() {

    val navArgs: ChooseCastMethodFragmentArgs by navArgs()

    /**
     * Both are nullable, so any mix of lesson and post may arrive, and the checks below treat each
     * one separately.
     */
    val lesson: Lesson? by lazy { navArgs.lesson }
    val post: Post? by lazy { navArgs.post }

    /**
     * Cast is allowed when the lesson or the post has Chromecast enabled.
     * When neither a lesson nor a post is given, Cast is allowed.
     */
    private val contentHasCastEnabled: Boolean by lazy {
        // For example, a lesson with Chromecast disabled and no post gives false, while no lesson
        // and a post with it enabled gives true.
        if (lesson != null || post != null) {
            (lesson?.isChromecastEnabled ?: false) || (post?.isChromecastEnabled ?: false)
        } else {
            true
        }
    }

    /**
     * Starts false and holds true only while the last reported state was CONNECTING; any later
     * state sets it back to false. The screen receives it as its connecting input.
     */
    private val connectingState = M_2(false)

    /**
     * Shows a notice while connecting, and once connected loads the selected
     * media into the Cast session and leaves this screen.
     */
    private val castStateListener = CastStateListener { i ->
        connectingState.value = i == CastState.CONNECTING

        // The toast shows again on each CONNECTING callback, so it can repeat if the state is
        // reported more than once.
        if (i == CastState.CONNECTING) {
            Toast.makeText(requireContext(), getString(R.string.chromecast_connecting), Toast.LENGTH_SHORT).show()
        }

        if (i == CastState.CONNECTED) {
            // The token is null when the session has no user, and loadMedia receives that null as
            // it stands.
            val result = CastHelper.loadMedia(
                castContext(),
                requireContext(),
                lesson = lesson,
                post = post,
                apiToken = sessionViewModel().currentUser()?.api_token
            )

            when (result) {
                CastPlayStatus.NO_MEDIA ->
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error___playback___invalid_media_file_log),
                        Toast.LENGTH_SHORT
                    ).show()
                CastPlayStatus.FAILED ->
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error___playback___playback_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                // On success, the session's cast key is set to null. That is the same key
                // isPending reads through hasCastKey.
                CastPlayStatus.SUCCESS ->
                    sessionViewModel().clearPending(null)
                else -> Unit
            }

            // Leave this screen whatever the result.
            navController().popBackStack()
        }
    }

    /**
     * Cast is offered when the settings allow it and the content has it enabled.
     */
    private fun isCastAvailable() = config.isChromecastEnabled() && contentHasCastEnabled

    /** The session: its user, and the smart TV's cast key as the cast already under way. */
    private fun sessionViewModel() = sessionManager
    private fun SessionManager2.currentUser() = user
    private fun SessionManager2.isPending() = hasCastKey()
    private fun SessionManager2.clearPending(castKey: String?) = setCastKey(castKey)

    /** Chromecast: the cast framework's device chooser, as its media route button opens it. */
    private fun castRouter() = object {
        // With no merged selector from the cast context, the chooser gets an empty selector. The
        // tag names the dialog in the child fragment manager.
        fun startMobileCast() = MediaRouteChooserDialogFragment().apply {
            routeSelector = castContext.mergedSelector ?: MediaRouteSelector.EMPTY
        }.show(childFragmentManager, "media_route_chooser")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it ends with this
        // fragment's view and not with the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // isCastAvailable is read when this content composes. contentHasCastEnabled is
                    // worked out on first read and cached after that.
                    chooseCastMethodScreen(
                        onCastMethodSelected = { method ->
                            when (method) {
                                CastMethod.CHROMECAST -> {
                                    castRouter().startMobileCast()
                                }

                                CastMethod.SMART_TV -> {
                                    // Closes the soft keyboard before leaving, so it does not stay
                                    // open over the TV screen.
                                    hideKeyboard()
                                    navigateTo(navController(),
                                        ChooseCastMethodFragmentDirections.actionChooseCastMethodFragmentToCastTVFragment(
                                            lesson, post
                                        )
                                    )
                                }

                                else -> Unit
                            }
                        },
                        connecting = connectingState,
                        castAvailable = isCastAvailable(),
                        onDismiss = {
                            navController().popBackStack()
                        },
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // This pairs with the add in onResume, so the listener is registered once per resume. It
        // cannot call requireContext or navController while the fragment is paused.
        castContext().removeCastStateListener(castStateListener)
    }

    override fun onResume() {
        super.onResume()

        // The listener is added even when the pending check below pops the screen; the onPause
        // that follows removes it again.
        castContext().addCastStateListener(castStateListener)

        // Leave right away when a cast is already pending.
        if (sessionViewModel().isPending()) {
            navController().popBackStack()
        }
    }
}
