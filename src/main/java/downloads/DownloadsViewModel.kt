package downloads

import androidx.lifecycle.ViewModel

/** The downloads screen's view model (Koin: ViewModelFactory23); the list comes from DownloadManager2. */
class DownloadsViewModel : ViewModel()
