package app.ui.splash

import androidx.lifecycle.ViewModel

/** The splash screen's view model; the splash only animates and moves on. */
class SplashViewModel : ViewModel()
