package com.garreno.app.ui.lesson.pdf_reader

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.content.Context
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.SeenRequest
import kotlin.math.roundToInt

internal class SeenLessonCoroutine(
    private val item: DownloadItem,
    private val context: Context,
    private val request: SeenRequest
) {
    suspend operator fun invoke() {
        val percent = request.percent
        // Seen from 80 percent on, in this report or a stored one.
        item.lesson_seen = percent >= 80f || (item.lesson_percent_seen ?: 0) >= 80
        val currentProgress = item.lesson_percent_seen
        // Stored progress only ever grows
        if (percent > (currentProgress ?: 0)) {
            // Example: 79.6 rounds to 80; a null stored value compares as 0.
            item.lesson_percent_seen = percent.roundToInt()
        }
        // Saved even when the stored progress did not grow.
        DownloadManager2.updateDownload(context, item)
    }
}

/** Updates the downloaded copy's seen state in the view model's scope. */
fun PDFReaderViewModel.launchSeenLesson(item: DownloadItem, context: Context, request: SeenRequest) =
    viewModelScope.launch { SeenLessonCoroutine(item, context, request)() }
