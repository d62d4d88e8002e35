package com.garreno.app.ui.stories.preview

import android.net.Uri
import logging.AppLogger
import java.io.File

internal suspend fun processTrimVideo(inputFile: File, outputPath: String) : Uri? {
    val outputFile = File(outputPath)
    "-i ${inputFile.absolutePath} -ss 00:00:00 -codec copy -t 60".plus(" ${outputFile.absolutePath}").let { command ->
        val session = com.arthenica.ffmpegkit.d_2.a(command)

        if (com.arthenica.ffmpegkit.h_2.b(session.e())) {
            return Uri.fromFile(outputFile)
        } else {
            if (AppLogger.count() > 0) {
                AppLogger.log("error $session")
            }

            return null
        }
    }
}
