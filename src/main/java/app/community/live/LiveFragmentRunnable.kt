/*
 * Wraps several deferred LiveFragment tasks in one Runnable, with kind choosing the task and the
 * type that target must have. Kinds 0 to 4 expect a LiveFragment and either refresh the parent
 * activity's layout, start polling, scroll to the latest comment, or re-lay out the screen's
 * containers. Any other kind treats target as a function with no arguments and calls it.
 */
package app.community.live

import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.community.live.LiveFragment

/**
 * target is untyped, so a kind paired with the wrong object throws ClassCastException only when
 * run is executed.
 */
class LiveFragmentRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment: BaseFragment = target as LiveFragment
                try {
                    // Any exception from this refresh is swallowed, so the task ends silently.
                    fragment.requireParentActivity().refreshLayout()
                } catch (e: Exception) {
                }
            }

            1 -> {
                LiveFragment.startPolling(target as LiveFragment)
            }

            2 -> {
                LiveFragment.scrollToLatestComment(target as LiveFragment)
            }

            // Kinds 3 and 4 do identical work: each container is redrawn by invalidate and
            // re-measured by requestLayout, and any failure while doing so is swallowed.
            3, 4 -> {
                val fragment = target as LiveFragment
                try {
                    fragment.binding.mainContainer.invalidate()
                    fragment.binding.mainContainer.requestLayout()
                    fragment.binding.playerContainer.invalidate()
                    fragment.binding.playerContainer.requestLayout()
                    fragment.binding.commentContainer.invalidate()
                    fragment.binding.commentContainer.requestLayout()
                } catch (e: Exception) {
                }
            }
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }
}
