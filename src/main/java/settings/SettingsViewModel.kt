package settings

import androidx.lifecycle.ViewModel

/** The support screen's view model; the screen reads everything it shows from the session. */
class SettingsViewModel : ViewModel()
