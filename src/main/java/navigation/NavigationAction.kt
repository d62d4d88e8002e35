package navigation

import androidx.navigation.NavDirections

/** A navigation step built by a factory (the post-type choice). */
interface NavigationAction : NavDirections
