/*
 * Copies the first 60 seconds of the input into outputPath with ffmpeg stream copy, so nothing is
 * re-encoded. FFmpegKit blocks until it finishes, and the function returns a file Uri on success
 * or null otherwise.
 */
package com.garreno.app.ui.stories.preview

import android.net.Uri
import logging.AppLogger
import java.io.File

internal suspend fun processTrimVideo(inputFile: File, outputPath: String) : Uri? {
    val outputFile = File(outputPath)
    "-i ${inputFile.absolutePath} -ss 00:00:00 -codec copy -t 60".plus(" ${outputFile.absolutePath}").let { command ->
        val session = com.arthenica.ffmpegkit.FFmpegKit.execute(command)

        // Any return code other than success, including a cancel, yields null.
        if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.returnCode)) {
            return Uri.fromFile(outputFile)
        } else {
            if (AppLogger.count() > 0) {
                AppLogger.log("error $session")
            }

            return null
        }
    }
}
