/*
 * Loads the user's certificates from UserRepository as LiveData and downloads certificate PDFs
 * through PdfDownloader. Each download reports its result and the document name through two
 * LiveData fields.
 */
package com.garreno.app.ui.main.certificates.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.garreno.app.repository.UserRepository
import com.garreno.app.utils.download.PdfDownloader

import kotlinx.coroutines.launch

class CertificatesViewModel(
    private val repository: UserRepository,
    private val downloader: PdfDownloader
) : ViewModel() {

    val downloadDone = MutableLiveData<String>()
    val downloadEnded = MutableLiveData<String>()

    // Every value posted here loads the certificates again
    private val certificatesRequest = MutableLiveData<Boolean>()
    val responseCertificates = certificatesRequest.switchMap { repository.getUserCertificates() }

    fun downloadCertificate(uuid: String, documentName: String) {
        viewModelScope.launch {
            // The download is awaited first, so downloadDone is set before downloadEnded. Plain
            // value assignment is allowed here because viewModelScope runs on the main thread, and
            // the job is cancelled when the ViewModel is cleared.
            downloadDone.value = downloader.download(uuid)
            downloadEnded.value = documentName
        }
    }
}
