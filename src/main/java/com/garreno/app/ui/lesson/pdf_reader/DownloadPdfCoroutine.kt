package com.garreno.app.ui.lesson.pdf_reader

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
internal class DownloadPdfCoroutine(
    private val viewModel: PDFReaderViewModel,
    private val pdfUrl: String
) {
    /**
     * Runs the download first; its returned path then goes to pdfPath.
     */
    suspend operator fun invoke() {
        val path = viewModel.downloader.download(pdfUrl)
        viewModel.pdfPath.value = path
    }
}

/** Downloads the PDF in the view model's scope; its path lands in pdfPath. */
fun PDFReaderViewModel.downloadPDF(pdfUrl: String) = viewModelScope.launch { DownloadPdfCoroutine(this@downloadPDF, pdfUrl)() }
