package app.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garreno.app.R

/** From the splash to the auth screen, taken when login is required and no one is logged in. */
class SplashToLoginAction : NavDirections by ActionOnlyNavDirections(R.id.actionSplashFragmentToAuthFragment)
