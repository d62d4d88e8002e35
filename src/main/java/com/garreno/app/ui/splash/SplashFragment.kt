/*
 * Splash screen that fades in the left logo each time it resumes. When the fade finishes, it hands
 * control to SplashDelayedTask. On stop, it drops pending handler work, cancels the logo
 * animations and resets both logos to transparent, so the next resume replays the fade from the
 * start. An insets listener pushes the left logo clear of the status bar.
 */
package com.garreno.app.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import app.ui.splash.SplashDelayedTask
import app.ui.splash.SplashViewModel
import androidx.core.view.WindowInsetsCompat
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.SplashFragmentBinding
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment() {

    private val viewModel by viewModel<SplashViewModel>()

    /**
     * Bound to the main looper. onStop clears everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prepareFragment()

        //animation transition
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300L
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300L
        }
        //animation transition
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SplashFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * On each resume the logo waits 300 ms, then fades to full opacity over 700 ms before the end
     * action runs.
     */
    override fun onResume() {
        super.onResume()
        //animation logo
        binding.leftImage.animate()
            .setStartDelay(300)
            .alpha(1f)
            .setDuration(700)
            .withEndAction(SplashDelayedTask(this, 0))
        //animation logo
    }

//animation logo
    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        binding.apply {
            leftImage.apply {
                // Cancelling the fade stops its end action from running, because that action only
                // runs when the animation ends normally.
                animate().cancel()
                clearAnimation()
                animation?.cancel()
            }
            rightImage.apply {
                clearAnimation()
                animation?.cancel()
            }

            // Starting from 0 again lets the next onResume replay the whole fade.
            leftImage.alpha = 0f
            rightImage.alpha = 0f
        }
    }
//animation logo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(leftImage) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                // The margins are set to the status-bar insets on all four sides. For example, a
                // 24 px top inset gives a 24 px top margin.
                view.layoutParams = (view.layoutParams as MarginLayoutParams).apply {
                    topMargin = insets.top
                    setMargins(insets.left, insets.top, insets.right, insets.bottom)
                }
                // Consuming the insets keeps them from being passed further down the view tree.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Casts the shared viewBinding on every access, so this fails unless it currently holds a
     * SplashFragmentBinding.
     */
    val binding: SplashFragmentBinding
        get() = viewBinding as SplashFragmentBinding
}
