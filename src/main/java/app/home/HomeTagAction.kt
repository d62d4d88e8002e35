package app.home

import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.HomeTag

/**
 * Runnable for performing actions on a [HomeTag] within [HomeFragment].
 *
 * Type 0 hands the tag to the fragment; any other type selects it on the view model.
 *
 * @param fragment Reference to the [HomeFragment].
 * @param tag The tag to act upon.
 * @param actionType Type of action to perform.
 */
class HomeTagAction(
    private val fragment: HomeFragment,
    private val tag: HomeTag,
    private val actionType: Int
) : Runnable {

    override fun run() {
        // Only 0 goes through scheduleTagSelect. Every other value, even an unexpected one,
        // selects the tag directly on the view model.
        when (actionType) {
            0 -> HomeFragment.scheduleTagSelect(fragment, tag)
            else -> fragment.viewModel.selectTag(tag)
        }
    }
}
