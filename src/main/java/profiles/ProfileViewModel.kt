package profiles

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garreno.app.repository.UserRepository

/** The profile screen's view model (Koin: ViewModelFactory19); the screen reads the user from the session. */
class ProfileViewModel(val userRepository: UserRepository, val savedStateHandle: SavedStateHandle) : ViewModel()
