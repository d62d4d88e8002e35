/*
 * On each page selection, reports reading progress for the lesson, logs a view when progress
 * reaches 100, and updates the page counter and the back and forward arrows.
 */
package com.garreno.app.ui.lesson.pdf_reader

import androidx.viewpager2.widget.ViewPager2
import com.garreno.persistence.model.SeenRequest
import kotlin.math.roundToInt
import app.util.roundDownToTens as roundProgress

class PdfPageChangeListener internal constructor(
    private val fragment: PDFReaderFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Without a lesson, nothing is reported and the counter and arrows stay as they were.
        if (PDFReaderFragment.getLesson(fragment) == null)
            return

        val pdfRenderer = fragment.viewModel.pdfRenderer
        val pageCount = if (pdfRenderer != null) pdfRenderer.pageCount else 1
        // Position is zero-based: index 4 of 10 pages gives 5 / 10 * 100 = 50 before
        // roundProgress. With no renderer, the count is 1.
        val progress = ((position + 1).toFloat() / pageCount * 100).roundToInt().roundProgress()

        // Only a changed value is sent, so pages mapping to the same progress send nothing.
        if (progress != fragment.currentProgress) {
            fragment.currentProgress = progress

            fragment.viewModel.seenLesson(
                    fragment.requireContext(),
                    SeenRequest(
                            PDFReaderFragment.getLesson(fragment)?.id ?: 0,
                            percent = progress.toFloat()
                    ),
                    fragment.navArgs.downloadItem
            )

            if (progress == 100) {
                fragment.analytics.logViewItem(
                        (PDFReaderFragment.getLesson(fragment)?.id ?: 0).toString(),
                        "lesson"
                )
            }
        }

        fragment.binding.plusTv.setText("${position + 1} / $pageCount")
        fragment.binding.backButton.setVisibility(if (position > 0) 0 else 4)
        fragment.binding.drawerArrow.setVisibility(
                if (fragment.pageAdapter != null && (position + 1) < fragment.pageAdapter!!.itemCount) 0 else 4
        )
    }
}
