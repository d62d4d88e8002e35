/*
 * Fits an image into a 720x1280 frame with ffmpeg. The input is split in two: one copy is
 * stretched to fill the frame and heavily blurred as a background, and the other is scaled down
 * with its aspect ratio kept and centred on top. Returns a file Uri, or null if ffmpeg fails.
 */
package com.garreno.app.ui.stories.preview

import android.net.Uri
import logging.AppLogger
import java.io.File

internal suspend fun resizeImage(inputFile: File, outputPath: String): Uri? {
    // For a square input the overlay becomes 720x720 and sits at x 0, y (1280-720)/2 = 280, with
    // blur showing above and below.
    val outputFile = File(outputPath)

    "-i ${inputFile.absolutePath} -filter_complex "
        .plus("\"[0:v]split=2[blur][img]; [blur]scale=720:1280, gblur=sigma=120 [bg];")
        .plus("[img] scale=720:1280:force_original_aspect_ratio=decrease [ov];")
        .plus(" [bg][ov] overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2\"")
        .plus(" $outputPath")
        .let { command ->
            if (AppLogger.count() > 0) {
                AppLogger.log("command = $command")
            }
            val session = com.arthenica.ffmpegkit.FFmpegKit.execute(command)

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
