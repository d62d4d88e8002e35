/*
 * Routes clicks on home-screen views to the fragment, using an action code fixed at construction.
 */
package com.garreno.app.ui.main.home

import com.garreno.app.R
import android.view.View

import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import com.google.android.material.transition.MaterialSharedAxis

class HomeClickListener : View.OnClickListener {
    private val fragment: HomeFragment

    private val clickAction: Int

    /**
     * Each instance is bound to one fragment and one action code, so each clickable view and
     * action needs its own listener.
     */
    constructor(fragment: HomeFragment, clickAction: Int) {
        this.fragment = fragment
        this.clickAction = clickAction
    }

    override fun onClick(view: View) {
        // Any code not listed below, including unknown values, falls through to onMenuButtonClick.
        when (clickAction) {
            // Both transitions are set before navigating so they apply to this move. The forward
            // axis is used on leaving and the reversed one on coming back, each lasting 300 ms.
            CLICK_ACTION_VISIBLE -> {
                // Navigate with a vertical shared-axis transition
                val exitAxis = MaterialSharedAxis(MaterialSharedAxis.Y, true)
                exitAxis.setDuration(300L)
                fragment.exitTransition = exitAxis
                val reenterAxis = MaterialSharedAxis(MaterialSharedAxis.Y, false)
                reenterAxis.setDuration(300L)
                fragment.reenterTransition = reenterAxis
                fragment.navigate(fragment.navController, ActionDirections(R.id.action_homeFragment_to_searchFragment))
            }
            CLICK_ACTION_WEBSITE -> fragment.runAction(action = { fragment.performActionWebsite() });
            CLICK_ACTION_SEARCH -> fragment.onSearchClick();
            CLICK_ACTION_BUTTON -> fragment.onHomeButtonClick(view);
            // Action code 0 reloads the home data rather than opening the menu.
            CLICK_ACTION_MENU -> fragment.viewModel.loadHome();
            CLICK_ACTION_MAIN_COVER -> fragment.onMainCoverClick();
            CLICK_ACTION_MAIN_SECONDARY -> fragment.onMainSecondaryClick();
            else -> fragment.onMenuButtonClick(view);
        }
    }

    companion object {
        const val CLICK_ACTION_BUTTON: Int = 3
        const val CLICK_ACTION_MAIN_COVER: Int = 5
        const val CLICK_ACTION_MAIN_SECONDARY: Int = 6
        const val CLICK_ACTION_MENU: Int = 0
        const val CLICK_ACTION_SEARCH: Int = 2
        const val CLICK_ACTION_VISIBLE: Int = 1
        const val CLICK_ACTION_WEBSITE: Int = 4
    }
}
