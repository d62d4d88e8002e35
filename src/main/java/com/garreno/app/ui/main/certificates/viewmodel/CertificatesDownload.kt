package com.garreno.app.ui.main.certificates.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The coroutine of CertificatesViewModel.downloadCertificate: downloads [url], posts the saved
 * path (null on failure) to downloadDone, then [uuid] to downloadEnded.
 */
fun CertificatesViewModel.launchDownload(url: String, uuid: String) = viewModelScope.launch {
    downloadDone.value = downloader.download(url)
    downloadEnded.value = uuid
}
