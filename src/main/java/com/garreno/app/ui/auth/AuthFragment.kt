/*
 * Hosts the auth screens in a child NavHostFragment at R.id.content and gives them two ways out:
 * navigateNext moves within that child host, and closeAuth pops this fragment's own navController.
 * On view creation it pads the header and content for system bars, cutouts and the keyboard, then
 * fades the header in. When the fragment stops, the status bar colour is set to colorPrimary.
 */
package com.garreno.app.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import authargs.AuthFragmentArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentAuthBinding
import fragmentext.inject

class AuthFragment : BaseFragment() {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    private val navArgsLazy by navArgs<AuthFragmentArgs>()

    /** The NavController of the auth screens' own host (login, recovery, register). */
    val session: NavController
        get() = (childFragmentManager.findFragmentById(R.id.content) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        setFadeThroughTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentAuthBinding.inflate(inflater, container, false)
        return (viewBinding as FragmentAuthBinding).root
    }


    override fun onResume() {
        super.onResume()
        inject()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the status bar shows colorPrimary once the auth screens are no
        // longer visible.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding as FragmentAuthBinding) {
            // The header takes only the top inset, which keeps its content below the status bar or
            // a cutout; the insets are returned as they came, not consumed.
            ViewCompat.setOnApplyWindowInsetsListener(header) { view, insets ->
                val systemInsets: Insets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                view.updatePadding(
                    top = systemInsets.top,
                )
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
                val systemInsets: Insets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                // A combined type mask yields the larger value per side, so bottom is the keyboard
                // height while it is open and the navigation bar height otherwise, e.g. max(48,
                // 800) = 800 with the keyboard up.
                val keyboard: Insets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
                view.updatePadding(
                    left = systemInsets.left,
                    right = systemInsets.right,
                    bottom =  keyboard.bottom,
                )
                insets
            }

            // anim_duration is read as a float and truncated to milliseconds; a value of 300
            // starts the header fade after 500 ms and runs it for 300 ms, while 0 gives no delay
            // and no fade time.
            val delay = if (ResourcesCompat.getFloat(requireContext().resources, R.dimen.anim_duration).toLong() != 0L) 500L else 0L
            header.animate()
                .setStartDelay(delay)
                .setDuration(ResourcesCompat.getFloat(requireContext().resources, R.dimen.anim_duration).toLong())
                .alpha(1f)
                .start()
        }
    }

    /**
     * With no previous entry in the auth host, account creation opens. Otherwise the host pops back.
     */
    fun navigateNext() {
        if (session.previousBackStackEntry != null) {
            session.popBackStack()
        } else {
            navigateSafely(
                this,
                session,
                ActionOnlyNavDirections(R.id.action_to_create_account)
            )
        }
    }

    /** Leaves the auth screens after an account was created. */
    fun closeAuth() {
        // Uses this fragment's own navController, not session, so the whole auth container leaves
        // rather than one inner screen.
        navController.popBackStack()
    }
}
