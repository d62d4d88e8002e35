package app.home

import com.garreno.app.ui.main.home.HomeFragment

/**
 * Runnable for [HomeFragment] actions.
 *
 * Runs one of several actions on the fragment, chosen by [actionType].
 *
 * @param fragment Reference to the [HomeFragment] to act upon.
 * @param actionType Type of action to perform.
 */
class HomeFragmentAction(private val fragment: HomeFragment, private val actionType: Int) : Runnable {

    override fun run() {
        // Codes 0 to 3 pick fixed actions, and 3 clears the tag selection with null. Any other
        // value, including a negative one, scrolls to the top.
        when (actionType) {
            0 -> HomeFragment.scheduleRefresh(fragment)
            1 -> HomeFragment.resumeMainFragment(fragment)
            2 -> HomeFragment.checkNotifications(fragment)
            3 -> fragment.viewModel.selectTag(null)
            else -> HomeFragment.scrollToTop(fragment)
        }
    }
}
