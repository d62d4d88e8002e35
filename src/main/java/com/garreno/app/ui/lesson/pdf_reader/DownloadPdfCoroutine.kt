package com.garreno.app.ui.lesson.pdf_reader

internal class DownloadPdfCoroutine(
    private val viewModel: PDFReaderViewModel,
    private val pdfUrl: String
) {
    /**
     * Runs the download first; its returned path then goes to pdfPath.
     */
    suspend operator fun invoke() {
        val path = viewModel.downloader.download(pdfUrl)
        viewModel.pdfPath.o(path)
    }
}
